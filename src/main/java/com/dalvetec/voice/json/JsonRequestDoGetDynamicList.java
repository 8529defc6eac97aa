/*
 * Response whose list field holds DynamicListModel items. It declares no getJsonObj of its own, so
 * parsing goes through the generic base method with this class.
 */
package com.dalvetec.voice.json;

import com.dalvetec.voice.modle.DynamicListModel;
import java.util.List;

public class JsonRequestDoGetDynamicList extends JsonRequestBase {
    private List<DynamicListModel> list;

    public List<DynamicListModel> getList() {
        return list;
    }

    public void setList(List<DynamicListModel> list) {
        this.list = list;
    }
}
