/*
 * A message typed MSG_ROOM_DANSHEN at construction that carries send_msg text plus single_name,
 * single_status and single_id, each read and written through plain accessors. single_status is an
 * int reading 0 until set, so an unset status looks the same as an explicit 0. The three Strings
 * read null until set.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomLiveRoomChangeDanshenTuan extends CustomMsg {

    private String send_msg;
    private String single_name;
    private int single_status;
    private String single_id;

    public CustomLiveRoomChangeDanshenTuan() {
        setType(LiveConstant.CustomMsgType.MSG_ROOM_DANSHEN);
    }


    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getSingle_name() {
        return single_name;
    }

    public void setSingle_name(String single_name) {
        this.single_name = single_name;
    }

    public int getSingle_status() {
        return single_status;
    }

    public void setSingle_status(int single_status) {
        this.single_status = single_status;
    }

    public String getSingle_id() {
        return single_id;
    }

    public void setSingle_id(String single_id) {
        this.single_id = single_id;
    }
}
