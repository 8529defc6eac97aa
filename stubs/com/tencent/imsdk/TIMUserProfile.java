// Stand-in for the Tencent IM SDK (see TIMManager): a user's IM profile as the relay keeps it.
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TIMUserProfile implements Serializable {
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";

    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(JSONObject o) {
        identifier = o.getString("identifier");
        nickName = o.getString("nickName");
        faceUrl = o.getString("faceUrl");
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
