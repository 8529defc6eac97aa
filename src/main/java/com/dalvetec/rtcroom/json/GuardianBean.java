/*
 * Data holder for one guardian entry, holding only an avatar; JsonGetRoomUserInfo keeps a list of
 * them.
 */
package com.dalvetec.rtcroom.json;

public class GuardianBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
