/*
 * Holds a message of type MSG_RED_PACKET, set in the constructor, whose only payload is a
 * RedEnvelope with a string id and an int type.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 房间红包（服务端发送）；user 是发红包的人
 */
public class CustomMsgRedPacket extends CustomMsg {
    private RedEnvelope red_envelope;

    public CustomMsgRedPacket() {
        setType(LiveConstant.CustomMsgType.MSG_RED_PACKET);
    }

    /**
     * Null until set, so check it before calling getType.
     */
    public RedEnvelope getRed_envelope() {
        return red_envelope;
    }

    public void setRed_envelope(RedEnvelope red_envelope) {
        this.red_envelope = red_envelope;
    }

    public static class RedEnvelope {
        private String id;
        // 1 全员红包，其他为嘉宾红包
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * An unset type reads 0, so a missing value falls into the non-1 case of the field
         * comment.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
