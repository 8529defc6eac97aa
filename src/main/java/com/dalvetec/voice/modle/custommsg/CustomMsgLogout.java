/*
 * Extends CustomMsg and overrides getUser_id and setUser_id so both use this class's own user_id
 * field.
 */
package com.dalvetec.voice.modle.custommsg;

public class CustomMsgLogout extends CustomMsg {
    private String user_id;

    @Override
    public String getUser_id() {
        return user_id;
    }

    @Override
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
