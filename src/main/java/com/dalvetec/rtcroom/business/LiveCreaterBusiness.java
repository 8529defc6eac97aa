/*
 * Host-side live-room logic that accepts a viewer's link-mic request. acceptLinkMic asks the
 * server to start the link. For a public link it also announces the acceptance to the room's IM
 * group through the LiveIM given by setLiveIM. The caller's AcceptLinkMicCallback runs only after
 * every needed step succeeds. The host callback is stored here and also passed up to LiveBusiness,
 * so both hold the same object.
 */
package com.dalvetec.rtcroom.business;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.im.LiveIM;
import com.dalvetec.rtcroom.inter.AcceptLinkMicCallback;
import com.dalvetec.rtcroom.inter.ILiveActivity;
import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.modle.UserModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class LiveCreaterBusiness extends LiveBusiness{
    private LiveCreaterBusinessCallback mBusinessCallback;
    /**
     * Used only on the non-private path of acceptLinkMic, so setLiveIM must be called before a
     * public accept gets its server reply.
     */
    private LiveIM liveIM;

    public LiveCreaterBusiness(ILiveActivity activity) {
        super(activity);
    }

    /**
     * Keeps the typed host callback for this class and hands the same object to LiveBusiness,
     * which exposes it to BaseBusiness.
     */
    public void setBusinessCallback(LiveCreaterBusinessCallback businessCallback) {
        mBusinessCallback = businessCallback;
        super.setBusinessCallback(businessCallback);
    }

    public void setLiveIM(LiveIM liveIM) {
        this.liveIM = liveIM;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 接受直播间连麦申请
     * */
    public void acceptLinkMic(final int location, final String userId, boolean isPrivate, final AcceptLinkMicCallback acceptLinkMicCallback) {
        // A private link is done once the server replies. A public link also needs a group message
        // to be sent before onAccept is called.
        if (isPrivate){
            Api.requestAcceptPrivateLianmai(location, getLiveActivity().getRoomId(), userId, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    // onBefore and onAfter bracket the request, so the progress shown here is
                    // hidden again whether the request succeeds or fails.
                    showProgress("");
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonRequestBase json = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                    // onAccept runs only when the server reports success; otherwise the server's
                    // message is shown as a toast and the callback is not called. A network
                    // failure reaches neither branch, because onError is not overridden, so only
                    // onAfter runs.
                    if (json.isOk()) {
                        acceptLinkMicCallback.onAccept();
                    } else {
                        ToastUtils.showShort(json.getMsg());
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    hideProgress();
                }
            });
        }else {
            Api.requestStartLianmai(location, getLiveActivity().getRoomId(), userId, new StringCallback() {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showProgress("");
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonRequestBase json = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                    if (json.isOk()) {
                        // The group message carries the room id, the seat location and a UserModel
                        // that holds only the accepted user's id.
                        final CustomMsgCreaterAcceptLinkMicApply msg = new CustomMsgCreaterAcceptLinkMicApply();
                        msg.setRoom_id(getLiveActivity().getRoomId());
                        msg.setLocation(location);
                        UserModel user = new UserModel();
                        user.setUser_id(userId);
                        msg.setUser(user);
                        liveIM.sendGroupMsg(msg, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int code, String desc) {
                                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:"+desc);
                            }
                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                LogUtils.d("发送消息成功 msg type:"+msg.getType());
                                // onAccept waits for the IM send to succeed; if the send fails,
                                // the only result is a toast with the IM error text appended after
                                // " s:".
                                acceptLinkMicCallback.onAccept();
                            }
                        });
                    } else {
                        ToastUtils.showShort(json.getMsg());
                    }
                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                    hideProgress();
                }
            });
        }
    }

    /**
     * Host-side notifications added on top of the shared live-room callback type.
     */
    public interface LiveCreaterBusinessCallback extends LiveBusiness.LiveBusinessCallback {
        void onBsCreaterHideReceiveApplyLinkMic();

        void onBsCreaterShowReceiveApplyLinkMic(CustomMsgApplyLinkMic msg);

        void onBsViewerLinkMicAccept();
    }
}
