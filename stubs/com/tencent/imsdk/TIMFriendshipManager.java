// Stand-in for the Tencent IM SDK (see TIMManager): profiles, friends and the blacklist, kept by the IM relay.
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profiles and friends live in two maps filled from relay answers and from friend events passed on
 * by TIMManager.deliver; login clears only friends, so profiles fetched for an earlier user stay
 * queryable.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new ConcurrentHashMap<>();
    private final Map<String, TIMFriend> friends = new ConcurrentHashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    void clear() {
        friends.clear();
    }

    void friendsChanged(List<String> users, boolean added) {
        for (String id : users) {
            if (added) {
                friends.put(id, new TIMFriend(id));
            } else {
                friends.remove(id);
            }
        }
    }

    /**
     * forceUpdate is ignored: every call asks the relay, and there is no cached-profile path here.
     */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        TIMManager.request("profile", TIMManager.body("ids", ids), r -> {
            List<TIMUserProfile> list = new ArrayList<>();
            JSONArray a = r.getJSONArray("list");
            for (int i = 0; i < a.size(); i++) {
                TIMUserProfile p = new TIMUserProfile(a.getJSONObject(i));
                profiles.put(p.getIdentifier(), p);
                list.add(p);
            }
            cb.onSuccess(list);
        }, cb::onError);
    }

    public int getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        getUsersProfile(Collections.singletonList(TIMManager.getInstance().getLoginUser()), true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                cb.onSuccess(list.get(0));
            }
        });
        return 0;
    }

    /** The profile fetched earlier, or null. */
    public TIMUserProfile queryUserProfile(String id) {
        return id == null ? null : profiles.get(id);
    }

    /** Keys: TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK and TIM_PROFILE_TYPE_KEY_FACEURL. */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack cb) {
        // Only nick and face are sent; any other profile key in the map is dropped.
        TIMManager.request("profile/set", TIMManager.body("nick", profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK),
                "face", profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)), r -> cb.onSuccess(), cb::onError);
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> cb) {
        TIMManager.request("friends", TIMManager.body(), r -> {
            friends.clear();
            friendsChanged(r.getJSONArray("list").toJavaList(String.class), true);
            cb.onSuccess(new ArrayList<>(friends.values()));
        }, cb::onError);
    }

    /** The friend as last listed (getFriendList, addFriend, friend changes), or null. */
    public TIMFriend queryFriend(String id) {
        return id == null ? null : friends.get(id);
    }

    /** Both users become friends at once. */
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        // Only the request's identifier reaches the relay.
        TIMManager.request("friend/add", TIMManager.body("peers", Collections.singletonList(request.getIdentifier())), r -> {
            friendsChanged(Collections.singletonList(request.getIdentifier()), true);
            cb.onSuccess(results(r).get(0));
        }, cb::onError);
    }

    public void addBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMManager.request("black/add", TIMManager.body("peers", ids), r -> {
            friendsChanged(ids, false);
            cb.onSuccess(results(r));
        }, cb::onError);
    }

    public void deleteBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMManager.request("black/del", TIMManager.body("peers", ids), r -> cb.onSuccess(results(r)), cb::onError);
    }

    private static List<TIMFriendResult> results(JSONObject r) {
        List<TIMFriendResult> list = new ArrayList<>();
        JSONArray a = r.getJSONArray("results");
        for (int i = 0; i < a.size(); i++) {
            list.add(new TIMFriendResult(a.getJSONObject(i).getString("identifier"), a.getJSONObject(i).getIntValue("resultCode")));
        }
        return list;
    }
}
