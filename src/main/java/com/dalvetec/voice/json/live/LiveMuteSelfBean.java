/*
 * Parses a JSON message through Gson into a type code plus a nested data object that carries two
 * counters.
 */
package com.dalvetec.voice.json.live;

import com.google.gson.Gson;

public class LiveMuteSelfBean {
    // type 1 为闭麦
    private int type;
    /**
     * Null when the JSON has no data object, so check it before reading count or num.
     */
    private DataBean data;

    /**
     * Builds a new Gson on each call; null or empty input returns null rather than an empty bean.
     */
    public static LiveMuteSelfBean objectFromData(String str) {
        return new Gson().fromJson(str, LiveMuteSelfBean.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both counters default to 0 when their keys are absent.
         */
        private int count;
        private int num;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
