/*
 * Carries three top-level fields: a banner list of BannerBean images, one master TacherBean and a
 * tacher list of TacherBean. master and tacher share the TacherBean type, so the same display code
 * can take an entry from either. Each of the three is null until its own setter runs, and getters
 * return the stored objects, not copies. TacherBean mixes int flags with a String count.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonRequestTeacherData extends JsonRequestBase {
    private List<BannerBean> banner;
    /**
     * A single TacherBean kept apart from the tacher list. Nothing here keeps it out of that list,
     * so the same person may appear in both.
     */
    private TacherBean master;
    /**
     * A list of the same type as master, returned as the stored list itself.
     */
    private List<TacherBean> tacher;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public TacherBean getMaster() {
        return master;
    }

    public void setMaster(TacherBean master) {
        this.master = master;
    }

    public List<TacherBean> getTacher() {
        return tacher;
    }

    public void setTacher(List<TacherBean> tacher) {
        this.tacher = tacher;
    }

    /**
     * Holds only an image string, null until set.
     */
    public static class BannerBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Serves both master and the tacher list entries, so a new field added here shows up in both
     * places.
     */
    public static class TacherBean {
        /**
         * id is a String, unlike the int flags beside it.
         */
        private String id;
        private String user_nickname;
        private String avatar;
        private int sex;
        private int age;
        private String address;
        private int is_vip;
        /**
         * is_online, is_official and reference are ints with no constants here, and each reads 0
         * when unset.
         */
        private int is_online;
        private int is_official;
        private int reference;
        /**
         * count is a String while the flags are ints, so numeric use needs parsing and a null
         * check.
         */
        private String count;
        private String matchmaker_yuelao_img;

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

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public int getIs_official() {
            return is_official;
        }

        public void setIs_official(int is_official) {
            this.is_official = is_official;
        }

        public int getReference() {
            return reference;
        }

        public void setReference(int reference) {
            this.reference = reference;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getMatchmaker_yuelao_img() {
            return matchmaker_yuelao_img;
        }

        public void setMatchmaker_yuelao_img(String matchmaker_yuelao_img) {
            this.matchmaker_yuelao_img = matchmaker_yuelao_img;
        }
    }
}
