/*
 * A response type that extends JsonRequestBase with one data payload of type
 * JsonGertMakeFriendRoomList.DataBean, read and written through a plain getter and setter.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonGetMatchRoomTopList extends JsonRequestBase {
    // 顶部列表与交友房列表同一结构
    private JsonGertMakeFriendRoomList.DataBean data;

    public JsonGertMakeFriendRoomList.DataBean getData() {
        return data;
    }

    public void setData(JsonGertMakeFriendRoomList.DataBean data) {
        this.data = data;
    }
}
