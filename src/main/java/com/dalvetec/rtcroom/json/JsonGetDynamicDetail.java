/*
 * Extends JsonRequestBase to carry one DynamicListModel, which stays null until setData supplies
 * it.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.modle.DynamicListModel;

public class JsonGetDynamicDetail extends JsonRequestBase {
    private DynamicListModel data;

    public DynamicListModel getData() {
        return data;
    }

    public void setData(DynamicListModel data) {
        this.data = data;
    }
}
