/*
 * Event whose public msg field carries one MsgModel, null unless assigned.
 */
package com.dalvetec.voice.event;

import com.dalvetec.voice.modle.custommsg.MsgModel;

/**
 * 收到一条 IM 消息
 */
public class EImOnNewMessages {
    public MsgModel msg;
}
