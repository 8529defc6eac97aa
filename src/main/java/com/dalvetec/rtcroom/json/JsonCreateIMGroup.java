/*
 * Extends JsonRequestBase with one string, public_group, which stays null until setPublic_group is
 * called.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonCreateIMGroup extends JsonRequestBase {
    private String public_group;

    public String getPublic_group() {
        return public_group;
    }

    public void setPublic_group(String public_group) {
        this.public_group = public_group;
    }
}
