/*
 * Wraps a list of search-history items, each holding only a name, and builds itself from JSON text
 * with fastjson.
 */
package com.dalvetec.voice.modle;

import com.alibaba.fastjson.JSON;
import java.util.List;

public class SearchHistoryBean {
    private List<SearchHistoryItemBean> list;

    /**
     * Parses the whole text into a new bean; list stays null when the JSON has no list key.
     */
    public static SearchHistoryBean get(String json) {
        return JSON.parseObject(json, SearchHistoryBean.class);
    }

    public List<SearchHistoryItemBean> getList() {
        return list;
    }

    public void setList(List<SearchHistoryItemBean> list) {
        this.list = list;
    }

    public static class SearchHistoryItemBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
