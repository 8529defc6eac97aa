/*
 * Parses a JSON reply through Gson into a nested DataBean of four string values; objectFromData
 * makes a new Gson each call and binds keys by field name.
 */
package com.dalvetec.voice.json.live;

import com.google.gson.Gson;

public class RoomRankBean {
    /**
     * Null when the JSON has no data object, so check it before reading any of the four values.
     */
    private DataBean data;

    public static RoomRankBean objectFromData(String str) {
        return new Gson().fromJson(str, RoomRankBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * All four values stay the raw JSON strings, none parsed, and each is null when its key is
         * missing.
         */
        private String day;
        private String week;
        private String diff;
        private String unit;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
