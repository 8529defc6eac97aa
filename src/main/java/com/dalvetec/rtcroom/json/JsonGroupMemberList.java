/*
 * Carries a list of BaseUserData under data, with one getter and setter; the list is null until
 * set.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonGroupMemberList extends JsonRequestBase {
    private List<BaseUserData> data;

    public List<BaseUserData> getData() {
        return data;
    }

    public void setData(List<BaseUserData> data) {
        this.data = data;
    }
}
