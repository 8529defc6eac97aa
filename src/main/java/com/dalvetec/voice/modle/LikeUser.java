/*
 * Minimal user summary of three strings: id, user_nickname and avatar. UserModel carries the same
 * three fields among many others.
 */
package com.dalvetec.voice.modle;

public class LikeUser {
    private String id;
    private String user_nickname;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
