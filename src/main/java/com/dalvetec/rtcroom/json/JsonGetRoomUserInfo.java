/*
 * Response model for a user's profile in a room. data holds the nested user profile, the int
 * status, is_friends and is_vip flags, couples as raw JSON text, and a list of GuardianBean.
 * Because couples stays a string, it must be parsed separately, for example with
 * CouplesBean.objectFromData, before its avatar and type can be read.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonGetRoomUserInfo extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The profile fields are read through getUser(), which is null when the key is absent.
         */
        private UserBean user;
        /**
         * status, is_friends and is_vip are int flags that this class does not interpret.
         */
        private int status;
        private int is_friends;
        private int is_vip;
        // 情侣信息（JSON 文本，见 CouplesBean）
        private String couples;
        /**
         * Each guardian entry carries only an avatar.
         */
        private List<GuardianBean> guardian;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_friends() {
            return is_friends;
        }

        public void setIs_friends(int is_friends) {
            this.is_friends = is_friends;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getCouples() {
            return couples;
        }

        public void setCouples(String couples) {
            this.couples = couples;
        }

        public List<GuardianBean> getGuardian() {
            return guardian;
        }

        public void setGuardian(List<GuardianBean> guardian) {
            this.guardian = guardian;
        }

        public static class UserBean {
            private String user_nickname;
            private String avatar;
            private String signature;
            private int sex;
            private int age;
            private String province;
            private String city;
            /**
             * matchmaker_yuelao_img is a string kept next to avatar; this class does not interpret
             * it.
             */
            private String matchmaker_yuelao_img;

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

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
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

            public String getMatchmaker_yuelao_img() {
                return matchmaker_yuelao_img;
            }

            public void setMatchmaker_yuelao_img(String matchmaker_yuelao_img) {
                this.matchmaker_yuelao_img = matchmaker_yuelao_img;
            }
        }
    }
}
