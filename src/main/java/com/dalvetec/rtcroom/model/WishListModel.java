/*
 * Holds one wish entry: its own id, a gift id, name and image, two int counts g_num and g_now_num,
 * and a list of TopUserBean head images. It has no logic beyond getters and setters.
 */
package com.dalvetec.rtcroom.model;

import java.util.List;

public class WishListModel {
    private int id;
    private int g_id;
    private String g_name;
    private String img;
    /**
     * Both counts are ints that default to 0. Any ratio such as g_now_num / g_num must guard g_num
     * == 0, and with ints 3 / 5 gives 0, not 0.6.
     */
    private int g_num;
    private int g_now_num;
    /**
     * Null until set; the getter hands back the same list object.
     */
    private List<TopUserBean> top_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getG_id() {
        return g_id;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getG_num() {
        return g_num;
    }

    public void setG_num(int g_num) {
        this.g_num = g_num;
    }

    public int getG_now_num() {
        return g_now_num;
    }

    public void setG_now_num(int g_now_num) {
        this.g_now_num = g_now_num;
    }

    public List<TopUserBean> getTop_user() {
        return top_user;
    }

    public void setTop_user(List<TopUserBean> top_user) {
        this.top_user = top_user;
    }

    public static class TopUserBean {
        private String head_image;

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }
    }
}
