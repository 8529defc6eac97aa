/*
 * Wraps one DataBean that pairs a SendBean for a single red packet with a list of RedEnvelopeBean
 * entries. SendBean carries the sender nickname, type, center text, entries, surplus_entries and
 * coin. Each RedEnvelopeBean carries a nickname, avatar, profit text and an int flag. A reader
 * goes from getData to getSend or getRed_envelope, and either may return null. No counts or sums
 * are derived here, and each value is stored as given.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonRedPacketDetail extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private SendBean send;
        private List<RedEnvelopeBean> red_envelope;

        public SendBean getSend() {
            return send;
        }

        public void setSend(SendBean send) {
            this.send = send;
        }

        public List<RedEnvelopeBean> getRed_envelope() {
            return red_envelope;
        }

        public void setRed_envelope(List<RedEnvelopeBean> red_envelope) {
            this.red_envelope = red_envelope;
        }

        public static class SendBean {
            private String user_nickname;
            // 1 全员红包，其他为嘉宾红包
            private int type;
            private String center;
            /**
             * entries and surplus_entries are two separate ints. Nothing in this class ties one to
             * the other, and both read 0 when absent.
             */
            private int entries;
            private int surplus_entries;
            /**
             * coin is text while the entry counts are ints, so any arithmetic between them needs
             * the coin parsed first.
             */
            private String coin;

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            /**
             * By the rule above, any value but 1 falls into the second case, and that includes the
             * 0 left by an unset field.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCenter() {
                return center;
            }

            public void setCenter(String center) {
                this.center = center;
            }

            public int getEntries() {
                return entries;
            }

            public void setEntries(int entries) {
                this.entries = entries;
            }

            public int getSurplus_entries() {
                return surplus_entries;
            }

            public void setSurplus_entries(int surplus_entries) {
                this.surplus_entries = surplus_entries;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }
        }

        public static class RedEnvelopeBean {
            private String user_nickname;
            private String avatar;
            /**
             * profit is text, not a number. Adding up several entries means parsing each one and
             * handling a null profit.
             */
            private String profit;
            /**
             * An int flag with no constants here, which reads 0 when absent.
             */
            private int is_solidifying;

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getProfit() {
                return profit;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }

            public int getIs_solidifying() {
                return is_solidifying;
            }

            public void setIs_solidifying(int is_solidifying) {
                this.is_solidifying = is_solidifying;
            }
        }
    }
}
