/*
 * Carries one RtcRoomData.WheatListBean, the same type RequestWheatUserInfoCallBack.onSuccess
 * receives; it stays null until setData is called.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.voice.json.JsonRequestBase;

public class JsonGetWheatUserInfo extends JsonRequestBase {
    private RtcRoomData.WheatListBean data;

    public RtcRoomData.WheatListBean getData() {
        return data;
    }

    public void setData(RtcRoomData.WheatListBean data) {
        this.data = data;
    }
}
