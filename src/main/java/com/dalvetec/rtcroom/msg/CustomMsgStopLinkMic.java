/*
 * A message typed MSG_STOP_LINK_MIC at construction, carrying two ints: stop_link_type and
 * room_id.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomMsgStopLinkMic extends CustomMsg {
    /**
     * 停止和麦上面的人聊天
     */
    public CustomMsgStopLinkMic() {
        setType(LiveConstant.CustomMsgType.MSG_STOP_LINK_MIC);
    }

    /**
     * The explicit 0 matches Java's default for int, so without setStop_link_type the message
     * carries 0. room_id likewise reads 0 until set.
     */
    private int stop_link_type = 0;

    public int getStop_link_type() {
        return stop_link_type;
    }

    public void setStop_link_type(int stop_link_type) {
        this.stop_link_type = stop_link_type;
    }


    private int room_id;

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }
}
