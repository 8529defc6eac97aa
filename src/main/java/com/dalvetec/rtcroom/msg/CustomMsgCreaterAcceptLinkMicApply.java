/*
 * Holds a message of type MSG_CREATER_ACCEPT_LINK_MIC_APPLY, set in its constructor. It adds an
 * int room id and an int location, both 0 until set, and no other fields.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 主播同意连麦申请；user 是被同意的人，location 是麦位
 */
public class CustomMsgCreaterAcceptLinkMicApply extends CustomMsg {
    private int room_id;
    private int location;

    public CustomMsgCreaterAcceptLinkMicApply() {
        setType(LiveConstant.CustomMsgType.MSG_CREATER_ACCEPT_LINK_MIC_APPLY);
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
