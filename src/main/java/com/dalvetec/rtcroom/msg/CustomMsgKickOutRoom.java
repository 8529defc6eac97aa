/*
 * A payload-free message whose constructor tags it MSG_KICK_OUT_ROOM, so the type alone carries
 * the meaning.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomMsgKickOutRoom extends CustomMsg {
    /**
     * 将观众踢出房间
     */
    public CustomMsgKickOutRoom() {
        setType(LiveConstant.CustomMsgType.MSG_KICK_OUT_ROOM);
    }
}
