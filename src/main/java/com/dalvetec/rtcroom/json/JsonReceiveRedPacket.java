/*
 * Adds one String field, money, directly on the response rather than under a data object; it is
 * null until setMoney runs.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonReceiveRedPacket extends JsonRequestBase {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
