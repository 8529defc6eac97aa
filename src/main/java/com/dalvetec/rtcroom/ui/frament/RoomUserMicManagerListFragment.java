/*
 * Lists the users tied to link-mic (连麦) in the current room and lets the viewer manage them.
 * setType must be called before the fragment loads, because the request reads type and the click
 * handlers use the activity, the business object and the callback. In each row, the status button
 * accepts a pending application (status 0) or hangs up a connected user. The mic icon toggles the
 * viewer's own mic through open_mrc, or mutes another user through close_mrc and then broadcasts a
 * group message. Every server result is written back into the row's bean and the whole list is
 * redrawn.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.business.LiveCreaterBusiness;
import com.dalvetec.rtcroom.inter.AcceptLinkMicCallback;
import com.dalvetec.rtcroom.inter.CheckLinkMicCallback;
import com.dalvetec.rtcroom.json.JsonGetApplyLinkMicUerList;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.msg.CustomLiveRoomMute;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.event.ChangeApplyListEvent;
import com.dalvetec.voice.event.MuteSelfEvent;
import com.dalvetec.voice.json.JsonRequest;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.live.LiveMuteOtherBean;
import com.dalvetec.voice.json.live.LiveMuteSelfBean;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yiyuan.xiangqin.R;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 连麦用户列表
 */
public class RoomUserMicManagerListFragment extends BaseListFragment<JsonGetApplyLinkMicUerList.ListBean> {

