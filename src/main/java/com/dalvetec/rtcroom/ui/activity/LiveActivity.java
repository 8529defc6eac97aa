/*
 * Hosts a live room screen: room state is read from the LiveInformation singleton, IM messages
 * arrive through an EventBus subscription and go to a message business object, and that object and
 * the creator and viewer business objects report back through the callback interfaces this
 * activity implements. The business objects and the LiveIM instance are built lazily by their
 * getters on first use, and the creator business gets the same LiveIM that getLiveIM returns. Most
 * callback and SDK hooks have empty bodies that subclasses may override. onDestroy tears down the
 * business objects, leaves the room and clears the application's in-room flag.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.view.View;

import com.dalvetec.CuckooApplication;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.im.LiveIM;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.business.LiveCreaterBusiness;
import com.dalvetec.rtcroom.business.LiveMsgBusiness;
import com.dalvetec.rtcroom.business.LiveViewerBusiness;
import com.dalvetec.rtcroom.inter.ILiveActivity;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.rtcroom.msg.CustomMsgKickOutRoom;
import com.dalvetec.rtcroom.msg.CustomMsgRedPacket;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgSystemCloseLive;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.rtcroom.msg.CustomMsgViewerQuit;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.event.EImOnNewMessages;
import com.dalvetec.voice.modle.custommsg.CustomMsgAutoText;
import com.dalvetec.voice.modle.custommsg.CustomMsgText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播逻辑
 */
public class LiveActivity extends BaseActivity implements ILiveActivity, LiveMsgBusiness.LiveMsgBusinessCallback, LiveViewerBusiness.LiveViewerBusinessCallback, LiveCreaterBusiness.LiveCreaterBusinessCallback {
    /**
     * One instance per activity, shared by getLiveIM callers and the creator business; only the
     * reference is dropped in onDestroy.
     */
    private LiveIM mLiveIM;
    private LiveMsgBusiness mMsgBusiness;
    private LiveCreaterBusiness mCreaterBusiness;
    private LiveViewerBusiness mViewerBusiness;

