/*
 * A message with no payload: its constructor tags it with MSG_REQUEST_CHANGE_ROOM_PRIVATE, so the
 * type alone carries the request.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomLiveRequestChangePrivate extends CustomMsg {

    public CustomLiveRequestChangePrivate() {
        setType(LiveConstant.CustomMsgType.MSG_REQUEST_CHANGE_ROOM_PRIVATE);
    }
}
