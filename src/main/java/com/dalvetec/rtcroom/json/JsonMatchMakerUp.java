/*
 * Extends JsonRequestBase with a single int, matchmaker_yuelao_id, which reads 0 until
 * setMatchmaker_yuelao_id is called.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonMatchMakerUp extends JsonRequestBase {
    private int matchmaker_yuelao_id;// 月老用户表ID

    public int getMatchmaker_yuelao_id() {
        return matchmaker_yuelao_id;
    }

    public void setMatchmaker_yuelao_id(int matchmaker_yuelao_id) {
        this.matchmaker_yuelao_id = matchmaker_yuelao_id;
    }
}
