/*
 * Viewer-side live-room logic. It loads room data from the server and reports the outcome through
 * LiveViewerBusinessCallback. For a charged room it runs a timed task that bills the viewer once
 * per minute, and each billing reply updates isShowChargeRoomNotice and picks one of three
 * callbacks. The link-mic flags are only stored here, through their setters and getters. onDestroy
 * stops the billing timer.
 */
package com.dalvetec.rtcroom.business;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.api.Api;
import com.dalvetec.helper.BGEventManage;
import com.dalvetec.helper.BGTimedTaskManage;
import com.dalvetec.rtcroom.inter.ILiveActivity;
import com.dalvetec.rtcroom.json.JsonChargePrivate;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.voice.event.RoomInitSuccessEvent;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LiveViewerBusiness extends LiveBusiness{

    /**
     * Cleared when each billing tick starts and set again only by a reply with code 1. It is
     * therefore true only between a successful charge and the next tick.
     */
    private boolean isShowChargeRoomNotice = true;
    private boolean mIsInApplyLinkMic;
    private boolean mIsInLinkMic = false;
    /**
     * Built on the first startChargeRoom call and dropped in onDestroy, so a start after destroy
     * builds a new one.
     */
    private BGTimedTaskManage chargingBgTimedTaskManage;

    private LiveViewerBusinessCallback mBusinessCallback;

    public LiveViewerBusiness(ILiveActivity activity) {
        super(activity);
    }

    public boolean isShowChargeRoomNotice() {
        return isShowChargeRoomNotice;
    }

    public void setShowChargeRoomNotice(boolean showChargeRoomNotice) {
        isShowChargeRoomNotice = showChargeRoomNotice;
    }

    public boolean isInApplyLinkMic() {
        return mIsInApplyLinkMic;
    }

    public void setIsInApplyLinkMic(boolean mIsInApplyLinkMic) {
        this.mIsInApplyLinkMic = mIsInApplyLinkMic;
    }

    public boolean isInLinkMic() {
        return mIsInLinkMic;
    }

    public void setInLinkMic(boolean mIsInLinkMic) {
        this.mIsInLinkMic = mIsInLinkMic;
    }

    /**
     * The same object is kept here for viewer events and passed to LiveBusiness. The billing
     * replies check it for null, but startJoinRoom and the room-info handlers do not, so set it
     * before calling those.
     */
    public void setBusinessCallback(LiveViewerBusinessCallback callback) {
        mBusinessCallback = callback;
        super.setBusinessCallback(callback);
    }

    public void startChargeRoom() {
        if (chargingBgTimedTaskManage == null) {
            chargingBgTimedTaskManage = new BGTimedTaskManage();
            chargingBgTimedTaskManage.setTime(60000L); //每60s扣费一次
        }
        chargingBgTimedTaskManage.startRunnable(new BGTimedTaskManage.BGTimeTaskRunnable() {
            @Override
            public void onRunTask() {
                isShowChargeRoomNotice = false;
                doTimeCharging();//定时扣费
                LogUtils.i("扣费中...");
            }
        }, false);
    }

    /**
     * Maps the server code to a callback. Code 1 passes the reported coin value to
     * onCallbackChargingSuccess, code 10002 calls onCallbackNotBalance, and any other code calls
     * onCallbackChargingError with the server message. onError is not overridden, so a network
     * failure leaves the notice flag false and calls nothing.
     */
    private void doTimeCharging() {
        Api.doPrivateRoomTimeCharging(getLiveActivity().getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonChargePrivate json = JsonChargePrivate.getJsonObj(s,JsonChargePrivate.class);
                if (json.getCode()==1){
                    LogUtils.i("扣费成功");
                    isShowChargeRoomNotice = true;
                    if (mBusinessCallback!=null){
                        mBusinessCallback.onCallbackChargingSuccess(json.getCoin());
                    }
                }else if (json.getCode()==10002){
                    isShowChargeRoomNotice = false;
                    if (mBusinessCallback!=null){
                        mBusinessCallback.onCallbackNotBalance();
                    }
                }else {
                    isShowChargeRoomNotice = false;
                    if (mBusinessCallback!=null){
                        mBusinessCallback.onCallbackChargingError(json.getMsg());
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timed task and then nulls the reference, so startChargeRoom builds a fresh
        // one.
        if (chargingBgTimedTaskManage != null) {
            chargingBgTimedTaskManage.stopRunnable();
            chargingBgTimedTaskManage = null;
        }
    }

    public void startJoinRoom() {
        mBusinessCallback.onBsViewerStartJoinRoom();
    }

    /**
     * An ok reply goes to the success path, and a reply that is not ok passes its server message
     * to the error path. A transport failure passes the exception's message to the exception path.
     */
    public void requestRoomInfo() {
        Api.enterRoom(getLiveActivity().getRoomId(), new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRtcRoom json = JsonRtcRoom.getJsonObj(s, JsonRtcRoom.class);
                if (json.isOk()) {
                    onRequestRoomInfoSuccess(json);
                } else {
                    onRequestRoomInfoError(json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                onRequestRoomInfoException(e.getMessage());
            }
        });
    }

    protected void onRequestRoomInfoSuccess(JsonRtcRoom json) {
        // The callback runs before the event is posted, so it already has the room data when
        // RoomInitSuccessEvent subscribers react.
        mBusinessCallback.onBsRequestRoomInfoSuccess(json);
        // 房间信息就绪，观众页收到后进入 TRTC 房间和 IM 群
        BGEventManage.post(new RoomInitSuccessEvent());
    }

    protected void onRequestRoomInfoError(String msg) {
        mBusinessCallback.onBsRequestRoomInfoError(msg);
    }

    protected void onRequestRoomInfoException(String msg) {
        mBusinessCallback.onBsRequestRoomInfoException(msg);
    }

    public interface LiveViewerBusinessCallback extends LiveBusinessCallback{

        void onCallbackNotBalance();

        void onCallbackChargingError(String msg);

        void onCallbackChargingSuccess(String coin);

        void onBsViewerStartJoinRoom();

        void onBsRequestRoomInfoSuccess(JsonRtcRoom json);

        void onBsRequestRoomInfoError(String msg);

        void onBsRequestRoomInfoException(String msg);
    }

}
