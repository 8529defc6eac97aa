/*
 * Holds a single image string for one slide entry.
 */
package com.dalvetec.voice.modle;

public class SlideModel {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
