/*
 * Wraps one DataBean that groups a UserBean of profile text with two lists, one of GroupInfoBean
 * and one of UserGiftData. A reader goes from getData to getUser, getPublic_group or getGift_list.
 * Each step can return null if that part was never set, so checks are needed at every level.
 * GuardianListBean is declared inside DataBean as a separate flat record. Every member is a plain
 * field with a getter and setter, with no checks or conversion.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.GroupInfoBean;
import com.dalvetec.rtcroom.model.UserGiftData;
import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonGetUserInfo extends JsonRequestBase {
    /**
     * This holds one object, not a list, and it stays null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Nested one level below data, so a caller reaching it goes through two getters, either of
         * which may yield null.
         */
        private UserBean user;
        /**
         * Both lists use model types defined outside this class. The getters return the stored
         * list objects themselves, so sorting or filtering them in place changes this response.
         */
        private List<GroupInfoBean> public_group;
        private List<UserGiftData> gift_list;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<GroupInfoBean> getPublic_group() {
            return public_group;
        }

        public void setPublic_group(List<GroupInfoBean> public_group) {
            this.public_group = public_group;
        }

        public List<UserGiftData> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<UserGiftData> gift_list) {
            this.gift_list = gift_list;
        }

        /**
         * Every profile field here is a String, including height and monthly_income. Any numeric
         * use needs the caller to parse the value and to handle null or non-numeric text there.
         */
        public static class UserBean {
            private String height;
            private String diploma;
            private String monthly_income;
            private String professional;
            private String marriage;
            private String personals;

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getDiploma() {
                return diploma;
            }

            public void setDiploma(String diploma) {
                this.diploma = diploma;
            }

            public String getMonthly_income() {
                return monthly_income;
            }

            public void setMonthly_income(String monthly_income) {
                this.monthly_income = monthly_income;
            }

            public String getProfessional() {
                return professional;
            }

            public void setProfessional(String professional) {
                this.professional = professional;
            }

            public String getMarriage() {
                return marriage;
            }

            public void setMarriage(String marriage) {
                this.marriage = marriage;
            }

            public String getPersonals() {
                return personals;
            }

            public void setPersonals(String personals) {
                this.personals = personals;
            }
        }

        /**
         * A flat record of nickname, avatar, sex, age, province, city and is_vip. Unlike UserBean
         * it mixes int and String fields, and its ints read 0 when never set.
         */
        public static class GuardianListBean {
            private String user_nickname;
            private String avatar;
            private int sex;
            private int age;
            private String province;
            private String city;
            private int is_vip;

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
        }
    }
}
