/*
 * A message typed MSG_ROOM_WISH_CHANGE at construction that carries send_msg and live_name text
 * with an int wish_status. The Strings read null and wish_status reads 0 until their setters run,
 * and no check ties the status to the text.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomLiveRoomChangeWish extends CustomMsg {

    private String send_msg;
    private String live_name;
    private int wish_status;

    public CustomLiveRoomChangeWish() {
        setType(LiveConstant.CustomMsgType.MSG_ROOM_WISH_CHANGE);
    }


    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public int getWish_status() {
        return wish_status;
    }

    public void setWish_status(int wish_status) {
        this.wish_status = wish_status;
    }
}
