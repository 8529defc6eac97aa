/*
 * Mutable holder for a gift chosen from the user's own gifts. It carries the id, name, image, SVGA
 * URL and room_divide_info, and adds a num field but has no couples mark. It has only getters and
 * setters. Unset ints read 0 and unset Strings read null.
 */
package com.dalvetec.voice.ui;

public class CuckooSelectMyGiftEvent {
    private int giftId;
    private String giftname;
    private String gifSvgaUrl;
    private String giftImg;
    private int room_divide_info;

    /**
     * The quantity is kept as a String and never parsed or checked here, so any conversion and
     * error handling belongs to the caller.
     */
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getRoom_divide_info() {
        return room_divide_info;
    }

    public void setRoom_divide_info(int room_divide_info) {
        this.room_divide_info = room_divide_info;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGifSvgaUrl() {
        return gifSvgaUrl;
    }

    public void setGifSvgaUrl(String gifSvgaUrl) {
        this.gifSvgaUrl = gifSvgaUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }
}
