/*
 * Extends CustomMsg with two text fields, send_msg1 and send_msg2, each with its own plain getter
 * and setter.
 */
package com.dalvetec.voice.modle.custommsg;

public class CustomMsgZhuanpanGift extends CustomMsg {
    /**
     * Neither setter touches the other field, so either one may stay null.
     */
    private String send_msg1;
    private String send_msg2;

    public String getSend_msg1() {
        return send_msg1;
    }

    public void setSend_msg1(String send_msg1) {
        this.send_msg1 = send_msg1;
    }

    public String getSend_msg2() {
        return send_msg2;
    }

    public void setSend_msg2(String send_msg2) {
        this.send_msg2 = send_msg2;
    }
}
