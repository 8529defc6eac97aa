/*
 * Wraps one DataBean with three summary Strings, count, profit and is_solidifying, plus a list of
 * RedEnvelopeBean rows. Each row has an id, a nickname, a profit and a long create_time. The
 * summary is not computed from the rows: both are stored independently as received.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonRequestReceiveRedPacketHistory extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String count;
        private String profit;
        /**
         * This is a String here, while the field of the same name in JsonRedPacketDetail's
         * RedEnvelopeBean is an int, so code shared between the two must convert.
         */
        private String is_solidifying;
        private List<RedEnvelopeBean> red_envelope;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getIs_solidifying() {
            return is_solidifying;
        }

        public void setIs_solidifying(String is_solidifying) {
            this.is_solidifying = is_solidifying;
        }

        public List<RedEnvelopeBean> getRed_envelope() {
            return red_envelope;
        }

        public void setRed_envelope(List<RedEnvelopeBean> red_envelope) {
            this.red_envelope = red_envelope;
        }

        /**
         * This is a different class from the RedEnvelopeBean nested in the other red packet
         * responses, and the qualified name decides which one a caller gets.
         */
        public static class RedEnvelopeBean {
            private String id;
            private String user_nickname;
            private String profit;
            /**
             * A long with no unit fixed in this class, which reads 0 when absent.
             */
            private long create_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getProfit() {
                return profit;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }
        }
    }
}
