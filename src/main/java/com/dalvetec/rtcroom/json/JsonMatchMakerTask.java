/*
 * Extends JsonRequestBase and nests a flat DataBean of 25 fields, each with a plain getter and
 * setter pair. The outer data field is null until setData runs, so getData can return null. Inside
 * DataBean, int and long fields default to 0 and String fields default to null. No accessor
 * converts or validates a value or links one field to another. Related values are stored under
 * different types, so any arithmetic involving String fields such as surplus_hours needs the
 * caller to parse them first.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonMatchMakerTask extends JsonRequestBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is held as a String, so compare it with equals rather than ==; it reads null when
         * unset.
         */
        private String id;
        private String name;
        private String img;
        /**
         * complete_hours is an int, whereas surplus_hours, hours_sum and over_hours are Strings.
         * Mixing them in arithmetic needs an explicit Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text.
         */
        private int complete_hours;
        private int times;
        private int received_several;
        /**
         * coin and earnings are both ints that default to 0, so an absent value reads the same as
         * a real zero.
         */
        private int coin;
        /**
         * locking_couples and locking_sum are Strings that read null, not empty, when unset.
         */
        private String locking_couples;
        private String star_integral;
        /**
         * genre1 to genre4 are four separate int fields rather than an array, so code that walks
         * them must name each getter. Adding a fifth means a new field plus its own accessor pair.
         */
        private int genre1;
        private int genre2;
        private int genre3;
        private int genre4;
        /**
         * addtime is a long while endtime is a String, so comparing the two requires converting
         * endtime first.
         */
        private long addtime;
        private int sort;
        private String remaining;
        private String endtime;
        private int evaluation;
        private String surplus_hours;
        private int earnings;
        private String locking_sum;
        private String hours_sum;
        private String star_sum;
        /**
         * is_public_groupid is an int, not a boolean, so any integer can be stored; nothing here
         * limits it to two values.
         */
        private int is_public_groupid;
        /**
         * over_hours is the last field declared, yet its getter and setter come first in the
         * class.
         */
        private String over_hours;

        public String getOver_hours() {
            return over_hours;
        }

        public void setOver_hours(String over_hours) {
            this.over_hours = over_hours;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public int getComplete_hours() {
            return complete_hours;
        }

        public void setComplete_hours(int complete_hours) {
            this.complete_hours = complete_hours;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getReceived_several() {
            return received_several;
        }

        public void setReceived_several(int received_several) {
            this.received_several = received_several;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getLocking_couples() {
            return locking_couples;
        }

        public void setLocking_couples(String locking_couples) {
            this.locking_couples = locking_couples;
        }

        public String getStar_integral() {
            return star_integral;
        }

        public void setStar_integral(String star_integral) {
            this.star_integral = star_integral;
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

        public int getGenre4() {
            return genre4;
        }

        public void setGenre4(int genre4) {
            this.genre4 = genre4;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getRemaining() {
            return remaining;
        }

        public void setRemaining(String remaining) {
            this.remaining = remaining;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getSurplus_hours() {
            return surplus_hours;
        }

        public void setSurplus_hours(String surplus_hours) {
            this.surplus_hours = surplus_hours;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(int evaluation) {
            this.evaluation = evaluation;
        }

        public int getEarnings() {
            return earnings;
        }

        public void setEarnings(int earnings) {
            this.earnings = earnings;
        }

        public String getLocking_sum() {
            return locking_sum;
        }

        public void setLocking_sum(String locking_sum) {
            this.locking_sum = locking_sum;
        }

        public String getHours_sum() {
            return hours_sum;
        }

        public void setHours_sum(String hours_sum) {
            this.hours_sum = hours_sum;
        }

        public String getStar_sum() {
            return star_sum;
        }

        public void setStar_sum(String star_sum) {
            this.star_sum = star_sum;
        }

        public int getIs_public_groupid() {
            return is_public_groupid;
        }

        public void setIs_public_groupid(int is_public_groupid) {
            this.is_public_groupid = is_public_groupid;
        }
    }
}
