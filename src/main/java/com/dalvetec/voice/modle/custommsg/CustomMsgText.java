/*
 * Adds a text field beside the inherited msg field and fixes type to MSG_TEXT. Because both have
 * getters, text and msg are separate keys in the serialised JSON.
 */
package com.dalvetec.voice.modle.custommsg;

import com.dalvetec.voice.LiveConstant;

/**
 * 房间文字消息
 */
public class CustomMsgText extends CustomMsg {
    private String text;

    public CustomMsgText() {
        setType(LiveConstant.CustomMsgType.MSG_TEXT);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
