/*
 * Response whose list field carries GiftModel items, left null if the JSON omits it.
 */
package com.dalvetec.voice.json;

import com.dalvetec.voice.modle.GiftModel;
import java.util.List;

public class JsonRequestGetGiftList extends JsonRequestBase {
    private List<GiftModel> list;

    public List<GiftModel> getList() {
        return list;
    }

    public void setList(List<GiftModel> list) {
        this.list = list;
    }
}
