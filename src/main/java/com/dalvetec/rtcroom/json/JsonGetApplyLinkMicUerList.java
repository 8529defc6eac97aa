/*
 * Response model for mic-link applications. It holds the applying and adopt counts and a list of
 * applicants, each with an id, nickname, avatar, sex, age, location and three int flags. Unlike
 * most models here, the list sits directly on the response rather than under data.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonGetApplyLinkMicUerList extends JsonRequestBase {
    // 申请中人数与已上麦人数
    private int applying;
    private int adopt;
    private List<ListBean> list;

    public int getApplying() {
        return applying;
    }

    public void setApplying(int applying) {
        this.applying = applying;
    }

    public int getAdopt() {
        return adopt;
    }

    public void setAdopt(int adopt) {
        this.adopt = adopt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * user_id is a string, so compare ids with equals, not ==.
         */
        private String user_id;
        private String user_nickname;
        private String avatar;
        private int sex;
        private int age;
        private String province;
        private String city;
        /**
         * is_vip, is_open and status are int flags that this class does not interpret; callers
         * compare them against the server's codes.
         */
        private int is_vip;
        private int is_open;
        private int status;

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

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
