/*
 * Extends CustomMsg with one int, xq_card, which reads 0 until set.
 */
package com.dalvetec.voice.modle.custommsg;

public class CustomMsgGetTicket extends CustomMsg {

    private int xq_card;

    public int getXq_card() {
        return xq_card;
    }

    public void setXq_card(int xq_card) {
        this.xq_card = xq_card;
    }
}
