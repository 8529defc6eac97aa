/*
 * A message typed MSG_REQUEST_CHANGE_ROOM_MUTE at construction, carrying one int is_ban_voice that
 * reads 0 until setIs_ban_voice stores a value.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomLiveRoomMute extends CustomMsg {

    private int is_ban_voice;

    public CustomLiveRoomMute() {
        setType(LiveConstant.CustomMsgType.MSG_REQUEST_CHANGE_ROOM_MUTE);
    }

    public int getIs_ban_voice() {
        return is_ban_voice;
    }

    public void setIs_ban_voice(int is_ban_voice) {
        this.is_ban_voice = is_ban_voice;
    }
}
