/*
 * Only sets type to MSG_PRIVATE_GIFT and adds no fields of its own to CustomMsg.
 */
package com.dalvetec.voice.modle.custommsg;

import com.dalvetec.voice.LiveConstant;

/**
 * 私信礼物
 */
public class CustomMsgPrivateGift extends CustomMsg {

    public CustomMsgPrivateGift() {
        setType(LiveConstant.CustomMsgType.MSG_PRIVATE_GIFT);
    }
}
