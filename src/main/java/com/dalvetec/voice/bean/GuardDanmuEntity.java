/*
 * Mutable holder for one notice: an int type, an int showTime and a message text, with plain
 * getters and setters that apply no checks. Unset ints read as 0 and the text reads as null.
 */
package com.dalvetec.voice.bean;

public class GuardDanmuEntity {
    private int type;
    private int showTime;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
