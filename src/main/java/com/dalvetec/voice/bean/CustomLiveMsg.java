package com.dalvetec.voice.bean;

import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 旧版直播间消息（CuckooApplication.CuckooLiveConstant 的类型表）
 */
public class CustomLiveMsg extends CustomMsg {
}
