/*
 * Routes the custom IM group messages of a live room to typed handlers. MsgBusiness.parseMsg sends
 * group traffic to onMsgGroup, which reads the custom message type and picks the matching
 * protected method. That method takes the decoded payload out of MsgModel and passes it to the
 * single LiveMsgBusinessCallback. The callback must be set before the first message arrives,
 * because the handlers call it without a null check.
 */
package com.dalvetec.rtcroom.business;

import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.rtcroom.msg.CustomMsgKickOutRoom;
import com.dalvetec.rtcroom.msg.CustomMsgRedPacket;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgSystemCloseLive;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.rtcroom.msg.CustomMsgViewerQuit;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.modle.custommsg.CustomMsgAutoText;
import com.dalvetec.voice.modle.custommsg.CustomMsgText;
import com.dalvetec.voice.modle.custommsg.MsgModel;

public class LiveMsgBusiness extends MsgBusiness{
    /**
     * The one receiver for every routed message; LiveBusiness.getMsgBusiness sets it to itself
     * right after building this object.
     */
    private LiveMsgBusinessCallback mBusinessCallback;

    public void setBusinessCallback(LiveMsgBusinessCallback callback) {
        mBusinessCallback = callback;
    }

    /**
     * Calls the base hook first, then tests the type against each known constant in turn; a type
     * that matches none of them is dropped and no callback runs. Example: a MSG_GIFT message
     * passes the viewer, link-mic and system checks without a match, reaches onMsgGift, and the
     * callback receives getCustomLiveGiftMsg().
     */
    @Override
    protected void onMsgGroup(MsgModel msgModel) {
        super.onMsgGroup(msgModel);
        int type = msgModel.getCustomMsgType();
        if (LiveConstant.CustomMsgType.MSG_VIEWER_JOIN == type){
            onMsgViewerJoin(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_VIEWER_QUIT == type){
            onMsgViewerQuit(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_SYSTEM_CLOSE_LEAVE == type){
            onMsgSystemCloseLive(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_APPLY_LINK_MIC == type){
            onMsgApplyLinkMic(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_CREATER_ACCEPT_LINK_MIC_APPLY == type){
            onMsgAcceptLinkMic(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_VIEWER_ACCEPT_LINK_MIC_INVITE == type){
            onMsgViewAcceptLinkMicInvite(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_STOP_LINK_MIC == type){
            onMsgStopLinkMic(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_GIFT == type){
            onMsgGift(msgModel);
        }else if (LiveConstant.CustomMsgType.MSG_TEXT == type){
            onMsgLiveMsg(msgModel);
        } else if (LiveConstant.CustomMsgType.MSG_CREATER_AUTO_TEXT == type){
            onMsgLiveAutoMsg(msgModel);
        } else if (LiveConstant.CustomMsgType.MSG_KICK_OUT_ROOM == type){
            onMsgKickOutRoomMsg(msgModel);
        } else if (LiveConstant.CustomMsgType.MSG_RED_PACKET == type){
            onMsgRedPacket(msgModel);
        }
    }

    @Override
    protected void onMsgC2C(MsgModel msgModel) {
        super.onMsgC2C(msgModel);
        msgModel.getCustomMsgType();
        msgModel.isPrivateMsg();
    }

    /**
     * Each handler below pairs one MsgModel getter with one callback method. Adding a message type
     * therefore needs a constant check in onMsgGroup, a handler here and a method in
     * LiveMsgBusinessCallback.
     */
    protected void onMsgViewerJoin(MsgModel msgModel) {
        mBusinessCallback.onMsgViewerJoin(msgModel.getCustomMsgViewerJoin());
    }

    protected void onMsgViewerQuit(MsgModel msgModel) {
        mBusinessCallback.onMsgViewerQuit(msgModel.getCustomMsgViewerQuit());
    }

    protected void onMsgSystemCloseLive(MsgModel msgModel) {
        mBusinessCallback.onMsgSystemCloseLive(msgModel.getCustomMsgSystemCloseLive());
    }

    protected void onMsgApplyLinkMic(MsgModel msgModel) {
        mBusinessCallback.onMsgApplyLinkMic(msgModel.getCustomMsgApplyLinkMic());
    }

    protected void onMsgAcceptLinkMic(MsgModel msgModel) {
        mBusinessCallback.onMsgAcceptLinkMic(msgModel.getCustomMsgAcceptLinkMic());
    }

    /**
     * A subclass that overrides this step must use this method's name, which differs from the
     * callback method onMsgViewerAcceptLinkMicInvite that it forwards to.
     */
    protected void onMsgViewAcceptLinkMicInvite(MsgModel msgModel) {
        mBusinessCallback.onMsgViewerAcceptLinkMicInvite(msgModel.getCustomMsgViewerAcceptLinkMicInvite());
    }

    protected void onMsgStopLinkMic(MsgModel msgModel) {
        mBusinessCallback.onMsgStopLinkMic(msgModel.getCustomMsgStopLinkMic());
    }

    protected void onMsgData(MsgModel msgModel) {

    }

    /**
     * Plain chat text and host auto text arrive as separate types and reach separate callback
     * methods.
     */
    protected void onMsgLiveMsg(MsgModel msgModel) {
        mBusinessCallback.onMsgLiveMsg(msgModel.getCustomMsgText());
    }

    protected void onMsgLiveAutoMsg(MsgModel msgModel){
        mBusinessCallback.onMsgLiveAutoMsg(msgModel.getCustomMsgAutoText());
    }

    protected void onMsgKickOutRoomMsg(MsgModel msgModel) {
        mBusinessCallback.onMsgKickOutRoomMsg(msgModel.getCustomMsgKickOutRoom());
    }

    protected void onMsgRedPacket(MsgModel msgModel){
        mBusinessCallback.onMsgRedPacket(msgModel.getCustomMsgRedPacket());
    }

    protected void onMsgGift(MsgModel msgModel) {
        mBusinessCallback.onMsgGift(msgModel.getCustomLiveGiftMsg());
    }


    /**
     * Implemented by LiveBusiness, with one method per message type routed by onMsgGroup. Each
     * method gets the payload already taken out of MsgModel, and whatever the getter returned is
     * passed on unchanged.
     */
    public interface LiveMsgBusinessCallback {

        void onMsgLiveMsg(CustomMsgText customMsgText);

        void onMsgLiveAutoMsg(CustomMsgAutoText msg);

        void onMsgKickOutRoomMsg(CustomMsgKickOutRoom msg);

        void onMsgRedPacket(CustomMsgRedPacket msg);

        void onMsgGift(CustomLiveGiftMsg msg);

        void onMsgApplyLinkMic(CustomMsgApplyLinkMic msg);

        void onMsgAcceptLinkMic(CustomMsgCreaterAcceptLinkMicApply msg);

        void onMsgViewerJoin(CustomMsgViewerJoin customMsgViewerJoin);

        void onMsgViewerQuit(CustomMsgViewerQuit customMsgViewerQuit);

        void onMsgViewerAcceptLinkMicInvite(CustomMsgViewerAcceptLinkMicInvite msg);

        void onMsgSystemCloseLive(CustomMsgSystemCloseLive customMsgSystemCloseLive);

        void onMsgStopLinkMic(CustomMsgStopLinkMic msg);
    }
}
