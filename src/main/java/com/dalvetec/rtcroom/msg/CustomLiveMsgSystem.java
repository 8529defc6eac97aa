/*
 * Builds a message whose type is fixed to MSG_LIVE_SYSTEM at construction and that carries one
 * text string.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 房间里的系统提示，只在本地显示，不发送
 */
public class CustomLiveMsgSystem extends CustomMsg {
    private String text;

    /**
     * The type is set here, so every instance is tagged before any field is filled.
     */
    public CustomLiveMsgSystem() {
        setType(LiveConstant.CustomMsgType.MSG_LIVE_SYSTEM);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
