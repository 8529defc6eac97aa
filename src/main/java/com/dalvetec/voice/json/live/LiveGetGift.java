/*
 * Parses a JSON response through Gson into a list of DataBean entries, on top of the shared fields
 * of JsonRequestBase. objectFromData builds a fresh Gson on each call and binds JSON keys to
 * fields by name, so each field name here must match its key exactly. Each DataBean is one entry
 * of the list.
 */
package com.dalvetec.voice.json.live;

import com.dalvetec.voice.json.JsonRequestBase;
import com.google.gson.Gson;
import java.util.List;

public class LiveGetGift extends JsonRequestBase {
    /**
     * Null when the JSON has no data key; an empty JSON array gives an empty list.
     */
    private List<DataBean> data;

    /**
     * Returns null for a null or empty input string and throws JsonSyntaxException on malformed
     * JSON, as Gson does.
     */
    public static LiveGetGift objectFromData(String str) {
        return new Gson().fromJson(str, LiveGetGift.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry; Gson writes its fields directly and does not call these setters.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String img;
        private String svga;
        /**
         * Kept as text, so callers must parse it before doing arithmetic.
         */
        private String coin;
        /**
         * These ints default to 0 when their key is missing, so a missing key reads the same as an
         * explicit 0.
         */
        private int is_new;
        private int is_select;
        private int is_virtual_coin;
        private int is_couples_mark;
        private int couples_type;
        private int room_divide_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public int getIs_virtual_coin() {
            return is_virtual_coin;
        }

        public void setIs_virtual_coin(int is_virtual_coin) {
            this.is_virtual_coin = is_virtual_coin;
        }

        public int getIs_couples_mark() {
            return is_couples_mark;
        }

        public void setIs_couples_mark(int is_couples_mark) {
            this.is_couples_mark = is_couples_mark;
        }

        public int getCouples_type() {
            return couples_type;
        }

        public void setCouples_type(int couples_type) {
            this.couples_type = couples_type;
        }

        public int getRoom_divide_info() {
            return room_divide_info;
        }

        public void setRoom_divide_info(int room_divide_info) {
            this.room_divide_info = room_divide_info;
        }
    }
}
