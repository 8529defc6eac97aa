/*
 * Carries a list of GroupInfoBean under the key list rather than data; it is null until setList
 * runs.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.GroupInfoBean;
import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonRequestGroupList extends JsonRequestBase {
    private List<GroupInfoBean> list;

    public List<GroupInfoBean> getList() {
        return list;
    }

    public void setList(List<GroupInfoBean> list) {
        this.list = list;
    }
}
