/*
 * Wraps a list of BaseUserData that starts as an empty ArrayList, but setList can replace it with
 * any list, including null.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.voice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

public class JsonFriendsList extends JsonRequestBase {
    private List<BaseUserData> list = new ArrayList<>();

    public List<BaseUserData> getList() {
        return list;
    }

    public void setList(List<BaseUserData> list) {
        this.list = list;
    }
}
