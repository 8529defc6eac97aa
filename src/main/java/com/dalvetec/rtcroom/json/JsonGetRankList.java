/*
 * Holds RankUserData entries in a list that starts empty, so getData returns an empty list rather
 * than null until setData replaces it.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.RankUserData;
import com.dalvetec.voice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

public class JsonGetRankList extends JsonRequestBase {
    private List<RankUserData> data = new ArrayList<>();

    public List<RankUserData> getData() {
        return data;
    }

    public void setData(List<RankUserData> data) {
        this.data = data;
    }
}
