/*
 * Mutable profile record for one user as decoded from JSON. It holds identity and display fields,
 * location and personal text, a set of int flags, several matchmaker, star and room fields, and a
 * list of image entries. Each field has a plain getter and setter with no validation, so every
 * value is exactly what the decoder or a caller put in. Unset fields read as 0 or null.
 */
package com.dalvetec.voice.json.jsonmodle;

import java.util.List;

public class TargetUserData {
    /**
     * id is a string, unlike the int room and position ids in the event classes, so comparisons
     * must use equals, not ==.
     */
    private String id;
    private int luck;
    private String user_nickname;
    private String avatar;
    /**
     * sex and age are ints; a missing key leaves them 0, which cannot be told apart from a 0 that
     * was sent.
     */
    private int sex;
    private int age;
    private String province;
    private String city;
    /**
     * level, coin, wallet and bzone_sum are held as text, so numeric use needs parsing and a null
     * check.
     */
    private String level;
    private String coin;
    private String wallet;
    private String info;
    private String bzone_sum;
    private String signature;
    /**
     * height and marriage are strings too, so no unit or range is checked here.
     */
    private String height;
    private String marriage;
    /**
     * mobile is stored as given, with no format check in this class.
     */
    private String mobile;
    private String personals;
    /**
     * The flags from is_auth through is_vip are ints, not booleans. This class does not limit them
     * to 0 and 1, so readers decide which values count as set.
     */
    private int is_auth;
    private int is_auth_video;
    private int all_auth;
    private int is_black;
    private int is_couples;
    private int is_new;
    private int is_star;
    private int is_stealth;
    private int is_vip;
    /**
     * vip_avatar is a separate string from avatar, and neither setter touches the other.
     */
    private String vip_avatar;
    private int mk_vip;
    /**
     * mk_vip, shua_ke, user_border and the two label fields are unchecked ints that default to 0.
     */
    private int shua_ke;
    private int user_border;
    private int glamour_label;
    private int glory_label;
    private String matchmaker_teacher;
    /**
     * matchmaker_yuelao_id is an int while matchmaker_teacher and matchmaker_yuelao_img are
     * strings, so a missing id reads 0 but missing text reads null.
     */
    private int matchmaker_yuelao_id;
    private String matchmaker_yuelao_img;
    private String star_integral_id;
    /**
     * star_integral_endtime is kept as raw text; nothing here parses it or compares it with the
     * current time.
     */
    private String star_integral_endtime;
    /**
     * room_id and room_type are strings, unlike the int room id in UpMicEvent and EChangeRoom, so
     * passing one to the other needs parsing.
     */
    private String room_id;
    private String room_type;
    /**
     * img is a list of ImgBean wrappers, each holding one string, rather than a list of strings.
     * It is null when absent, not empty.
     */
    private List<ImgBean> img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBzone_sum() {
        return bzone_sum;
    }

    public void setBzone_sum(String bzone_sum) {
        this.bzone_sum = bzone_sum;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPersonals() {
        return personals;
    }

    public void setPersonals(String personals) {
        this.personals = personals;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_auth_video() {
        return is_auth_video;
    }

    public void setIs_auth_video(int is_auth_video) {
        this.is_auth_video = is_auth_video;
    }

    public int getAll_auth() {
        return all_auth;
    }

    public void setAll_auth(int all_auth) {
        this.all_auth = all_auth;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_couples() {
        return is_couples;
    }

    public void setIs_couples(int is_couples) {
        this.is_couples = is_couples;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public int getIs_stealth() {
        return is_stealth;
    }

    public void setIs_stealth(int is_stealth) {
        this.is_stealth = is_stealth;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_avatar() {
        return vip_avatar;
    }

    public void setVip_avatar(String vip_avatar) {
        this.vip_avatar = vip_avatar;
    }

    public int getMk_vip() {
        return mk_vip;
    }

    public void setMk_vip(int mk_vip) {
        this.mk_vip = mk_vip;
    }

    public int getShua_ke() {
        return shua_ke;
    }

    public void setShua_ke(int shua_ke) {
        this.shua_ke = shua_ke;
    }

    public int getUser_border() {
        return user_border;
    }

    public void setUser_border(int user_border) {
        this.user_border = user_border;
    }

    public int getGlamour_label() {
        return glamour_label;
    }

    public void setGlamour_label(int glamour_label) {
        this.glamour_label = glamour_label;
    }

    public int getGlory_label() {
        return glory_label;
    }

    public void setGlory_label(int glory_label) {
        this.glory_label = glory_label;
    }

    public String getMatchmaker_teacher() {
        return matchmaker_teacher;
    }

    public void setMatchmaker_teacher(String matchmaker_teacher) {
        this.matchmaker_teacher = matchmaker_teacher;
    }

    public int getMatchmaker_yuelao_id() {
        return matchmaker_yuelao_id;
    }

    public void setMatchmaker_yuelao_id(int matchmaker_yuelao_id) {
        this.matchmaker_yuelao_id = matchmaker_yuelao_id;
    }

    public String getMatchmaker_yuelao_img() {
        return matchmaker_yuelao_img;
    }

    public void setMatchmaker_yuelao_img(String matchmaker_yuelao_img) {
        this.matchmaker_yuelao_img = matchmaker_yuelao_img;
    }

    public String getStar_integral_id() {
        return star_integral_id;
    }

    public void setStar_integral_id(String star_integral_id) {
        this.star_integral_id = star_integral_id;
    }

    public String getStar_integral_endtime() {
        return star_integral_endtime;
    }

    public void setStar_integral_endtime(String star_integral_endtime) {
        this.star_integral_endtime = star_integral_endtime;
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

    public List<ImgBean> getImg() {
        return img;
    }

    /**
     * Stores the list reference itself, so later changes made by the caller show through getImg.
     */
    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    /**
     * Static nested, so a decoder can create it without an outer TargetUserData instance.
     */
    public static class ImgBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
