/*
 * Carries room_info as RtcRoomData, user as RoomUserBean and a coin string directly on the
 * response, not under a data object. Each is null until its setter runs, and the getters return
 * the stored objects themselves.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.RoomUserBean;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.voice.json.JsonRequestBase;

public class JsonRtcRoom extends JsonRequestBase {
    private RtcRoomData room_info;
    private RoomUserBean user;
    private String coin;

    public RtcRoomData getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RtcRoomData room_info) {
        this.room_info = room_info;
    }

    public RoomUserBean getUser() {
        return user;
    }

    public void setUser(RoomUserBean user) {
        this.user = user;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
