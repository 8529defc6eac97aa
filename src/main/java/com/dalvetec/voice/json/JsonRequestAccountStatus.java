/*
 * Response whose data holds an account status, a time string and a message. getJsonObj parses it
 * through the base class fallback, so an unparseable body yields an instance with code 0 and null
 * data.
 */
package com.dalvetec.voice.json;

public class JsonRequestAccountStatus extends JsonRequestBase {
    private DataBean data;

    public static JsonRequestAccountStatus getJsonObj(String json) {
        return getJsonObj(json, JsonRequestAccountStatus.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // 0 正常，1 已申请注销，2 其他（见 message）
        private int status;
        /**
         * time is kept as raw text; nothing here parses its format.
         */
        private String time;
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
