/*
 * Gson-parsed holder for a single integer type; objectFromData turns a JSON string into it, and a
 * missing type key leaves 0.
 */
package com.dalvetec.voice.json.live;

import com.google.gson.Gson;

public class LiveMuteOtherBean {
    private int type;

    public static LiveMuteOtherBean objectFromData(String str) {
        return new Gson().fromJson(str, LiveMuteOtherBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
