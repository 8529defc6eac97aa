/*
 * Extends CustomMsg with eight more fields: a recipient id, a gift name and image, a numeric news
 * type, a live name and avatar, and a room id and room type. Each field is a plain value behind
 * its own getter and setter, with no validation or defaults, so String fields read null until set.
 */
package com.dalvetec.voice.modle.custommsg;

public class CustomMsgAllWishComplete extends CustomMsg {

    private String to_user_id;
    private String gift_name;
    /**
     * news_type is the only int field here, so it reads 0 rather than null when never set.
     */
    private int news_type;
    private String live_name;
    private String live_avater;
    private String room_id;
    /**
     * room_type is kept as a String, so any numeric code arrives and leaves as text.
     */
    private String room_type;
    private String gift_img;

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

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_avater() {
        return live_avater;
    }

    public void setLive_avater(String live_avater) {
        this.live_avater = live_avater;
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

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }
}
