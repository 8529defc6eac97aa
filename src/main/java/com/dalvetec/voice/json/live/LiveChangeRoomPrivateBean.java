/*
 * Gson-backed model for a room response: objectFromData parses JSON into the inherited base fields
 * plus one nested DataBean of room values. Gson matches JSON keys to the snake_case field names,
 * so renaming a field leaves it at its default without any error. Nothing here validates or
 * converts the values beyond Gson's own type mapping.
 */
package com.dalvetec.voice.json.live;

import com.dalvetec.voice.json.JsonRequestBase;
import com.google.gson.Gson;

public class LiveChangeRoomPrivateBean extends JsonRequestBase{
    /**
     * Builds a fresh Gson per call; malformed JSON or a type mismatch throws instead of returning
     * an error object.
     */
    public static LiveChangeRoomPrivateBean objectFromData(String str) {

        return new Gson().fromJson(str, LiveChangeRoomPrivateBean.class);
    }

    /**
     * Null when the response has no data key, so check it before reading room values.
     */
    private DataBean data;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * String fields accept JSON strings and numbers, and Gson turns numbers into text. The int and
     * long fields accept numbers or numeric strings and throw on any other text.
     */
    public static class DataBean {

        /**
         * A missing id reads as 0, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String uid;
        private String title;
        private String group_id;
        private String room_type;
        private String room_coin;
        private String wheat_type;
        /**
         * Separate from online_num: each is filled only from its own key, so one can be 0 while
         * the other is set.
         */
        private int online_number;
        private int sort;
        /**
         * The three time fields are long, so values beyond the int range, such as millisecond
         * timestamps, parse without overflow.
         */
        private long addtime;
        private long endtime;
        private long starttime;
        private String automatic_recommended;
        private String gift_profit;
        private int room_time;
        private int live_in;
        private int online_num;
        /**
         * Typed String, so an array or object under this key makes Gson throw and the whole parse
         * fails.
         */
        private String wheat_list;

        public String getWheat_list() {
            return wheat_list;
        }

        public void setWheat_list(String wheat_list) {
            this.wheat_list = wheat_list;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getLive_in() {
            return live_in;
        }

        public void setLive_in(int live_in) {
            this.live_in = live_in;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getRoom_coin() {
            return room_coin;
        }

        public void setRoom_coin(String room_coin) {
            this.room_coin = room_coin;
        }

        public String getWheat_type() {
            return wheat_type;
        }

        public void setWheat_type(String wheat_type) {
            this.wheat_type = wheat_type;
        }

        public int getOnline_number() {
            return online_number;
        }

        public void setOnline_number(int online_number) {
            this.online_number = online_number;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public String getAutomatic_recommended() {
            return automatic_recommended;
        }

        public void setAutomatic_recommended(String automatic_recommended) {
            this.automatic_recommended = automatic_recommended;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGift_profit() {
            return gift_profit;
        }

        public void setGift_profit(String gift_profit) {
            this.gift_profit = gift_profit;
        }

        public int getRoom_time() {
            return room_time;
        }

        public void setRoom_time(int room_time) {
            this.room_time = room_time;
        }

        public int getOnline_num() {
            return online_num;
        }

        public void setOnline_num(int online_num) {
            this.online_num = online_num;
        }
    }
}
