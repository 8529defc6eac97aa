/*
 * Plain holder for a room id and two text values, order_num and diff, read and written through
 * paired accessors with no parsing or checks.
 */
package com.dalvetec.voice.json.live;

public class LiveChangeRoomRankBean {
    /**
     * Stays 0 when unset, since it is a primitive int.
     */
    private int room_id;
    private String order_num;
    private String diff;

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }
}
