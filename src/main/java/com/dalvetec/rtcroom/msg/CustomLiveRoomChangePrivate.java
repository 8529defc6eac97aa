/*
 * A message typed MSG_LIVE_CHANGE_ROOM_PRIVATE at construction that carries a
 * LiveChangeRoomPrivateBean.DataBean as room_info, which stays null until setRoom_info stores the
 * reference.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.json.live.LiveChangeRoomPrivateBean;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomLiveRoomChangePrivate extends CustomMsg {

    /**
     * Package-private rather than private, so classes in this package can read or assign it
     * without the accessors.
     */
    LiveChangeRoomPrivateBean.DataBean room_info;

    public CustomLiveRoomChangePrivate() {
        setType(LiveConstant.CustomMsgType.MSG_LIVE_CHANGE_ROOM_PRIVATE);
    }

    public LiveChangeRoomPrivateBean.DataBean getRoom_info() {
        return room_info;
    }

    public void setRoom_info(LiveChangeRoomPrivateBean.DataBean room_info) {
        this.room_info = room_info;
    }
}
