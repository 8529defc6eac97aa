package com.dalvetec.voice.modle.custommsg;

public class CustomMsgAutoText extends CustomMsg {
    private String text;

    public CustomMsgAutoText() {
        super();
        // Every instance is tagged with type 330, so callers need not set it.
        setType(330);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
