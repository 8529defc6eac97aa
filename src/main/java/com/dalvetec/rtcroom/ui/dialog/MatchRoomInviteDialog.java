/*
 * Shows a matchmaker's room invite with avatar, name, description and profile line, plus decline
 * and accept buttons, and closes itself after ten seconds. The constructor keeps the invite, the
 * recipient's star number and the caller's room id. init then sets the layout, fills the views,
 * registers for events and starts the countdown that relabels the accept button every second.
 * Accepting calls Api.acceptInvite. An ok response either posts an UpMicEvent for the current room
 * or enters the invited room, and an error response shows the server message. onStop cancels the
 * countdown and unregisters.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.helper.BGEventManage;
import com.dalvetec.rtcroom.msg.CustomMsgAllInviteDialog;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.dialog.BGDialogBase;
import com.dalvetec.voice.event.BaseEvent;
import com.dalvetec.voice.event.UpMicEvent;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.common.Common;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相亲房邀请弹框
 */

public class MatchRoomInviteDialog extends BGDialogBase implements View.OnClickListener {

    private Activity mActivity;

    //倒计时 10秒后自动关闭弹框
    private CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9400 ms left shows 接受(9s). Unlike
            // MatchInRoomInviteDialog, onFinish here calls dismiss without catching exceptions.
            tv_right.setText("接受(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    /**
     * Invite payload from the custom message; when it is null the views stay unset and the accept
     * button does nothing.
     */
    CustomMsgAllInviteDialog.InviteInfo inviteInfo;

    /**
     * 接收人的星级
     */
    private int star_number = 0;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_matcher_avater)
    CircleImageView ivMatcherAvater;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.user_default_view)
    UserDefaultInfoView userDefaultView;

    private boolean isFinishActivity;
    /**
     * Room the caller is in; only a positive value equal to the invite's room id counts as the
     * same room.
     */
    private int nowRoomId;

    /**
     * @param nowRoomId 当前的roomId
     */
    public MatchRoomInviteDialog(@NonNull Activity activity, CustomMsgAllInviteDialog customMsgInviteDialog, boolean isFinishActivity, int nowRoomId) {
        super(activity);
        this.mActivity = activity;
        this.inviteInfo = customMsgInviteDialog.getInvite_info();
        star_number = customMsgInviteDialog.getRecipient().getStar_number();
        this.isFinishActivity = isFinishActivity;
        this.nowRoomId = nowRoomId;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_invite_room);
        setCanceledOnTouchOutside(true);
        padding(50, 0, 50, 0);
        initView();
        timer.start();
    }

    private void initView() {
        // Registered before the null check so that the unconditional unregister in onStop has a
        // matching registration.
        BGEventManage.register(this);

        if (inviteInfo == null) return;
        // Tests whether the stored user's sex is 1 and the room type is 1 or 2, then tests
        // star_number. Every branch sets the same text: the matchmaker name followed by 邀您相亲.
        if (SaveData.getInstance().getUserInfo().getSex() == 1 && (inviteInfo.getRoom_type() == 1 || inviteInfo.getRoom_type() == 2)) {
            if (star_number > 0) {
                tvDes.setText(inviteInfo.getMatchmaker_name() + "邀您相亲");
            } else {
                tvDes.setText(inviteInfo.getMatchmaker_name() + "邀您相亲");
            }

        } else {
            tvDes.setText(inviteInfo.getMatchmaker_name() + "邀您相亲");
        }
        BGViewUtil.loadImg(inviteInfo.getMatchmaker_avatar(), ivMatcherAvater);
        tvName.setText(inviteInfo.getMatchmaker_name());
        // Profile line built from the matchmaker's province, city, age and sex, with 0 as the last
        // argument.
        userDefaultView.setView(inviteInfo.getMatchmaker_province(), inviteInfo.getMatchmaker_city(), inviteInfo.getMatchmaker_age(), inviteInfo.getMatchmaker_sex(), 0);

    }
    @Override
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                acceptInvite();
                break;
        }
    }

    //接受邀请（相亲房）
    private void acceptInvite() {
        // Does nothing without inviteInfo. Only a delivered response dismisses the dialog; if the
        // request fails, the countdown still closes it.
        if (inviteInfo == null) return;
        Api.acceptInvite(inviteInfo.getRoom_id(), inviteInfo.getLocation(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonRequestBase.isOk()) {
                    LogUtils.d("=======>acceptInvite pos " + inviteInfo.getLocation() + "    nowRoomId:" + nowRoomId);

                    // Example: nowRoomId 12 and invite room 12 posts an UpMicEvent with the
                    // invite's seat position for the open room to handle. nowRoomId 0 never
                    // matches, so the user goes through enterRtcRoom even for an invite to room 0.
                    if (nowRoomId > 0 && inviteInfo.getRoom_id() == nowRoomId) {
                        UpMicEvent upMicEvent = new UpMicEvent();
                        upMicEvent.setPosition(inviteInfo.getLocation());
                        upMicEvent.setRoomId(inviteInfo.getRoom_id());
                        EventBus.getDefault().post(upMicEvent);
                    } else {
                        LogUtils.d("========>setTRTCVideoLayout");
                        // Enters the invited room with the TRTC anchor role at the invited
                        // location, passing the invite's room type.
                        Common.enterRtcRoom(mActivity, inviteInfo.getRoom_type(), inviteInfo.getRoom_id(), TRTCCloudDef.TRTCRoleAnchor, inviteInfo.getLocation(), false);
                    }
                } else {

                    // Code 10002 also opens the recharge page from the H5 config, titled with the
                    // coin_name string; any other error only shows the message.
                    if (jsonRequestBase.getCode() == 10002) {
                        ToastUtils.showShort(jsonRequestBase.getMsg());
                        WebViewActivity.openH5Activity(mActivity, true, CuckooApplication.getInstances().getString(R.string.coin_name), ConfigModel.getInitData().getApp_h5().getRecharge_url());
                    } else {
                        ToastUtils.showShort(jsonRequestBase.getMsg());
                    }
                }
                // Reached for every parsed response, ok or error, so the dialog closes as soon as
                // the server answers.
                dismiss();
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops further ticks and the finish callback once the dialog has stopped,
        // whether it closed by button, outside tap or countdown.
        if (timer != null) {
            timer.cancel();
        }
        BGEventManage.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent msg) {

    }
}
