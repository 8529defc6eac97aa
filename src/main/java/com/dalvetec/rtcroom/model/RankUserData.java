/*
 * Holds one ranking entry: the user's nickname, avatar and sex, an is_guardian int flag, a
 * gift_coin string, and a list of GiftListBean rows that each pair an image with a count. Getters
 * return the stored values and list directly, with no copying or checks.
 */
package com.dalvetec.rtcroom.model;

import java.util.List;

public class RankUserData {
    private String user_nickname;
    private String avatar;
    private int sex;
    private int is_guardian;
    /**
     * Coin total kept as text; parse it before sorting or summing, since string order differs from
     * numeric order ("9" sorts after "10").
     */
    private String gift_coin;
    private List<GiftListBean> gift_list;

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

    public int getIs_guardian() {
        return is_guardian;
    }

    public void setIs_guardian(int is_guardian) {
        this.is_guardian = is_guardian;
    }

    public String getGift_coin() {
        return gift_coin;
    }

    public void setGift_coin(String gift_coin) {
        this.gift_coin = gift_coin;
    }

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<GiftListBean> gift_list) {
        this.gift_list = gift_list;
    }

    public static class GiftListBean {
        private String img;
        /**
         * The count is also a String, so "12" must be parsed before it can be added to another
         * count.
         */
        private String gift_count;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGift_count() {
            return gift_count;
        }

        public void setGift_count(String gift_count) {
            this.gift_count = gift_count;
        }
    }
}
