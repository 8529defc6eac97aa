/*
 * Single-field holder for one name string, null until set.
 */
package com.dalvetec.rtcroom.json;

public class RandomName {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
