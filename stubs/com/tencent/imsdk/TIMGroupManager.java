// Stand-in for the Tencent IM SDK (see TIMManager): group membership, kept by the IM relay.
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONArray;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins at once (no approval); joining a group one is already in succeeds. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMManager.request("group/join", TIMManager.body("group", groupId), r -> cb.onSuccess(), cb::onError);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager.request("group/quit", TIMManager.body("group", groupId), r -> cb.onSuccess(), cb::onError);
    }

    /** Only the group's owner may remove members. */
    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        TIMManager.request("group/kick", TIMManager.body("group", param.groupId, "members", param.members), r -> {
            List<TIMGroupMemberResult> list = new ArrayList<>();
            JSONArray a = r.getJSONArray("results");
            for (int i = 0; i < a.size(); i++) {
                list.add(new TIMGroupMemberResult(a.getJSONObject(i).getString("user"), a.getJSONObject(i).getLongValue("result")));
            }
            cb.onSuccess(list);
        }, cb::onError);
    }

    public static class DeleteMemberParam {
        private final String groupId;
        private final List<String> members;

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members;
        }
    }
}
