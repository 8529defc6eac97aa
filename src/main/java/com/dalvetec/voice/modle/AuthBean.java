/*
 * Bean built on JsonRequestBase carrying two string values, is_auth and is_auth_video, with plain
 * accessors and no logic.
 */
package com.dalvetec.voice.modle;

import com.dalvetec.voice.json.JsonRequestBase;

public class AuthBean extends JsonRequestBase {
    private String is_auth;
    private String is_auth_video;

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getIs_auth_video() {
        return is_auth_video;
    }

    public void setIs_auth_video(String is_auth_video) {
        this.is_auth_video = is_auth_video;
    }
}
