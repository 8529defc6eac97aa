/*
 * Plain data holder for one video entry: an int id, title, image and link strings, a time string
 * and an int is_look flag, each with a getter and setter and no logic.
 */
package com.dalvetec.rtcroom.model;

public class ApplyYuelaoVideoBean {
    private int id;
    private String title;
    private String img;
    private String url;
    private String time;
    /**
     * Int flag that reads 0 when never set; time above stays a String, so any time comparison
     * needs parsing first.
     */
    private int is_look;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIs_look() {
        return is_look;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }
}
