/*
 * Holds the fields every custom IM message shares: a type code, a sender profile, a target user, a
 * msg text and a user_id string. Subclasses only fix the type in their constructors. TIMMsgModel
 * parses received JSON back into these classes, then restores the type and, if it is missing, the
 * sender.
 */
package com.dalvetec.voice.modle.custommsg;

import com.alibaba.fastjson.JSON;
import com.dalvetec.voice.ICustomMsg;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;

/**
 * IM 自定义消息的基类。消息以自身的 JSON（fastjson）放在 TIMCustomElem 里发送，type 决定接收时解析成哪个类
 * （LiveConstant.mapCustomMsgClass）。
 */
public class CustomMsg implements ICustomMsg {
    /**
     * Starts as MSG_NONE. Each subclass constructor overwrites it, and fastjson overwrites it
     * again from the JSON when a message is received.
     */
    private int type = LiveConstant.CustomMsgType.MSG_NONE;
    private UserModel sender;
    // 发送方先 getUser().setUser_id(..)（静音、自动问候），所以先建好
    private UserModel user = new UserModel();
    private String msg;
    private String user_id;

    public CustomMsg() {
        // 发送者默认是当前登录用户；复制一份，改动不影响登录信息，也不带 token 和签名
        sender = JSON.parseObject(JSON.toJSONString(SaveData.getInstance().getUserInfo()), UserModel.class);
        sender.setToken(null);
        sender.setUser_sig(null);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserModel getSender() {
        return sender;
    }

    public void setSender(UserModel sender) {
        this.sender = sender;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
