/*
 * Response model that extends JsonRequestBase and nests its payload in DataBean, which holds three
 * string message fields and three int counters. Each field is reached through a plain getter and
 * setter pair with no validation or conversion.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonCheckMessageUnread extends JsonRequestBase {

    /**
     * Null until setData is called, and getData returns it unchanged, so a null here reaches
     * callers.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class DataBean {

        /**
         * The three string fields start null; unlike the counters, they have no default value.
         */
        private String system_message;
        private String bzone_message;
        private String like_message;
        /**
         * The three sum counters start at 0, so an unset counter looks the same as a real zero.
         */
        private int system_message_sum;
        private int bzone_reply_sum;
        private int bzone_like_sum;

        public String getSystem_message() {
            return system_message;
        }

        public void setSystem_message(String system_message) {
            this.system_message = system_message;
        }

        public String getBzone_message() {
            return bzone_message;
        }

        public void setBzone_message(String bzone_message) {
            this.bzone_message = bzone_message;
        }

        public String getLike_message() {
            return like_message;
        }

        public void setLike_message(String like_message) {
            this.like_message = like_message;
        }

        public int getSystem_message_sum() {
            return system_message_sum;
        }

        public void setSystem_message_sum(int system_message_sum) {
            this.system_message_sum = system_message_sum;
        }

        public int getBzone_reply_sum() {
            return bzone_reply_sum;
        }

        public void setBzone_reply_sum(int bzone_reply_sum) {
            this.bzone_reply_sum = bzone_reply_sum;
        }

        public int getBzone_like_sum() {
            return bzone_like_sum;
        }

        public void setBzone_like_sum(int bzone_like_sum) {
            this.bzone_like_sum = bzone_like_sum;
        }
    }
}
