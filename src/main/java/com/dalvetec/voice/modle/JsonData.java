/*
 * Three-field bean pairing a string key with a string val under an id; the id is a boxed Long, so
 * it is null until assigned.
 */
package com.dalvetec.voice.modle;

public class JsonData {
    // 本地键值存储的一行
    private Long id;
    private String key;
    private String val;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
