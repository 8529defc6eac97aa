/*
 * Wraps one DataBean holding a ban status with its text and three independent ints, genre1 to
 * genre3. Every member is a plain field with a getter and setter, and no value is derived from
 * another.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonMatchMakerPermissions extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // 1 为被封禁
        private int ban_seal_status;
        /**
         * Stored separately from ban_seal_status. The getter returns it unchanged and it may be
         * null when not set.
         */
        private String ban_seal_text;
        /**
         * genre1, genre2 and genre3 are separate ints with no rule linking them in this class, and
         * each reads 0 when never set.
         */
        private int genre1;
        private int genre2;
        private int genre3;

        /**
         * Compare the value with 1 directly. An unset field reads 0, which falls on the not-banned
         * side of that test.
         */
        public int getBan_seal_status() {
            return ban_seal_status;
        }

        public void setBan_seal_status(int ban_seal_status) {
            this.ban_seal_status = ban_seal_status;
        }

        public String getBan_seal_text() {
            return ban_seal_text;
        }

        public void setBan_seal_text(String ban_seal_text) {
            this.ban_seal_text = ban_seal_text;
        }

        public int getGenre1() {
            return genre1;
        }

        public void setGenre1(int genre1) {
            this.genre1 = genre1;
        }

        public int getGenre2() {
            return genre2;
        }

        public void setGenre2(int genre2) {
            this.genre2 = genre2;
        }

        public int getGenre3() {
            return genre3;
        }

        public void setGenre3(int genre3) {
            this.genre3 = genre3;
        }
    }
}
