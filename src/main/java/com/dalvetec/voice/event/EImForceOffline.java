/*
 * Event holding one text message, read back through getMsg.
 */
package com.dalvetec.voice.event;

/**
 * IM 被挤下线或签名过期；msg 是提示文字
 */
public class EImForceOffline {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
