/*
 * Holds a room user's attributes as a serializable bean. Each private field has a getter that
 * returns it and a setter that overwrites it, with no validation, defaults or derived values.
 * Flags and counts such as is_vip, star_number and is_admin are ints, while couples_uid,
 * vip_avatar, guardian and the ban and kick-out flags are Strings. Implementing Serializable lets
 * instances go through Java serialization, which works here because every field is an int or a
 * String.
 */
package com.dalvetec.rtcroom.model;

import java.io.Serializable;

public class RoomUserBean implements Serializable {
    private int shua_ke;

    public int getShua_ke() {
        return shua_ke;
    }

    public void setShua_ke(int shua_ke) {
        this.shua_ke = shua_ke;
    }

    public int getMk_vip() {
        return mk_vip;
    }

    public void setMk_vip(int mk_vip) {
        this.mk_vip = mk_vip;
    }

    /**
     * Declared after its accessors, which does not matter to Java. Like every int field here, it
     * reads 0 until its setter runs.
     */
    private int mk_vip;

    public int getUser_border() {
        return user_border;
    }

    public void setUser_border(int user_border) {
        this.user_border = user_border;
    }

    private int user_border;

    //光荣标签
    public int getGlory_label() {
        return glory_label;
    }

    public void setGlory_label(int glory_label) {
        this.glory_label = glory_label;
    }

    private int glory_label;

    //魅力标签
    public int getGlamour_label() {
        return glamour_label;
    }

    public void setGlamour_label(int glamour_label) {
        this.glamour_label = glamour_label;
    }

    private int glamour_label;

    //情侣ID
    public String getCouples_uid() {
        return couples_uid;
    }

    public void setCouples_uid(String couples_uid) {
        this.couples_uid = couples_uid;
    }

    /**
     * couples_uid and couples are separate Strings with no code linking them, so setting one
     * leaves the other unchanged.
     */
    private String couples_uid;
    //是否是新注册用户
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    private int is_new;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * is_vip is stored apart from vip_avatar and vip_special, and no setter updates the others, so
     * the three can disagree.
     */
    private int is_vip;
    private String vip_avatar;

    public String getVip_avatar() {
        return vip_avatar;
    }

    public void setVip_avatar(String vip_avatar) {
        this.vip_avatar = vip_avatar;
    }

    public String getVip_special() {
        return vip_special;
    }

    public void setVip_special(String vip_special) {
        this.vip_special = vip_special;
    }

    private String vip_special;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    private int is_open;

    public int getMrc_num() {
        return mrc_num;
    }

    public void setMrc_num(int mrc_num) {
        this.mrc_num = mrc_num;
    }

    private int mrc_num;

    public String getCouples() {
        return couples;
    }

    public void setCouples(String couples) {
        this.couples = couples;
    }

    private String couples;

    public String getIs_ban_room() {
        return is_ban_room;
    }

    public void setIs_ban_room(String is_ban_room) {
        this.is_ban_room = is_ban_room;
    }

    /**
     * Kept as a String, unlike the int is_admin, so an unset value reads null and checks must
     * compare text rather than numbers. is_kick_out below works the same way.
     */
    private String is_ban_room;

    public String getIs_kick_out() {
        return is_kick_out;
    }

    public void setIs_kick_out(String is_kick_out) {
        this.is_kick_out = is_kick_out;
    }

    private String is_kick_out;
    private int star_number;

    public int getStar_number() {
        return star_number;
    }

    public void setStar_number(int star_number) {
        this.star_number = star_number;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    private String guardian;

    /**
     * Reads 0 when never set, so a bean with no admin data cannot be told apart from one holding
     * an explicit 0.
     */
    private int is_admin;

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }
}
