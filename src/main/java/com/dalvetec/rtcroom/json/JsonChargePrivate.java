/*
 * Response model extending JsonRequestBase with a single coin value, kept as a string.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonChargePrivate extends JsonRequestBase {
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
