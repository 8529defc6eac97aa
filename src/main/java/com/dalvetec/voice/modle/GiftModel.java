/*
 * Plain data holder for one gift entry: an id, name, img and svga strings, a coin amount kept as
 * text, and the ints giftnum, is_select and room_divide_info. It has no logic beyond getters and
 * setters.
 */
package com.dalvetec.voice.modle;

public class GiftModel {
    private int id;
    private String name;
    private String img;
    private String svga;
    /**
     * coin is a String, so any arithmetic needs parsing first, and an unset value is null rather
     * than 0.
     */
    private String coin;
    /**
     * The int fields default to 0 when never set, so 0 also means not provided.
     */
    private int giftnum;
    private int is_select;
    private int room_divide_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getGiftnum() {
        return giftnum;
    }

    public void setGiftnum(int giftnum) {
        this.giftnum = giftnum;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getRoom_divide_info() {
        return room_divide_info;
    }

    public void setRoom_divide_info(int room_divide_info) {
        this.room_divide_info = room_divide_info;
    }
}
