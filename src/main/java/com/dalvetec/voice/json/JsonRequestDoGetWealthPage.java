/*
 * Response that adds a coin string to code and msg; coin is null when absent.
 */
package com.dalvetec.voice.json;

public class JsonRequestDoGetWealthPage extends JsonRequestBase {
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
