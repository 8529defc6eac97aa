/*
 * Callback whose single method, onUserIconClick, receives a user's uid string.
 */
package com.dalvetec.rtcroom.inter;

public interface RoomMsgCallBack {
    void onUserIconClick(String uid);
}
