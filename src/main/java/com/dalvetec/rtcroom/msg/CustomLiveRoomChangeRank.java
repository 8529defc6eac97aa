/*
 * A message typed MSG_LIVE_ROOM_CREATER_RANK at construction that carries a whole
 * LiveChangeRoomRankBean as room_info, null until set.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.json.live.LiveChangeRoomRankBean;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomLiveRoomChangeRank extends CustomMsg {

    /**
     * Package-private, so same-package code can bypass the accessors.
     */
    LiveChangeRoomRankBean room_info;

    public CustomLiveRoomChangeRank() {
        setType(LiveConstant.CustomMsgType.MSG_LIVE_ROOM_CREATER_RANK);
    }

    public LiveChangeRoomRankBean getRoom_info() {
        return room_info;
    }

    public void setRoom_info(LiveChangeRoomRankBean room_info) {
        this.room_info = room_info;
    }
}
