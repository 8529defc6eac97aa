/*
 * A reply message, typed MSG_RESPONSE_CHANGE_ROOM_PRIVATE by its constructor, carrying one int
 * isAgree answer that reads 0 until setIsAgree is called.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomLiveResponseChangePrivate extends CustomMsg {

    private int isAgree;

    public CustomLiveResponseChangePrivate() {
        setType(LiveConstant.CustomMsgType.MSG_RESPONSE_CHANGE_ROOM_PRIVATE);
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }
}
