/*
 * Five click handlers that take no arguments, so implementers must hold any state they need.
 */
package com.dalvetec.rtcroom.inter;

public interface RtcMatchRoomUserInfoViewCallback {
    void onClickUserInfo();

    void onClickRank();

    void onClickFollow();

    void onClickFlower();

    void onClickSendGift();
}
