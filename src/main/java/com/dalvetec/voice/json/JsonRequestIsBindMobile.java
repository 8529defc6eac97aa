/*
 * Response with the flags is_auth, is_binding_mobile and is_wx as ints, plus a mobile string,
 * parsed through the base fallback parser.
 */
package com.dalvetec.voice.json;

public class JsonRequestIsBindMobile extends JsonRequestBase {
    /**
     * The flags default to 0 when a key is missing or when parsing fails, so a fallback object
     * reads the same as every flag being 0.
     */
    private int is_auth;
    private int is_binding_mobile;
    private int is_wx;
    private String mobile;

    public static JsonRequestIsBindMobile getJsonObj(String json) {
        return getJsonObj(json, JsonRequestIsBindMobile.class);
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_binding_mobile() {
        return is_binding_mobile;
    }

    public void setIs_binding_mobile(int is_binding_mobile) {
        this.is_binding_mobile = is_binding_mobile;
    }

    public int getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(int is_wx) {
        this.is_wx = is_wx;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
