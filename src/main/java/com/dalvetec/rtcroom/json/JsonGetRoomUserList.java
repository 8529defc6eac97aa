/*
 * Carries a list of per-user records, each a flat DataBean holding id, nickname, avatar, sex, age,
 * city and the int fields is_vip and is_wheat. There is no logic. Every member is a field with a
 * plain getter and setter, and the accessor names follow the underscored field names exactly, as
 * in getUser_id.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonGetRoomUserList extends JsonRequestBase {
    /**
     * This is null until setData runs. getData returns this same list object rather than a copy,
     * so a change one caller makes to it is seen by every other holder of this response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This class is static, so it can be created without an enclosing instance. Its int fields
     * read 0 when never set, and that cannot be told apart from an explicit 0.
     */
    public static class DataBean {
        private String user_id;
        private String user_nickname;
        private String avatar;
        private int sex;
        private int age;
        private String city;
        private int is_vip;
        private int is_wheat;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public int getIs_wheat() {
            return is_wheat;
        }

        public void setIs_wheat(int is_wheat) {
            this.is_wheat = is_wheat;
        }
    }
}
