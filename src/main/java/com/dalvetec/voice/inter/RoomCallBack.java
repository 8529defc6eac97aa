/*
 * Declares the room operations that a room screen hands to one implementer, which carries them
 * out. The interface holds no state and sets no call order. Several operations are overloaded on
 * their parameter types, so an implementer must handle every form.
 */
package com.dalvetec.voice.inter;

import com.dalvetec.voice.modle.MicManBean;
import com.dalvetec.voice.modle.RoomInfoBean;
import com.dalvetec.voice.ui.live.service.LiveRoomEvent;

public interface RoomCallBack {
    void upMic(boolean isUp,int wheat);
    void applyMic(int wheat);
    void applyMic(String wheat);
    void kickOut(String userId);
    void setAdmin(boolean isAdmin,String userId);
    void sendMsg(String msg);
    void sendEmoj(String emoj);
    void muteMe(boolean isMute);
    void enableInEarMonitoring(boolean isEnable);
    void cancelApply();
    /**
     * managerOtherMic takes its target as a LiveRoomEvent.UserBean here and as a
     * MicManBean.ListBean below, sometimes with extra id strings.
     */
    void managerOtherMic(boolean isstop, LiveRoomEvent.UserBean microphoneData);
    void managerOtherMic(boolean isstop, String micId,LiveRoomEvent.UserBean microphoneData,String sendId);
    void canSendMessage(boolean isSend,String barTime);
    void managerOtherMic(boolean isstop, MicManBean.ListBean microphoneData, String micId);
    void clearTicket(String userId);
    void sendGif(RoomInfoBean.EvenWheatBean evenWheatBeans, String glId, String couplesId, String link, String tag, int sendNum, String toUserIds, String toUserName, int type);
    void setWheatStatus(int whichmic,boolean killStatus);
    void setVoiceRever(int type);
    void setVolume(int value);
    void openRankList(String roomId,String rankType);
}
