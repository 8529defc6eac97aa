/*
 * Response type pairing the inherited JsonRequestBase fields with an AuthBean payload in data.
 */
package com.dalvetec.voice.json;

import com.dalvetec.voice.modle.AuthBean;

public class JsonGetIsAuth extends JsonRequestBase{
    private AuthBean data;

    public AuthBean getData() {
        return data;
    }

    public void setData(AuthBean data) {
        this.data = data;
    }
}
