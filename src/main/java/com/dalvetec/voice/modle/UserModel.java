/*
 * Carries one user's profile: the identity fields id and user_id, token and user_sig, display and
 * profile data, many int flags and counters, and four extra sender fields. It implements
 * Parcelable by turning the whole object into one fastjson string and parsing it back, so it can
 * travel in Intents and Bundles without per-field parcel code. CustomMsg copies the logged-in user
 * into one of these to act as a message sender. TIMMsgModel builds a bare one from an IM sender id
 * when a message carries no sender.
 */
package com.dalvetec.voice.modle;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;

public class UserModel implements Parcelable {
    /**
     * id and user_id are both Strings. TIMMsgModel fills both with the same IM sender id when a
     * message lacks a sender, so code reading either one gets a value in that case.
     */
    private String id;
    private String user_id;
    /**
     * token and user_sig are the two fields the CustomMsg constructor sets to null on its sender
     * copy. As a result they are absent from the default sender it puts into custom messages.
     */
    private String token;
    private String user_sig;
    /**
     * luck is an int and reads 0 when the source omits it.
     */
    private int luck;
    private String user_nickname;
    private String avatar;
    private int sex;
    private int age;
    private String province;
    private String city;
    /**
     * level, coin, height and marriage are Strings, so numeric use needs parsing, and an unset
     * value is null rather than 0.
     */
    private String level;
    private String coin;
    private String mobile;
    private String signature;
    private String height;
    private String marriage;
    /**
     * is_online is a String while the other is_ flags below are ints, so checks on it must compare
     * strings, not numbers.
     */
    private String is_online;
    /**
     * The int flags default to 0 when the source JSON omits them, so 0 also means not provided.
     */
    private int is_reg_perfect;
    private int is_auth;
    private int is_auth_video;
    private String user_auth_status;
    private int is_couples;
    private int is_new;
    private int is_star;
    private int is_stealth;
    private int is_vip;
    private String vip_avatar;
    private String vip_special;
    private int mk_vip;
    private int shua_ke;
    private int user_border;
    private int glamour_label;
    private int glory_label;
    /**
     * couples, guardian, public_group and matchmaker_teacher are plain Strings; this class does
     * not parse any structure that may be inside them.
     */
    private String couples;
    private String guardian;
    private String public_group;
    private String matchmaker_teacher;
    /**
     * matchmaker_yuelao_id is an int while star_integral_id is a String, so the two ids need
     * different handling.
     */
    private int matchmaker_yuelao_id;
    private String star_integral_id;
    private String star_integral_endtime;
    // 以下为砸蛋消息发送者携带的字段
    private String send_msg;
    private String img;
    /**
     * sum and money are Strings like coin, so any totals carried here need parsing too.
     */
    private String sum;
    private String money;

    /**
     * The no-argument constructor that TIMMsgModel calls directly; all fields start at null or 0.
     */
    public UserModel() {
    }

    // 以 JSON 文本写入 Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every property with a getter goes into this single string, token and user_sig included,
        // and flags is ignored. The reader must consume exactly one string, as createFromParcel
        // does, or it falls out of step with the rest of the parcel.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    /**
     * Android finds the Parcelable creator by this exact field name, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            // Reverses writeToParcel by reading the one JSON string and parsing it. The result is
            // a new object, not the instance that was written.
            return JSON.parseObject(in.readString(), UserModel.class);
        }

        @Override
        public UserModel[] newArray(int size) {
            // Only allocates the array; its elements stay null until the platform fills them.
            return new UserModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public int getIs_reg_perfect() {
        return is_reg_perfect;
    }

    public void setIs_reg_perfect(int is_reg_perfect) {
        this.is_reg_perfect = is_reg_perfect;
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

    public String getUser_auth_status() {
        return user_auth_status;
    }

    public void setUser_auth_status(String user_auth_status) {
        this.user_auth_status = user_auth_status;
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

    public String getVip_special() {
        return vip_special;
    }

    public void setVip_special(String vip_special) {
        this.vip_special = vip_special;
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

    public String getCouples() {
        return couples;
    }

    public void setCouples(String couples) {
        this.couples = couples;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getPublic_group() {
        return public_group;
    }

    public void setPublic_group(String public_group) {
        this.public_group = public_group;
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

    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
