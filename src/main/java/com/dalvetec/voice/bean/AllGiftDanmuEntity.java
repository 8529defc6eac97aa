/*
 * Plain data holder for one gift notice: an int type, a message text, the sender's nickname and
 * avatar, the receiving user's avatar and a gift icon. Each field has a plain getter and setter
 * with no checks. The setters keep the snake_case spelling, so bean property names are send_msg,
 * gift_icon and so on.
 */
package com.dalvetec.voice.bean;

public class AllGiftDanmuEntity {
    /**
     * type is stored as given, with no range check, so readers must handle any int, including the
     * default 0 when it is never set.
     */
    private int type;
    private String send_msg;
    private String send_user_nickname;
    private String send_user_avatar;
    private String send_to_user_avatar;
    private String gift_icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getSend_user_nickname() {
        return send_user_nickname;
    }

    public void setSend_user_nickname(String send_user_nickname) {
        this.send_user_nickname = send_user_nickname;
    }

    public String getSend_user_avatar() {
        return send_user_avatar;
    }

    public void setSend_user_avatar(String send_user_avatar) {
        this.send_user_avatar = send_user_avatar;
    }

    public String getSend_to_user_avatar() {
        return send_to_user_avatar;
    }

    public void setSend_to_user_avatar(String send_to_user_avatar) {
        this.send_to_user_avatar = send_to_user_avatar;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }
}
