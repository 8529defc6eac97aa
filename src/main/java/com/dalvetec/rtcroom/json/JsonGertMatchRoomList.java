/*
 * Response model for match rooms. data holds a list in which each entry combines room fields (id,
 * uid, name, avatar, is_type) with a profile (nickname, avatar, sex, age, province, city). Unlike
 * the make-friend list, this one has no nested user list, and sex and age arrive as strings. Names
 * follow the server's snake_case keys.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonGertMatchRoomList extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private String uid;
            private String room_name;
            private String room_avatar;
            /**
             * Numeric type flag; this class does not interpret its values.
             */
            private int is_type;
            private String user_nickname;
            /**
             * A second picture string, separate from room_avatar.
             */
            private String avatar;
            /**
             * sex and age are strings here, while other models in this package use int, so parse
             * them before any numeric comparison.
             */
            private String sex;
            private String age;
            private String province;
            private String city;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_avatar() {
                return room_avatar;
            }

            public void setRoom_avatar(String room_avatar) {
                this.room_avatar = room_avatar;
            }

            public int getIs_type() {
                return is_type;
            }

            public void setIs_type(int is_type) {
                this.is_type = is_type;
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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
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
        }
    }
}
