/*
 * A payload-free message whose constructor tags it MSG_NEED_CHARGE, so the type alone carries the
 * meaning.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomMsgNeedCharge extends CustomMsg {
    /**
     * 需要充值
     */
    public CustomMsgNeedCharge() {
        setType(LiveConstant.CustomMsgType.MSG_NEED_CHARGE);
    }
}
