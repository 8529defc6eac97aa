/*
 * Maps a response carrying a balance and two lists. The base fields come from JsonRequestBase, and
 * data holds a DataBean with a coin string, a list of priced options (ListBean) and a list of
 * payment entries (PayListBean). All types are passive holders whose getters return the stored
 * objects and lists without copying.
 */
package com.dalvetec.rtcroom.model;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class ChargeDataModel extends JsonRequestBase {
    /**
     * Null until set, so readers must check it before reaching either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Amounts are strings here and in ListBean, so arithmetic needs parsing and a null check.
         */
        private String coin;
        private List<ListBean> list;
        private List<PayListBean> pay_list;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<PayListBean> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<PayListBean> pay_list) {
            this.pay_list = pay_list;
        }

        public static class ListBean {
            /**
             * Each option carries its own int id alongside the coin and money strings; xq_card is
             * an int that reads 0 when never set.
             */
            private int id;
            private String coin;
            private String money;
            // 赠送的相亲卡数
            private int xq_card;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getXq_card() {
                return xq_card;
            }

            public void setXq_card(int xq_card) {
                this.xq_card = xq_card;
            }
        }

        public static class PayListBean {
            /**
             * Each payment entry has an int id plus a display name string and an icon string.
             */
            private int id;
            private String pay_name;
            private String icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPay_name() {
                return pay_name;
            }

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
