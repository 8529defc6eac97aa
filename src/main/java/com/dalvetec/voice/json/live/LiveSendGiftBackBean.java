/*
 * Parses a reply through Gson into a coin string and a list of LiveGiftToBean; fields bind by
 * name, and a missing key leaves its field null.
 */
package com.dalvetec.voice.json.live;

import com.google.gson.Gson;
import java.util.List;

public class LiveSendGiftBackBean {
    /**
     * Kept as the raw JSON text; no numeric conversion happens here.
     */
    private String coin;
    private List<LiveGiftToBean> data;

    public static LiveSendGiftBackBean objectFromData(String str) {
        return new Gson().fromJson(str, LiveSendGiftBackBean.class);
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public List<LiveGiftToBean> getData() {
        return data;
    }

    public void setData(List<LiveGiftToBean> data) {
        this.data = data;
    }
}
