package com.dalvetec.voice.event;

/**
 * 请刷新未读消息数
 */
public class EImUpdateMessages {
}
