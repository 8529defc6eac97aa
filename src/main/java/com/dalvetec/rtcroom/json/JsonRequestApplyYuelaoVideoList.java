/*
 * Carries a list of ApplyYuelaoVideoBean that starts as an empty ArrayList, so getData returns an
 * empty list rather than null until setData replaces it with another list or null.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.ApplyYuelaoVideoBean;
import com.dalvetec.voice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

public class JsonRequestApplyYuelaoVideoList extends JsonRequestBase {
    private List<ApplyYuelaoVideoBean> data = new ArrayList<>();

    public List<ApplyYuelaoVideoBean> getData() {
        return data;
    }

    public void setData(List<ApplyYuelaoVideoBean> data) {
        this.data = data;
    }
}
