/*
 * Mutable holder for a selected VIP gift. It has the same six fields as CuckooSelectGiftEvent: id,
 * name, image, SVGA URL, couples mark and room_divide_info. It is a separate type, so it can be
 * sent and handled apart from the other gift events. It has only getters and setters, with no
 * checks, and unset values keep their Java defaults.
 */
package com.dalvetec.voice.ui;

public class CuckooSelectVipGiftEvent {
    private int giftId;
    private String giftname;
    private String gifSvgaUrl;
    private String giftImg;
    private int selectGiftCouplesMark;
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
