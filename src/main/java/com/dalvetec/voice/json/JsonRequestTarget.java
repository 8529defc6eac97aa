/*
 * Response wrapping a TargetUserData profile in data. Its getJsonObj uses the base parser, so a
 * failed parse gives code 0 with data null.
 */
package com.dalvetec.voice.json;

import com.dalvetec.voice.json.jsonmodle.TargetUserData;

public class JsonRequestTarget extends JsonRequestBase {
    private TargetUserData data;

    public static JsonRequestTarget getJsonObj(String json) {
        return getJsonObj(json, JsonRequestTarget.class);
    }

    public TargetUserData getData() {
        return data;
    }

    public void setData(TargetUserData data) {
        this.data = data;
    }
}
