/*
 * Splits incoming messages by conversation: a peer equal to groupId goes to onMsgGroup, and any
 * other peer goes to onMsgC2C. Both hooks do nothing at this level.
 */
package com.dalvetec.rtcroom.business;

import com.dalvetec.voice.modle.custommsg.MsgModel;

public class MsgBusiness {
    public void parseMsg(MsgModel msgModel, String groupId) {
        String msgPeer = msgModel.getConversationPeer();
        if (msgPeer.equals(groupId)) {
            onMsgGroup(msgModel);
        } else {
            onMsgC2C(msgModel);
        }
    }

    protected void onMsgGroup(MsgModel msgModel) {
    }

    protected void onMsgC2C(MsgModel msgModel) {
    }
}
