/*
 * Extends CustomMsg with an int flag, is_all_channel, and a String voice_id, each behind a plain
 * getter and setter.
 */
package com.dalvetec.voice.modle.custommsg;

public class CustomMsgZaDan extends CustomMsg {

    /**
     * Held as an int rather than a boolean, so it reads 0 until set.
     */
    private int is_all_channel;
    private String voice_id;

    public int getIs_all_channel() {
        return is_all_channel;
    }

    public void setIs_all_channel(int is_all_channel) {
        this.is_all_channel = is_all_channel;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
