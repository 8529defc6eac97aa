/*
 * Holds couple info, an avatar and a numeric type, parsed with Gson from a JSON string.
 */
package com.dalvetec.rtcroom.json;

import com.google.gson.Gson;

public class CouplesBean {
    private String avatar;
    // 2 白金情侣，其他为普通情侣
    private int type;

    /**
     * Gson returns null for null or empty input and throws on malformed JSON.
     */
    public static CouplesBean objectFromData(String str) {
        return new Gson().fromJson(str, CouplesBean.class);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
