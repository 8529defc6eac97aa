/*
 * Extends JsonRequestBase with a DataBean of three ints and one string. The outer data field is
 * null until setData runs; inside, the ints default to 0 and user_best_luck defaults to null. The
 * getters return stored values unchanged, so no range or consistency check happens here.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonGetRedEnvelope extends JsonRequestBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * coin and the two red_envelope fields are plain ints, so nothing here rejects negative
         * values or keeps them within any limit.
         */
        private int coin;
        private int red_envelope_minimum_sum;
        private int red_envelope_biggest_number;
        /**
         * The only String in DataBean, so it is the only inner field that can read null.
         */
        private String user_best_luck;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getRed_envelope_minimum_sum() {
            return red_envelope_minimum_sum;
        }

        public void setRed_envelope_minimum_sum(int red_envelope_minimum_sum) {
            this.red_envelope_minimum_sum = red_envelope_minimum_sum;
        }

        public int getRed_envelope_biggest_number() {
            return red_envelope_biggest_number;
        }

        public void setRed_envelope_biggest_number(int red_envelope_biggest_number) {
            this.red_envelope_biggest_number = red_envelope_biggest_number;
        }

        public String getUser_best_luck() {
            return user_best_luck;
        }

        public void setUser_best_luck(String user_best_luck) {
            this.user_best_luck = user_best_luck;
        }
    }
}
