/*
 * Response wrapping a UserModel in data, parsed through the base fallback parser, which never
 * returns null.
 */
package com.dalvetec.voice.json;

import com.dalvetec.voice.modle.UserModel;

public class JsonRequestUserBase extends JsonRequestBase {
    private UserModel data;

    public static JsonRequestUserBase getJsonObj(String json) {
        return getJsonObj(json, JsonRequestUserBase.class);
    }

    public UserModel getData() {
        return data;
    }

    public void setData(UserModel data) {
        this.data = data;
    }
}
