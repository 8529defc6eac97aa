/*
 * Wraps one DataBean holding an int status and a String coin, with plain accessors only.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonIsInGroup extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * status is a bare int with no named constants here, and it reads 0 when absent.
         */
        private int status;
        // 入群所需花费，空或 "0" 为免费
        private String coin;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the raw text unchanged. The caller has to test for the free cases named above
         * and also for null when coin was never set.
         */
        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
