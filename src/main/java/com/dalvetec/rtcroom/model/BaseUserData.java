/*
 * Carries a user's profile fields and lets them cross Android component boundaries as a
 * Parcelable. Instead of writing each field, writeToParcel turns the whole object into one JSON
 * string with fastjson, and CREATOR parses that string back into a new instance. Both sides
 * therefore rely on the same fastjson mapping of getters and setters, and every field here has a
 * public pair of them.
 */
package com.dalvetec.rtcroom.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;

public class BaseUserData implements Parcelable {
    private String id;
    private String user_nickname;
    private String avatar;
    private int sex;
    private int age;
    private String province;
    private String city;
    private int is_vip;
    private String is_online;
    private String room_type;
    private int location;

    /**
     * No-argument constructor that fastjson uses to build the object during createFromParcel.
     */
    public BaseUserData() {
    }

    // 以 JSON 文本写入 Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field reaches the parcel only if fastjson serializes it, which here means giving
        // it a public getter. The flags argument is ignored.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<BaseUserData> CREATOR = new Creator<BaseUserData>() {
        @Override
        public BaseUserData createFromParcel(Parcel in) {
            // Reads exactly the one string written by writeToParcel; a parcel written any other
            // way won't parse into this type.
            return JSON.parseObject(in.readString(), BaseUserData.class);
        }

        @Override
        public BaseUserData[] newArray(int size) {
            // Array slots start null.
            return new BaseUserData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
