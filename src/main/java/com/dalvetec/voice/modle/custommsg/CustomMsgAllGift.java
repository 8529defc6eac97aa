/*
 * Sets type to MSG_ALL_GIFT; every other field comes from CustomMsg.
 */
package com.dalvetec.voice.modle.custommsg;

import com.dalvetec.voice.LiveConstant;

/**
 * 全站礼物公告
 */
public class CustomMsgAllGift extends CustomMsg {

    public CustomMsgAllGift() {
        setType(LiveConstant.CustomMsgType.MSG_ALL_GIFT);
    }
}