    /**
     * List type, passed unchanged to requestLinkMicUserList.
     */
    private int type;
    /**
     * Forwarded to acceptLinkMic when an application is accepted.
     */
    private boolean isPrivate;
    private LiveCreaterBusiness mLiveCreaterBusiness;
    /**
     * Host activity; it supplies seat locations, the IM channel used for group messages and the
     * dialog context.
     */
    private LiveRtcBaseActivity activity;
    /**
     * Optional; it is called after an accept only when non-null.
     */
    private CheckLinkMicCallback checkLinkMicCallback;

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new BaseQuickAdapter<JsonGetApplyLinkMicUerList.ListBean, BaseViewHolder>(R.layout.item_room_user_mic_manager, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonGetApplyLinkMicUerList.ListBean item) {
                helper.setText(R.id.item_tv_nick_name, item.getUser_nickname());
                BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.item_tv_avatar));
                ((UserDefaultInfoView) helper.getView(R.id.user_default_view)).setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(), item.getIs_vip());
                ImageView view = helper.getView(R.id.iv_mic_on);
                // The viewer's own row gets no action button, only the mic icon.
                if (item.getUser_id().equals(SaveData.getInstance().getId())) {
                    // 当前用户自己
                    helper.getView(R.id.btn_status).setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 1) {
                    helper.setText(R.id.btn_status, "挂断");
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.btn_status).setBackgroundResource(R.drawable.bg_kink_out_mic);
                    helper.getView(R.id.btn_status).setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 0) {
                    helper.setText(R.id.btn_status, mContext.getString(R.string.receive_apply));
                    ((TextView) helper.getView(R.id.btn_status)).setTextColor(getResources().getColor(R.color.color_black_333333));
                    helper.getView(R.id.btn_status).setBackgroundResource(R.drawable.bg_accept_mic);
                    helper.getView(R.id.btn_status).setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                }

                // An is_open of 1 shows the mic-off icon, which matches the self-mute path, where
                // type 1 sets mute to true.
                if (item.getIs_open() == 1) {
                    view.setImageResource(R.mipmap.ic_mic_off);
                } else {
                    view.setImageResource(R.mipmap.ic_mic_on);
                }
                // Both the button and the icon route to onItemChildClick. The switch there tells
                // them apart by view id.
                helper.addOnClickListener(R.id.btn_status);
                helper.addOnClickListener(R.id.iv_mic_on);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initSet(View view) {
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    public void fetchData() {
        page = 1;
        requestGetData(false);
    }

    /**
     * Fluent setter that returns this so it can be chained at creation. It must run before
     * fetchData, or the request and click handlers will see default or null fields.
     */
    public RoomUserMicManagerListFragment setType(LiveRtcBaseActivity activity, int type, boolean isPrivate, LiveCreaterBusiness liveCreaterBusiness, CheckLinkMicCallback callback) {
        this.type = type;
        this.isPrivate = isPrivate;
        this.mLiveCreaterBusiness = liveCreaterBusiness;
        this.activity = activity;
        this.checkLinkMicCallback = callback;
        return this;
    }

    @Override
    protected void requestGetData(boolean isPullRefresh) {
        // The list is keyed by the room id from the LiveInformation singleton and by type. The
        // page number is not sent.
        Api.requestLinkMicUserList(LiveInformation.getInstance().getRoomId(), this.type, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetApplyLinkMicUerList data = JsonGetApplyLinkMicUerList.getJsonObj(s, JsonGetApplyLinkMicUerList.class);
                if (data.isOk()) {
                    RoomUserMicManagerListFragment.this.onLoadDataResult(data.getList());
                } else {
                    RoomUserMicManagerListFragment.this.onLoadDataError();
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JsonGetApplyLinkMicUerList.ListBean guanzhuBean = dataList.get(position);
        switch (view.getId()) {
            case R.id.btn_status:
                // 接受连麦
                if (guanzhuBean.getStatus() == 0) {
                    List<RtcRoomData.WheatListBean> wheatList = LiveInformation.getInstance().getWheatList();
                    // Before accepting, removes the first seat entry whose user id matches the
                    // applicant and writes the list back through changeWheatList. The loop breaks
                    // right after remove because continuing a for-each after removing from the
                    // list would throw ConcurrentModificationException. A null or empty list is
                    // skipped entirely.
                    if (wheatList != null && !wheatList.isEmpty()) {
                        for (RtcRoomData.WheatListBean bean : wheatList) {
                            if (bean.getUser_id().equals(guanzhuBean.getUser_id())) {
                                wheatList.remove(bean);
                                break;
                            }
                        }
                        LiveInformation.getInstance().changeWheatList(wheatList);
                    }
                    // The seat position comes from the activity based on the applicant's sex.
                    mLiveCreaterBusiness.acceptLinkMic(activity.getLocation(guanzhuBean.getSex()), guanzhuBean.getUser_id(), isPrivate, new AcceptLinkMicCallback() {
                        @Override
                        public void onAccept() {
                            // Posts an event so other subscribers can reload the apply list, then
                            // runs the optional callback.
                            EventBus.getDefault().post(new ChangeApplyListEvent());
                            if (null != checkLinkMicCallback) {
                                checkLinkMicCallback.check();
                            }
                        }
                    });
                } else {
                    // Connected users are hung up with isKickOut true, so the broadcast carries
                    // the kicked-out text.
                    stopLinkMic(guanzhuBean.getUser_id(), guanzhuBean.getSex(), true);
                }
                break;

            case R.id.iv_mic_on:
                if (SaveData.getInstance().getId().equals(guanzhuBean.getUser_id())) {
                    // The daily mute limit applies only to the current user's own mic. At zero or
                    // below, a mute is not sent to the server and a notice is shown; unmuting is
                    // still allowed.
                    if (LiveInformation.getInstance().getCanMuteNum() <= 0 && guanzhuBean.getIs_open() != 1) {
                        // 判断剩余最大关麦次数，超过最大值，进行提醒
                        new ConfirmDialog(activity).setTitle("闭麦提示").setContent("今日闭麦次数已经达到上限").setRightButton("我知道了").setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                            @Override
                            public void onClickLeft() {

                            }

                            @Override
                            public void onClickRight() {
                            }
                        }).show();
                        // Stops here, so the mute request is never sent once the limit is hit.
                        return;
                    }
                    //自己麦克风
                    Api.open_mrc(LiveInformation.getInstance().getRoomId(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JsonRequest data = JsonRequest.getJsonObj(s);
                            // The response's type becomes the new mic state in two places: the
                            // shared LiveInformation mute flag (type 1 means muted) and the row's
                            // is_open, which drives the icon.
                            if (data.getCode() == 1) {
                                LiveMuteSelfBean bean = LiveMuteSelfBean.objectFromData(s);
                                LiveInformation.getInstance().setMute(bean.getType() == 1);
                                guanzhuBean.setIs_open(bean.getType());
                                baseQuickAdapter.notifyDataSetChanged();

                                // Broadcasts the server's count and num values as the current and
                                // total counts, so other screens can show the remaining mutes.
                                MuteSelfEvent event = new MuteSelfEvent();
                                event.setNowNum(bean.getData().getCount());
                                event.setTotalNum(bean.getData().getNum());
                                EventBus.getDefault().post(event);

                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });
                } else {
                    //关麦操作
                    Api.close_mrc(LiveInformation.getInstance().getRoomId(), guanzhuBean.getUser_id(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JsonRequest data = JsonRequest.getJsonObj(s);
                            // The row's is_open is updated before the group message is sent. If
                            // the send fails, the local row and the server keep the new state, and
                            // the user only sees a toast.
                            if (data.getCode() == 1) {

                                LiveMuteOtherBean muteOtherBean = LiveMuteOtherBean.objectFromData(s);
                                CustomLiveRoomMute customMsgRoomMute = new CustomLiveRoomMute();
                                // The server's returned type becomes is_ban_voice, and the
                                // target's user id is attached so other clients in the room know
                                // whose mic changed.
                                customMsgRoomMute.setIs_ban_voice(muteOtherBean.getType());
                                customMsgRoomMute.getUser().setUser_id(guanzhuBean.getUser_id());
                                guanzhuBean.setIs_open(muteOtherBean.getType());
                                baseQuickAdapter.notifyDataSetChanged();

                                activity.getLiveIM().sendGroupMsg(customMsgRoomMute, new TIMValueCallBack<TIMMessage>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        // The error description is appended to the failure text to
                                        // help diagnose the send failure.
                                        ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
                                    }

                                    @Override
                                    public void onSuccess(TIMMessage timMessage) {

                                    }
                                });
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        }
                    });
                }
                break;

            default:
                break;
        }

    }

    /**
     * Whole-row taps are ignored; only the button and icon act.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * 挂断连麦
     */
    protected void stopLinkMic(String user_id, int sex, boolean isKickOut) {
        // The loading dialog shown here is hidden on both the success and error paths.
        showLoadingDialog("下麦中...");
        Api.stopLinkMic(LiveInformation.getInstance().getRoomId(), user_id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase data = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (data.isOk()) {
                    // The stop message carries the room id and a user model with only the id and
                    // sex set.
                    CustomMsgStopLinkMic customMsgStopLinkMic = new CustomMsgStopLinkMic();
                    customMsgStopLinkMic.setRoom_id(LiveInformation.getInstance().getRoomId());
                    // The kicked-out text is added only when the host removed the user; otherwise
                    // the message has no text.
                    if (isKickOut) {
                        customMsgStopLinkMic.setMsg(getString(R.string.kick_out_by_creater));
                    }
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(user_id);
                    userModel.setSex(sex);
                    customMsgStopLinkMic.setUser(userModel);
                    activity.getLiveIM().sendGroupMsg(customMsgStopLinkMic, new TIMValueCallBack<TIMMessage>() {

                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            // Logs the sent message's type on success.
                            LogUtils.d("发送消息成功 msg type:" + customMsgStopLinkMic.getType());
                        }
                    });
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs the base class error handling first, then shows the exception message and
                // closes the dialog.
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
                hideLoadingDialog();
            }
        });
    }
}
