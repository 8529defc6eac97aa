/*
 * Holds one ranking entry: a user's display data, medal details, and ticket and diamond totals,
 * all as strings. getTotal_data chooses which total to show, and getLevel fills in a default
 * level.
 */
package com.dalvetec.voice.modle;

import android.text.TextUtils;

public class VocieRankModel {

    /**
     * Paired with total_diamonds through getTotal_data.
     */
    private String total_ticket;

    public String getTotal_ticket() {
        return total_ticket;
    }

    public void setTotal_ticket(String total_ticket) {
        this.total_ticket = total_ticket;
    }

    private String id;
    private String user_nickname;
    private String avatar;
    private String sex;
    private String level;
    private String total_diamonds;
    private String medal_icon;
    private String medal_name;
    private String medal_time;

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        // A null or empty level is replaced by "1" and stored back into the field, so every later
        // getLevel call returns "1" even before setLevel is called.
        if (TextUtils.isEmpty(level)) {
            level="1";
        }
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTotal_diamonds() {
        return total_diamonds;
    }

    /**
     * true returns total_ticket and false returns total_diamonds; either can be null if it was
     * never set.
     */
    public String getTotal_data(boolean is_ticket) {
        return is_ticket?total_ticket:total_diamonds;
    }

    public void setTotal_diamonds(String total_diamonds) {
        this.total_diamonds = total_diamonds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedal_icon() {
        return medal_icon;
    }

    public void setMedal_icon(String medal_icon) {
        this.medal_icon = medal_icon;
    }

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getMedal_time() {
        return medal_time;
    }

    public void setMedal_time(String medal_time) {
        this.medal_time = medal_time;
    }
}
