/*
 * Only fixes type to MSG_ALL_OPEN_VIP; as in CustomMsg, the sender defaults to the logged-in user.
 */
package com.dalvetec.voice.modle.custommsg;

import com.dalvetec.voice.LiveConstant;

/**
 * 全站开通vip公告
 */
public class CustomMsgOpenVip extends CustomMsg {

    public CustomMsgOpenVip() {
        setType(LiveConstant.CustomMsgType.MSG_ALL_OPEN_VIP);
    }
}
