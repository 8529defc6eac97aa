/*
 * Response with only code and msg, parsed through the shared getJsonObj.
 */
package com.dalvetec.voice.json;

public class JsonRequest extends JsonRequestBase {
    public static JsonRequest getJsonObj(String json) {
        return getJsonObj(json, JsonRequest.class);
    }
}
