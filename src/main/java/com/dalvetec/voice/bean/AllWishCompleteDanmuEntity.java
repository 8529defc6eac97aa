/*
 * Mutable holder for one notice record: int type, showTime and news_type, the sender's id and
 * nickname, a target user id, a gift name and image, and a live name with a room id and room type.
 * Each field has a plain getter and setter that neither validate nor convert.
 */
package com.dalvetec.voice.bean;

public class AllWishCompleteDanmuEntity {
    private int type;
    /**
     * showTime has no unit fixed here, and an unset value stays 0, so callers cannot tell a
     * missing value from an explicit zero.
     */
    private int showTime;
    private int news_type;
    private String send_user_id;
    private String send_user_nickname;
    /**
     * User ids are strings, not ints, so they are carried exactly as given, leading zeros or
     * non-digit text included.
     */
    private String to_user_id;
    private String gift_name;
    private String gift_img;
    private String live_name;
    /**
     * room_id and room_type are strings as well, so numeric use needs parsing by the caller and
     * must handle null when no value was set.
     */
    private String room_id;
    private String room_type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public String getSend_user_nickname() {
        return send_user_nickname;
    }

    public void setSend_user_nickname(String send_user_nickname) {
        this.send_user_nickname = send_user_nickname;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }
}
