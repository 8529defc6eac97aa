/*
 * Holds a message of type MSG_APPLY_LINK_MIC, set in its constructor, that carries only the room
 * id as an int.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 观众申请连麦
 */
public class CustomMsgApplyLinkMic extends CustomMsg {
    /**
     * Reads 0 until set.
     */
    private int room_id;

    public CustomMsgApplyLinkMic() {
        setType(LiveConstant.CustomMsgType.MSG_APPLY_LINK_MIC);
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }
}
