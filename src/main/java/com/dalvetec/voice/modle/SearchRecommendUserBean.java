/*
 * Same shape as SearchHistoryBean, except that each list entry carries a user_nickname; get turns
 * JSON text into it with fastjson.
 */
package com.dalvetec.voice.modle;

import com.alibaba.fastjson.JSON;
import java.util.List;

public class SearchRecommendUserBean {
    private List<ListBean> list;

    /**
     * Returns a fresh bean on each call. Callers must null-check getList(), which stays null when
     * the key is absent.
     */
    public static SearchRecommendUserBean get(String json) {
        return JSON.parseObject(json, SearchRecommendUserBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String user_nickname;

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
