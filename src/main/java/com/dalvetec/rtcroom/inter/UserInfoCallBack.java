/*
 * Callback of seven user actions, each passed only ids, names or a location int, so implementers
 * resolve anything else themselves.
 */
package com.dalvetec.rtcroom.inter;

public interface UserInfoCallBack {
    void kinkOutMic(String uid, int location);

    void kinkOutRoom(String toInfoUid);

    void sendAtMessage(String nickname,String userId);

    void lookMicManageDialog();

    void inviteUser(String uid, int location);

    void showGiftView(String toInfoUid,String avatar,String nickname);

    void clickCouple(String coupleUid);
}
