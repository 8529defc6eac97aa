// Stand-in for the Tencent IM SDK (see TIMManager): a C2C or group conversation kept by the IM relay.
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call is a relay request answered on the main thread; title, unread count and last message
 * come only from fromJson, so a conversation from getConversation reports null, 0 and null.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private String groupName;
    private long unread;
    private TIMMessage lastMsg;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    static TIMConversation fromJson(JSONObject o) {
        TIMConversation c = new TIMConversation(TIMConversationType.valueOf(o.getString("conv")), o.getString("peer"));
        c.groupName = o.getString("title");
        c.unread = o.getLongValue("unread");
        c.lastMsg = TIMMessage.fromJson(o.getJSONObject("last"));
        return c;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        JSONObject b = TIMManager.body("conv", type.name(), "peer", peer, "elems", msg.elemsJson());
        TIMManager.request("send", b, r -> {
            msg.sent(b.getString("user"), r.getLongValue("time"), this);
            if (cb != null) {
                cb.onSuccess(msg);
            }
        }, (code, desc) -> {
            if (cb != null) {
                cb.onError(code, desc);
            }
        });
    }

    /** The last count chat messages of this conversation, oldest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        // lastMsg is not sent, so calls never page back past the latest count messages.
        TIMManager.request("history", TIMManager.body("conv", type.name(), "peer", peer, "count", count), r -> {
            List<TIMMessage> list = new ArrayList<>();
            JSONArray a = r.getJSONArray("msgs");
            for (int i = 0; i < a.size(); i++) {
                list.add(TIMMessage.fromJson(a.getJSONObject(i)));
            }
            cb.onSuccess(list);
        }, cb::onError);
    }

    /** Marks the whole conversation read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        TIMManager.request("read", TIMManager.body("conv", type.name(), "peer", peer), r -> {
            unread = 0;
            if (cb != null) {
                cb.onSuccess();
            }
        }, (code, desc) -> {
            if (cb != null) {
                cb.onError(code, desc);
            }
        });
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public TIMMessage getLastMsg() {
        return lastMsg;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The group's name, or the user's nickname for C2C, as the relay knows it. */
    public String getGroupName() {
        return groupName;
    }
}
