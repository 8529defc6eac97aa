package com.dalvetec.voice.event;

import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 收到一条 IM 自定义消息（全站公告和房间通知，按 msg.getType() 区分）
 */
public class EImOnAllMessage {
    public CustomMsg msg;
}
