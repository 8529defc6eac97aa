/*
 * Extends CustomMsg with two string fields, guardian and send_msg, each read and written through a
 * plain getter and setter with no checks.
 */
package com.dalvetec.voice.modle.custommsg;

public class CustomMsgAllBecomeGuard extends CustomMsg {
    private String guardian;
    private String send_msg;

    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }
}
