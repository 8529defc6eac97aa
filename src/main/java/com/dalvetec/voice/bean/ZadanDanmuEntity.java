/*
 * Mutable holder for one ZadanDanmuEntity record: int type and showTime, plus send_msg, img, sum
 * and money as strings, each exposed through an unchecked getter and setter.
 */
package com.dalvetec.voice.bean;

public class ZadanDanmuEntity {
    private int type;
    private int showTime;
    private String send_msg;
    private String img;
    /**
     * sum and money are strings, so any arithmetic on them needs the caller to parse them and cope
     * with null or non-numeric text.
     */
    private String sum;
    private String money;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
