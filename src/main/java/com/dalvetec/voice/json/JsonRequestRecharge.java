/*
 * Response whose pay object holds four strings: is_wap, post_url, type and pay_info.
 */
package com.dalvetec.voice.json;

public class JsonRequestRecharge extends JsonRequestBase {
    /**
     * pay is null when the body has no pay object, or when the object came from the base parser's
     * fallback.
     */
    private PayBean pay;

    public PayBean getPay() {
        return pay;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    public static class PayBean {
        /**
         * is_wap is text, not a boolean, so callers compare its string value; every PayBean field
         * stays null when missing.
         */
        private String is_wap;
        private String post_url;
        private String type;
        private String pay_info;

        public String getIs_wap() {
            return is_wap;
        }

        public void setIs_wap(String is_wap) {
            this.is_wap = is_wap;
        }

        public String getPost_url() {
            return post_url;
        }

        public void setPost_url(String post_url) {
            this.post_url = post_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPay_info() {
            return pay_info;
        }

        public void setPay_info(String pay_info) {
            this.pay_info = pay_info;
        }
    }
}
