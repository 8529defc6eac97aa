/*
 * A message with no fields of its own; its constructor only tags it with the MSG_VIEWER_JOIN type.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomMsgViewerJoin extends CustomMsg {
    /**
     * 观众加入聊天室，发送者即加入的人
     */
    public CustomMsgViewerJoin() {
        setType(LiveConstant.CustomMsgType.MSG_VIEWER_JOIN);
    }
}
