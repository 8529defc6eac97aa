/*
 * Extends JsonRequestBase with three plain fields: an int xq_card, a string gift_profit and a long
 * room_time.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonEndRoomData extends JsonRequestBase {

    private int xq_card;
    private String gift_profit;
    /**
     * Declared long rather than int, so values past Integer.MAX_VALUE fit; it reads 0 when unset.
     */
    private long room_time;

    public int getXq_card() {
        return xq_card;
    }

    public void setXq_card(int xq_card) {
        this.xq_card = xq_card;
    }

    public String getGift_profit() {
        return gift_profit;
    }

    public void setGift_profit(String gift_profit) {
        this.gift_profit = gift_profit;
    }

    public long getRoom_time() {
        return room_time;
    }

    public void setRoom_time(long room_time) {
        this.room_time = room_time;
    }
}
