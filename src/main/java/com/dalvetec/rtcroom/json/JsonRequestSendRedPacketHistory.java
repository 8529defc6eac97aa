/*
 * Wraps one DataBean holding the summary Strings count and coin plus a list of RedEnvelopeBean
 * rows. Each row has an id, int type and status, coin text and a long addtime. The summary coin is
 * not recomputed from the rows, and both are kept as given.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonRequestSendRedPacketHistory extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String count;
        private String coin;
        private List<RedEnvelopeBean> red_envelope;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public List<RedEnvelopeBean> getRed_envelope() {
            return red_envelope;
        }

        public void setRed_envelope(List<RedEnvelopeBean> red_envelope) {
            this.red_envelope = red_envelope;
        }

        public static class RedEnvelopeBean {
            private String id;
            /**
             * type and status are plain ints without constants here, and unset values read 0.
             */
            private int type;
            private int status;
            /**
             * Each row's coin is a String like the summary coin, so adding rows up means parsing
             * each value and handling null.
             */
            private String coin;
            /**
             * This history names its time field addtime, while the receive history names it
             * create_time. Both are longs with no unit fixed in these classes.
             */
            private long addtime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public long getAddtime() {
                return addtime;
            }

            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }
        }
    }
}
