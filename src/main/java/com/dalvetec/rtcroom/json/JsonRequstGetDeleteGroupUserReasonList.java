/*
 * Carries a list of ListBean items under list, each with an int id, a title and an is_reason
 * string.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonRequstGetDeleteGroupUserReasonList extends JsonRequestBase {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * id is an int, so it reads 0 when absent.
         */
        private int id;
        private String title;
        /**
         * is_reason is a String, not an int or boolean. A caller testing it must compare text and
         * handle null.
         */
        private String is_reason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_reason() {
            return is_reason;
        }

        public void setIs_reason(String is_reason) {
            this.is_reason = is_reason;
        }
    }
}
