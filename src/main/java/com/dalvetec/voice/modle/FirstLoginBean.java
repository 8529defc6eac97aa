/*
 * Response body for the first login: the JsonRequestBase fields plus a nested data object holding
 * one int, xq_card.
 */
package com.dalvetec.voice.modle;

import com.dalvetec.voice.json.JsonRequestBase;

public class FirstLoginBean extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays 0 when the data object omits it, because an int cannot be null.
         */
        private int xq_card;

        public int getXq_card() {
            return xq_card;
        }

        public void setXq_card(int xq_card) {
            this.xq_card = xq_card;
        }
    }
}
