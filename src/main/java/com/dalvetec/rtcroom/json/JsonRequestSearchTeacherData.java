/*
 * Wraps one DataBean profile holding id, nickname, avatar, sex, age, address, an is_vip flag and
 * matchmaker_yuelao_img. Every member is a plain field with a getter and setter, with no checks.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;

public class JsonRequestSearchTeacherData extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * The field is named nickname here, while TacherBean in JsonRequestTeacherData uses
         * user_nickname. The two beans cannot be copied into each other field by field by name.
         */
        private String nickname;
        private String avatar;
        /**
         * sex, age and is_vip are ints that read 0 when the value was never set.
         */
        private int sex;
        private int age;
        private String address;
        private int is_vip;
        /**
         * Returned unchanged as text. It may be null, so a caller loading it must check first.
         */
        private String matchmaker_yuelao_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getMatchmaker_yuelao_img() {
            return matchmaker_yuelao_img;
        }

        public void setMatchmaker_yuelao_img(String matchmaker_yuelao_img) {
            this.matchmaker_yuelao_img = matchmaker_yuelao_img;
        }
    }
}
