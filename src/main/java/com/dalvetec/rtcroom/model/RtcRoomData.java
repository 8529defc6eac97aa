/*
 * Describes one room and a list of per-user entries as a Serializable object graph. The top level
 * holds an int room id, a uid, nickname, avatar, room_type, group_id and mrc_num. Its wheat_list
 * holds one WheatListBean per entry, and each of those holds a ranking_list of RankingListBean
 * avatars. Every class in the chain implements Serializable, so Java serialization can write the
 * whole graph as long as the lists themselves are serializable. No method does more than read or
 * write its field.
 */
package com.dalvetec.rtcroom.model;

import java.io.Serializable;
import java.util.List;

public class RtcRoomData implements Serializable {
    /**
     * The room id is an int here while uid is a String, so matching ids from string sources needs
     * a conversion.
     */
    private int id;
    private String uid;
    private String user_nickname;
    private String avatar;
    private String room_type;
    private String group_id;
    /**
     * Int that reads 0 until set.
     */
    private int mrc_num;
    /**
     * Entries keep whatever order the setter receives; nothing here sorts them or indexes them by
     * location.
     */
    private List<WheatListBean> wheat_list;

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

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getMrc_num() {
        return mrc_num;
    }

    public void setMrc_num(int mrc_num) {
        this.mrc_num = mrc_num;
    }

    /**
     * Returns the live list, so edits by callers change this object.
     */
    public List<WheatListBean> getWheat_list() {
        return wheat_list;
    }

    public void setWheat_list(List<WheatListBean> wheat_list) {
        this.wheat_list = wheat_list;
    }

    /**
     * Must stay Serializable: writing the outer object also writes every element of wheat_list,
     * and a non-serializable element would make serialization throw NotSerializableException.
     */
    public static class WheatListBean implements Serializable {
        private String user_id;
        private String user_nickname;
        private String avatar;
        private int sex;
        /**
         * birthday is kept as a String and this class stores no age, so any age has to be worked
         * out from it elsewhere.
         */
        private String birthday;
        private String province;
        private String city;
        /**
         * location is an int and reads 0 when unset, which is indistinguishable from an explicit
         * 0.
         */
        private int location;
        private int is_open;
        /**
         * is_friends, is_ban_room and is_kick_out are Strings while is_open is an int. The strings
         * need equals comparisons and can be null; the int reads 0 by default.
         */
        private String is_friends;
        private String stream_id;
        /**
         * gift_sum is text but earnings and love_sum are ints, so only the latter two can be added
         * without parsing.
         */
        private String gift_sum;
        private String is_ban_room;
        private String is_kick_out;
        private int earnings;
        private int love_sum;
        private String matchmaker_yuelao_img;
        private List<RankingListBean> ranking_list;
        /**
         * A plain, non-transient boolean, so it is serialized along with the rest; it starts
         * false.
         */
        private boolean selected;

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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public String getIs_friends() {
            return is_friends;
        }

        public void setIs_friends(String is_friends) {
            this.is_friends = is_friends;
        }

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        public String getGift_sum() {
            return gift_sum;
        }

        public void setGift_sum(String gift_sum) {
            this.gift_sum = gift_sum;
        }

        public String getIs_ban_room() {
            return is_ban_room;
        }

        public void setIs_ban_room(String is_ban_room) {
            this.is_ban_room = is_ban_room;
        }

        public String getIs_kick_out() {
            return is_kick_out;
        }

        public void setIs_kick_out(String is_kick_out) {
            this.is_kick_out = is_kick_out;
        }

        public int getEarnings() {
            return earnings;
        }

        public void setEarnings(int earnings) {
            this.earnings = earnings;
        }

        public int getLove_sum() {
            return love_sum;
        }

        public void setLove_sum(int love_sum) {
            this.love_sum = love_sum;
        }

        public String getMatchmaker_yuelao_img() {
            return matchmaker_yuelao_img;
        }

        public void setMatchmaker_yuelao_img(String matchmaker_yuelao_img) {
            this.matchmaker_yuelao_img = matchmaker_yuelao_img;
        }

        public List<RankingListBean> getRanking_list() {
            return ranking_list;
        }

        public void setRanking_list(List<RankingListBean> ranking_list) {
            this.ranking_list = ranking_list;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Also Serializable, for the same reason as its enclosing class; it holds only an avatar
         * string.
         */
        public static class RankingListBean implements Serializable {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
