/*
 * Holds a message of type MSG_SYSTEM_CLOSE_LEAVE, set in the constructor, with an int
 * classification code and a message string.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 系统关闭房间（服务端发送）
 */
public class CustomMsgSystemCloseLive extends CustomMsg {
    // 3 保留房间，2 账号已注销，其他退出房间
    private int classification;
    private String message;

    public CustomMsgSystemCloseLive() {
        setType(LiveConstant.CustomMsgType.MSG_SYSTEM_CLOSE_LEAVE);
    }

    /**
     * An unset classification reads 0, which is neither 2 nor 3, so it lands in the last case of
     * the field comment.
     */
    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
