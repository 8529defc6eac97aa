/*
 * Holds the live-room logic shared by the host and viewer sides. It owns a LiveMsgBusiness that is
 * built on first use and registers this object as that dispatcher's callback, so decoded room
 * messages come back into the onMsg handlers here. The callback given to setBusinessCallback is
 * what getBaseBusinessCallback hands to BaseBusiness. Subclasses with their own callback type pass
 * the same object up here, so both levels hold one callback.
 */
package com.dalvetec.rtcroom.business;

import com.dalvetec.rtcroom.inter.ILiveActivity;
import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.rtcroom.msg.CustomMsgKickOutRoom;
import com.dalvetec.rtcroom.msg.CustomMsgRedPacket;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgSystemCloseLive;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.rtcroom.msg.CustomMsgViewerQuit;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.modle.custommsg.CustomMsgAutoText;
import com.dalvetec.voice.modle.custommsg.CustomMsgText;

public class LiveBusiness extends LiveBaseBusiness implements LiveMsgBusiness.LiveMsgBusinessCallback{

    /**
     * Stays null until the first getMsgBusiness call, then the same instance is reused.
     */
    private LiveMsgBusiness mMsgBusiness;

    private LiveBusinessCallback mBusinessCallback;

    public LiveBusiness(ILiveActivity activity) {
        super(activity);
    }

    public void setBusinessCallback(LiveBusinessCallback businessCallback) {
        mBusinessCallback = businessCallback;
    }

    /**
     * Builds the dispatcher on first use and wires this object in as its callback before returning
     * it. This order matters because the dispatcher calls its callback without a null check.
     */
    public LiveMsgBusiness getMsgBusiness(){
        if (mMsgBusiness == null){
            mMsgBusiness = new LiveMsgBusiness();
            mMsgBusiness.setBusinessCallback(this);
        }
        return mMsgBusiness;
    }

    /**
     * BaseBusiness gets its callback through this method, so the value stays null until
     * setBusinessCallback is called.
     */
    @Override
    protected BaseBusiness.BaseBusinessCallback getBaseBusinessCallback() {
        return mBusinessCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMsgGift(CustomLiveGiftMsg msg) {

    }

    @Override
    public void onMsgApplyLinkMic(CustomMsgApplyLinkMic msg) {

    }

    @Override
    public void onMsgAcceptLinkMic(CustomMsgCreaterAcceptLinkMicApply msg) {

    }

    @Override
    public void onMsgViewerJoin(CustomMsgViewerJoin customMsgViewerJoin) {

    }

    @Override
    public void onMsgViewerQuit(CustomMsgViewerQuit customMsgViewerQuit) {

    }

    @Override
    public void onMsgViewerAcceptLinkMicInvite(CustomMsgViewerAcceptLinkMicInvite msg) {

    }

    @Override
    public void onMsgLiveMsg(CustomMsgText customMsgText) {

    }

    @Override
    public void onMsgLiveAutoMsg(CustomMsgAutoText msg) {

    }

    @Override
    public void onMsgSystemCloseLive(CustomMsgSystemCloseLive customMsgSystemCloseLive) {

    }

    @Override
    public void onMsgStopLinkMic(CustomMsgStopLinkMic msg) {

    }

    @Override
    public void onMsgKickOutRoomMsg(CustomMsgKickOutRoom msg) {

    }

    @Override
    public void onMsgRedPacket(CustomMsgRedPacket msg) {

    }

    /**
     * Adds no methods of its own; it gives the host and viewer callback types one shared live-room
     * parent to extend.
     */
    public interface LiveBusinessCallback extends BaseBusinessCallback{


    }

}
