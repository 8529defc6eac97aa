/*
 * Mutable holder for a selected gift: its id, name, static image, SVGA animation URL, couples mark
 * and room_divide_info. It has only getters and setters, with no validation or logic. The int
 * fields stay 0 and the String fields stay null until a setter is called, so a receiver sees
 * defaults for anything the sender did not set.
 */
package com.dalvetec.voice.ui;

public class CuckooSelectGiftEvent {
    private int giftId;
    private String giftname;
    private String gifSvgaUrl;
    private String giftImg;
    private int selectGiftCouplesMark;

    /**
     * Stored and returned exactly as set; this class gives the value no meaning and no range.
     */
    private int room_divide_info;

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

    public int getSelectGiftCouplesMark() {
        return selectGiftCouplesMark;
    }

    public void setSelectGiftCouplesMark(int selectGiftCouplesMark) {
        this.selectGiftCouplesMark = selectGiftCouplesMark;
    }

}
