/*
 * Request or response bean built on JsonRequestBase that adds a single gift_earnings string.
 */
package com.dalvetec.voice.modle;

import com.dalvetec.voice.json.JsonRequestBase;

public class AddVoiceWheatBean extends JsonRequestBase{

    private String gift_earnings;

    public String getGift_earnings() {
        return gift_earnings;
    }

    public void setGift_earnings(String gift_earnings) {
        this.gift_earnings = gift_earnings;
    }
}
