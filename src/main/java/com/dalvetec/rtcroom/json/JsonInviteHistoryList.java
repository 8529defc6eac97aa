/*
 * Holds a list of DataBean entries. Each entry pairs user profile fields (nickname, avatar, sex,
 * age, province, city and an is_vip flag) with room_id, room_type and a time string. Every member
 * is a plain field with a getter and setter, and nothing is parsed, checked or derived here.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonInviteHistoryList extends JsonRequestBase {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is a String while room_id is an int, so the two cannot be compared or swapped without
         * converting one of them.
         */
        private String id;
        private String user_nickname;
        private String avatar;
        private int sex;
        private int age;
        private String province;
        private String city;
        private int is_vip;
        /**
         * room_id is an int here, so an absent value reads 0 rather than null. A caller that turns
         * it into text for a lookup must convert it first.
         */
        private int room_id;
        private String room_type;
        /**
         * time is kept as raw text with no format applied in this class, so sorting by it or
         * showing it needs parsing elsewhere.
         */
        private String time;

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

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
