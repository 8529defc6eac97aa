/*
 * Wraps a response whose data is a list of WishListModel entries, on top of the JsonRequestBase
 * fields.
 */
package com.dalvetec.rtcroom.model;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class WishLisDetailtModel extends JsonRequestBase {
    private List<WishListModel> data;

    public List<WishListModel> getData() {
        return data;
    }

    public void setData(List<WishListModel> data) {
        this.data = data;
    }
}
