/*
 * Plain holder for a user's id, nickname and avatar. All three are strings with a getter and
 * setter each, and the id field is named user_id.
 */
package com.dalvetec.rtcroom.model;

public class UserListBean {
    private String user_id;
    private String user_nickname;
    private String avatar;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
