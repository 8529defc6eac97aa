/*
 * Single-field holder for an image string, null until set.
 */
package com.dalvetec.rtcroom.model;

public class UserGiftData {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