    @Override
    protected int getLayoutRes() {
        return 0;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Created on first call with this activity registered as its callback, so parsed messages come
     * back to the onMsg methods; later calls return the same object.
     */
    public LiveMsgBusiness getMsgBusiness() {
        if (mMsgBusiness == null) {
            mMsgBusiness = new LiveMsgBusiness();
            mMsgBusiness.setBusinessCallback(this);
        }
        return mMsgBusiness;
    }

    /**
     * Built on first call with this activity as both context and callback, and with the LiveIM
     * from getLiveIM, which is created there if still absent; once onDestroy nulls the field,
     * another call would build a new instance.
     */
    public LiveCreaterBusiness getCreaterBusiness() {
        if (mCreaterBusiness == null) {
            mCreaterBusiness = new LiveCreaterBusiness(this);
            mCreaterBusiness.setBusinessCallback(this);
            mCreaterBusiness.setLiveIM(getLiveIM());
        }
        return mCreaterBusiness;
    }

    /**
     * Same lazy pattern as the creator business, but no LiveIM is attached here.
     */
    public LiveViewerBusiness getViewerBusiness() {
        if (mViewerBusiness == null) {
            mViewerBusiness = new LiveViewerBusiness(this);
            mViewerBusiness.setBusinessCallback(this);
        }
        return mViewerBusiness;
    }

    public LiveIM getLiveIM() {
        if (mLiveIM == null) {
            mLiveIM = new LiveIM();
        }
        return mLiveIM;
    }

    protected void initIM() {

    }

    protected void destroyIM() {

    }

    /**
     * Delivered on the main thread for each EImOnNewMessages posted to EventBus, and only while
     * this object is registered there, so callbacks triggered by parsing may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EImOnNewMessages event) {
        // Read from the singleton at delivery time, so parsing uses whichever group is current
        // when the message arrives.
        String sendGroupId = getGroupId();
        getMsgBusiness().parseMsg(event.msg, sendGroupId);
    }


    @Override
    public void onMsgSystemCloseLive(CustomMsgSystemCloseLive msg) {

    }

    @Override
    public void onMsgStopLinkMic(CustomMsgStopLinkMic msg) {

    }

    @Override
    public void onMsgLiveMsg(CustomMsgText msg) {

    }

    @Override
    public void onMsgViewerJoin(CustomMsgViewerJoin msg) {

    }

    @Override
    public void onMsgViewerQuit(CustomMsgViewerQuit msg) {

    }

    @Override
    public void onMsgLiveAutoMsg(CustomMsgAutoText msg) {

    }

    @Override
    public void onMsgKickOutRoomMsg(CustomMsgKickOutRoom msg) {

    }

    @Override
    public void onMsgGift(CustomLiveGiftMsg msg) {
    }

    @Override
    public void onMsgRedPacket(CustomMsgRedPacket msg) {

    }

    protected void sdkPauseVideo() {

    }

    protected void sdkResumeVideo() {

    }

    protected void sdkEnableAudio(boolean isEnable) {

    }

    protected void sdkStopLinkMic() {

    }

    protected void onSuccessJoinGroup(String groupId) {

    }

    @Override
    public void openSendMsg(final String type) {

    }


    @Override
    protected void initPlayerDisplayData() {

    }

    /**
     * None of these room getters keeps a copy: each call reads straight from the LiveInformation
     * singleton, so results change as soon as that singleton does.
     */
    @Override
    public int getRoomId() {
        return LiveInformation.getInstance().getRoomId();
    }

    @Override
    public String getGroupId() {
        return LiveInformation.getInstance().getGroupId();
    }

    @Override
    public String getCreaterId() {
        return LiveInformation.getInstance().getCreaterId();
    }

    @Override
    public RtcRoomData getRoomInfo() {
        return LiveInformation.getInstance().getRoomInfo();
    }

    @Override
    public String getRoomType() {
        return LiveInformation.getInstance().getRoomType();
    }

    @Override
    public List<RtcRoomData.WheatListBean> getWheatList() {
        return LiveInformation.getInstance().getWheatList();
    }

    @Override
    public String getGuardian() {
        return LiveInformation.getInstance().getGuardian();
    }

    @Override
    public String getVipSpecial() {
        return LiveInformation.getInstance().getVipSpecial();
    }

    @Override
    public String getCouples_name() {
        return LiveInformation.getInstance().getCouples_name();
    }

    @Override
    public String getCouples_uid() {
        return LiveInformation.getInstance().getCouples_uid();
    }

    @Override
    public int getGlory_label() {
        return LiveInformation.getInstance().getGlory_label();
    }

    @Override
    public int getGlamour_label() {
        return LiveInformation.getInstance().getGlamour_label();
    }

    @Override
    public boolean isSysAdmin() {
        return LiveInformation.getInstance().isSysAdmin();
    }

    @Override
    public boolean isPrivate() {
        return LiveInformation.getInstance().isPrivate();
    }

    @Override
    public boolean isCreater() {
        return LiveInformation.getInstance().isCreater();
    }

    @Override
    public int getLocation(int account) {
        return 0;
    }


    @Override
    public void onBsShowProgress(String m) {

    }

    @Override
    public void onBsHideProgress() {

    }

    @Override
    public void onBsRequestRoomInfoSuccess(JsonRtcRoom json) {

    }

    @Override
    public void onBsRequestRoomInfoError(String msg) {

    }

    @Override
    public void onBsRequestRoomInfoException(String error) {

    }

    @Override
    public void onBsCreaterHideReceiveApplyLinkMic() {

    }


    @Override
    public void onBsCreaterShowReceiveApplyLinkMic(CustomMsgApplyLinkMic msg) {

    }

    @Override
    public void onBsViewerStartJoinRoom() {

    }

    @Override
    public void onBsViewerLinkMicAccept() {

    }


    @Override
    public void onMsgApplyLinkMic(CustomMsgApplyLinkMic msg) {

    }

    @Override
    public void onMsgAcceptLinkMic(CustomMsgCreaterAcceptLinkMicApply msg) {

    }

    @Override
    public void onMsgViewerAcceptLinkMicInvite(CustomMsgViewerAcceptLinkMicInvite msg) {

    }


    /**
     * findViewById returns null when the id is absent from the current layout, and that value goes
     * straight to SDViewUtil.replaceView.
     */
    public void replaceView(int replaceId, View view) {
        SDViewUtil.replaceView(findViewById(replaceId), view);
    }

    @Override
    protected Context getNowContext() {
        return null;
    }

    @Override
    public void onCallbackNotBalance() {

    }

    @Override
    public void onCallbackChargingSuccess(String liveTimerChargingModel) {

    }

    @Override
    public void onCallbackChargingError(String msg) {

    }


    @Override
    protected void onDestroy() {
        // Dropping the reference means a later getLiveIM call would create a fresh LiveIM; the
        // message business is not torn down here.
        mLiveIM = null;
        // Each business object exists only if its getter was called, hence the null checks;
        // nulling afterwards makes a repeated teardown skip it.
        if (mCreaterBusiness != null) {
            mCreaterBusiness.onDestroy();
            mCreaterBusiness = null;
        }
        if (mViewerBusiness != null) {
            mViewerBusiness.onDestroy();
            mViewerBusiness = null;
        }
        // Room state lives in a process-wide singleton, so it is reset here or it would outlive
        // this activity; the application flag is cleared right after to match, and super.onDestroy
        // runs last.
        LiveInformation.getInstance().exitRoom();
        CuckooApplication.getInstances().isInRoom = false;
        super.onDestroy();
    }


}
