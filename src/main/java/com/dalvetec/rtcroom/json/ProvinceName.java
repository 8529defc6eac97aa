/*
 * Single-field holder for a province name string, which is null until set.
 */
package com.dalvetec.rtcroom.json;

public class ProvinceName {
    private String provinceName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
