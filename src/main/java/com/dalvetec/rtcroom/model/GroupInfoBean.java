/*
 * Plain holder for a group's fields: a uid, group id, name, image, introduction and sum, all
 * stored as strings with a getter and setter each and no logic.
 */
package com.dalvetec.rtcroom.model;

public class GroupInfoBean {
    private String uid;
    private String groupid;
    private String name;
    private String img;
    private String introduction;
    /**
     * sum is a String rather than a number, so counting or comparing it needs parsing first and
     * may meet null.
     */
    private String sum;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
