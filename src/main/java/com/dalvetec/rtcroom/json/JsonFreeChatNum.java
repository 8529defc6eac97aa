/*
 * Extends JsonRequestBase and wraps a DataBean that holds only ints. The outer data field is null
 * until setData runs, while each inner counter defaults to 0.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonFreeChatNum extends JsonRequestBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * is_friends is an int, not a boolean, so any integer can be stored; nothing here limits
         * it to 0 or 1.
         */
        private int is_friends;
        private int sum;
        private int user_sum;

        public int getIs_friends() {
            return is_friends;
        }

        public void setIs_friends(int is_friends) {
            this.is_friends = is_friends;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getUser_sum() {
            return user_sum;
        }

        public void setUser_sum(int user_sum) {
            this.user_sum = user_sum;
        }
    }
}
