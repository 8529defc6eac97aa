/*
 * A message typed MSG_GUARD_CHANGE at construction that names the other user by to_user and
 * to_user_nickname. Both are null until set, and they are stored independently, so nothing checks
 * that the nickname matches the ID.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 守护变更消息
 */
public class CustomMsgChangeGuard extends CustomMsg {
    private String to_user_nickname;//	True	string	对方用户昵称
    private String to_user;//	True	string	对方用户ID

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public CustomMsgChangeGuard() {
        setType(LiveConstant.CustomMsgType.MSG_GUARD_CHANGE);
    }
}
