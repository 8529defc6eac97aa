/*
 * Holds the IM group id for one room. joinGroup records the id and applies to join. sendGroupMsg
 * sends a CustomMsg as fastjson UTF-8 bytes in a custom element on that group conversation.
 * destroyIM quits the group. Until joinGroup runs, both sending and quitting fall back to the
 * group id held by LiveInformation.
 */
package com.dalvetec.im;

import com.alibaba.fastjson.JSON;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;

/**
 * 房间的 IM 群：加入、发自定义消息、退出
 */
public class LiveIM {
    private String groupId;

    public void joinGroup(String groupId, TIMCallBack callBack) {
        // Stored before the request is made, so the id is kept even if joining fails.
        this.groupId = groupId;
        // Applies with an empty reason string.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", callBack);
    }

    /**
     * 消息以 JSON 放进自定义元素发到房间群；callBack 可以为 null
     */
    public void sendGroupMsg(CustomMsg msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(JSON.toJSONString(msg).getBytes(StandardCharsets.UTF_8));
        timMessage.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, getGroupId()).sendMessage(timMessage, callBack);
    }

    public void destroyIM(TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(getGroupId(), callBack);
    }

    // 还没 joinGroup 时（如 LiveActivity 重建了 LiveIM）用当前房间的群
    private String getGroupId() {
        return groupId != null ? groupId : LiveInformation.getInstance().getGroupId();
    }
}
