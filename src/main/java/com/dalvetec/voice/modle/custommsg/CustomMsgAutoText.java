package com.dalvetec.voice.modle.custommsg;

import com.dalvetec.voice.LiveConstant;

public class CustomMsgAutoText extends CustomMsg {
    private String text;

    public CustomMsgAutoText() {
        super();
        // Every instance is tagged with type MSG_CREATER_AUTO_TEXT, so callers need not set it.
        setType(LiveConstant.CustomMsgType.MSG_CREATER_AUTO_TEXT);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
