/*
 * Static wrappers over the Tencent IM SDK. Two methods add or remove a single user id on the
 * blacklist through TIMFriendshipManager and pass the caller's callback through. sendIM serializes
 * any object with fastjson into a custom message element and sends it on a one-to-one
 * conversation.
 */
package com.dalvetec.im;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * IM 黑名单和单聊自定义消息
 */
public class IMHelp {

    public static void addBlackUser(String userId, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        // singletonList wraps the one id because the SDK call takes a list of ids.
        TIMFriendshipManager.getInstance().addBlackList(Collections.singletonList(userId), callBack);
    }

    public static void deleteBlackUser(String userId, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManager.getInstance().deleteBlackList(Collections.singletonList(userId), callBack);
    }

    /**
     * 把 obj 的 JSON 作为自定义消息单聊发给用户 toUserId，结果不回调
     */
    public static void sendIM(Object obj, String toUserId) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The element carries the UTF-8 bytes of the JSON text, so the receiver must decode with
        // the same charset before parsing.
        elem.setData(JSON.toJSONString(obj).getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserId).sendMessage(msg, null);
    }
}
