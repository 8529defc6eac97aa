/*
 * Wraps a list of WishGiftNumModel as data on top of JsonRequestBase. The list starts as an empty
 * ArrayList, so getData returns non-null unless setData was given null.
 */
package com.dalvetec.rtcroom.model;

import com.dalvetec.voice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

public class WishNumLisJson extends JsonRequestBase {
    private List<WishGiftNumModel> data = new ArrayList<>();

    public List<WishGiftNumModel> getData() {
        return data;
    }

    public void setData(List<WishGiftNumModel> data) {
        this.data = data;
    }
}
