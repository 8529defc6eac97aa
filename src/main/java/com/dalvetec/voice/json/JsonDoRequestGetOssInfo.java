/*
 * Response type that adds token and domain strings to the base code and msg; both stay null when
 * the JSON lacks them.
 */
package com.dalvetec.voice.json;

public class JsonDoRequestGetOssInfo extends JsonRequestBase {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
