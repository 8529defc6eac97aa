package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 解除情侣关系
 */
public class CustomMsgDislinkCouple extends CustomMsg {
}
