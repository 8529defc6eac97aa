/*
 * Runs the viewer side of a multi-seat live video room. initView requests room data, and
 * onBsRequestRoomInfoSuccess then sets up TRTC and the video layout, and copies room and user
 * state into the LiveInformation singleton, which the IM message handlers and EventBus subscribers
 * read and change later. Those handlers move this user between the audience and anchor roles, keep
 * the shared seat list (wheat list) in step, and run per-minute charging in private rooms. Every
 * way out of the room goes through quiteRoom or finish. A floating window stands in for the screen
 * while a seated user has it in the background.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.tiui.TiPanelLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.constant.Constants;
import com.dalvetec.listener.MenuDialogClick;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.json.JsonGetRoomTuanUserList;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangePrivate;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.rtcroom.msg.CustomMsgKickOutRoom;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgSystemCloseLive;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveChargeDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveTuanUserListDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveUserListDialog;
import com.dalvetec.rtcroom.ui.dialog.MessageListDialog;
import com.dalvetec.rtcroom.ui.dialog.RoomMuteDialogFragment;
import com.dalvetec.rtcroom.ui.dialog.RtcRoomToolsDialogFragment;
import com.dalvetec.rtcroom.ui.videolayout.TRTCVideoLayoutManager;
import com.dalvetec.rtcroom.ui.videolayout.Utils;
import com.dalvetec.rtcroom.ui.view.FloatingWindow;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.LiveRoomCountDownTimerUtils;
import com.dalvetec.utils.UserOnlineHeartUtils;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.event.EChangeRoom;
import com.dalvetec.voice.event.EImOnAllMessage;
import com.dalvetec.voice.event.EPayResultSuccess;
import com.dalvetec.voice.event.RoomInitSuccessEvent;
import com.dalvetec.voice.event.UpMicEvent;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.BlackTime;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.UserModel;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most layout choices branch on max_user. A value of 3 selects the tuan-list header and a
 * two-column video grid; any other value selects the online-count header and a three-column grid.
 * The same test decides whether tuan data is loaded at all.
 */
public class LiveRtcViewerActivity extends LiveRtcBaseActivity {

    /**
     * Charge notice bar. The MSG_NEED_CHARGE handler shows it, and setLayout places it below the
     * video grid. It is hidden when its countdown drops below 3 seconds or when a payment
     * succeeds, and tapping it opens LiveChargeDialog.
     */
    @BindView(R.id.ll_need_charge)
    LinearLayout ll_need_charge;
    @BindView(R.id.tv_need_charge_time)
    TextView tv_need_charge_time;

    @BindView(R.id.tv_blance)
    TextView tv_blance;
    /**
     * Drives the countdown inside the charge notice. Its base is reset to the current elapsed time
     * each time the notice opens, so every showing counts from 60.
     */
    @BindView(R.id.need_charge_timer)
    Chronometer need_charge_timer;
    /**
     * Elapsed-time clock, started only in private rooms from onBsRequestRoomInfoSuccess. Its tick
     * also rewrites needChargeTime, so the charge text moves even while the notice is hidden.
     */
    @BindView(R.id.videochat_timer)
    Chronometer videoChatTimer;
    @BindView(R.id.tv_linkmic)
    TextView tv_linkmic;
    @BindView(R.id.rl_linkmic)
    RelativeLayout rl_linkmic;
    @BindView(R.id.iv_tools)
    ImageView iv_tools;
    /**
     * Seconds left in the current minute, as last computed by either tick listener (60 minus the
     * second), so from 1 to 60. It holds 0 before any tick, which passes the below-58 test in the
     * charge handler.
     */
    private int needChargeTime;
    /**
     * Kept so that setMuteDialog can refresh the dialog while it is open. It is replaced with a
     * new instance each time a seated user taps rl_linkmic.
     */
    private RoomMuteDialogFragment muteDialogFragment;

    /**
     * Pairs a user ID with a TRTC stream type value.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }

    private int star_number = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_live_match_viewer;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        // Asks at run time for the storage, camera and microphone permissions that are still
        // missing, before any TRTC work starts.
        checkPermission();
        // Seat count from the launching intent, 3 when the extra is absent. It must be read before
        // initViews, which chooses the header from it.
        max_user = getIntent().getIntExtra("room_max_user", 3);
        // A failure to show the wait dialog is caught, so setup still goes on. The dialog is
        // closed later by onRoomInitSuccessEvent or by the room-info failure callbacks.
        try {
            waitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        CuckooApplication.getInstances().isInRoom = true;
        LogUtils.d("========>进入房间");
        showLoadingDialog(getString(R.string.room_data_loading));
        // Starts the asynchronous room-info request. The reply arrives at
        // onBsRequestRoomInfoSuccess, onBsRequestRoomInfoError or onBsRequestRoomInfoException.
        getViewerBusiness().requestRoomInfo();
        // Stays hidden until requestTuanData learns whether this user has joined; it then shows
        // the button with the matching icon.
        im_head_danshen.setVisibility(View.GONE);
    }

    private LiveTuanUserListDialog tuanUserListDialog;

    private void initViews() {
        // These two buttons are wired by hand rather than through @OnClick, yet both clicks land
        // in onClick below, which has cases for their IDs.
        findViewById(R.id.trtc_iv_beauty).setOnClickListener(this);              // 美颜按钮
        mIvEnableAudio = findViewById(R.id.trtc_iv_mic);  // 开关麦克风

        mIvEnableAudio.setOnClickListener(this);
        // Three-seat rooms show the tuan count on a rounded translucent background. Larger rooms
        // show the online count, and resource 0 clears the background.
        if (max_user == 3){
            tv_online_user_num.setVisibility(View.GONE);
            tv_tuan_user_num.setVisibility(View.VISIBLE);
            ll_top_user_list.setBackgroundResource(R.drawable.bg_half_white_tra_r25);
        }else {
            tv_online_user_num.setVisibility(View.VISIBLE);
            tv_tuan_user_num.setVisibility(View.GONE);
            ll_top_user_list.setBackgroundResource(0);
        }

        videoChatTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {// 每秒刷新计时显示
                setFormat(videoChatTimer);
            }
        });

        need_charge_timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {// 每秒刷新扣费倒计时
                setFormat2(need_charge_timer);
            }
        });
    }

    /**
     * Chronometer uses the format set during a tick for its next text update. Its default text is
     * MM:SS under an hour and H:MM:SS from one hour. Under an hour the prefix "0"+hour+":" gives
     * 00:MM:SS; for example, 125 s shows "00:02:05". At 59:59 the format switches early to "0%s",
     * so the next second reads "01:00:00". From 1 to 9 hours, "0%s" pads the hour; from 10 hours
     * on, the text is shown unchanged.
     */
    private void setFormat(Chronometer chronometer) {

        int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60 / 60);
        int minute = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60) % 60;
        int second = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) % 60;

        if (hour < 1) {
            if (minute == 59 && second == 59) {
                chronometer.setFormat("0%s");
            } else {
                chronometer.setFormat("0" + String.valueOf(hour) + ":%s");
            }
        } else {
            if (hour < 10) {
                chronometer.setFormat("0%s");
            } else {
                chronometer.setFormat("%s");
            }
        }

        // The same second also feeds the charge countdown. At second 5, needChargeTime becomes 55
        // and the label reads "55S".
        needChargeTime = 60 - second;
        tv_need_charge_time.setText(needChargeTime+"S");
    }

    /**
     * Only the second within the minute counts. The base is set when the notice opens, so the
     * label runs 60, 59, and so on. At second 58 (remaining 2) the bar is hidden, which leaves it
     * on screen for about 58 seconds.
     */
    private void setFormat2(Chronometer chronometer) {

        int second = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) % 60;
        chronometer.setFormat("%s");
        needChargeTime = 60 - second;
        tv_need_charge_time.setText(needChargeTime+"S");
        if (needChargeTime < 3){
            ll_need_charge.setVisibility(View.GONE);
        }
    }


    /**
     * Local microphone state, as toggled by trtc_iv_mic. It is false until switchRoleToAnchor sets
     * it true, and switchRoleToAudience sets it false again.
     */
    private boolean mIsEnableAudio;
    private ImageView mIvEnableAudio;

    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;

    @Override
    public void muteLocalAudio(final boolean isMute) {
        super.muteLocalAudio(isMute);

    }

    @Override
    protected void setMuteDialog() {
        super.setMuteDialog();
        if (muteDialogFragment != null && muteDialogFragment.isAdded()) {
            muteDialogFragment.setMuteView();
        }
    }

    @OnClick({R.id.im_close, R.id.iv_chat, R.id.rl_user_list, R.id.tv_online_user_num, R.id.tv_tuan_user_num,
            R.id.im_head_danshen, R.id.iv_tools, R.id.rl_linkmic, R.id.im_send_gift, R.id.ll_need_charge,
            R.id.trtc_iv_beauty_private, R.id.trtc_beauty_empty_view, R.id.im_share, R.id.iv_share, R.id.tv_input_msg,
            R.id.im_send_flower, R.id.ll_end_call, R.id.im_send_red_packet})
    @Override
    public void onClick(View view) {
        // The base handler runs first for every click, then the IDs below are handled. The beauty
        // and mic buttons arrive through the listeners set in initViews, not through the
        // annotation.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.im_close:
                onBackPressed();
                break;
            case R.id.im_share:             // 分享
            case R.id.iv_share:
                shareRoom();
                break;
            case R.id.tv_input_msg:         // 输入消息
                showMsgInputDialog("");
                break;
            case R.id.trtc_iv_beauty:
            case R.id.trtc_iv_beauty_private:
                trtc_beauty_view.setVisibility(View.VISIBLE);
                break;
            // muteLocalAudio receives the opposite of the new enabled flag. After the first tap
            // from the default false, audio is unmuted and the enabled icon is shown.
            case R.id.trtc_iv_mic:          // 开关麦克风声音
                mIsEnableAudio = !mIsEnableAudio;
                mTRTCCloud.muteLocalAudio(!mIsEnableAudio);
                mIvEnableAudio.setImageResource(mIsEnableAudio ? R.mipmap.mic_enable : R.mipmap.mic_disable);
                break;
            case R.id.iv_chat:          // 打开消息列表消息窗口
                messageListDialog = new MessageListDialog();
                messageListDialog.show(getSupportFragmentManager(), "messageListDialog");
                break;
            case R.id.tv_online_user_num:
                //显示观众列表

                new LiveUserListDialog(this,max_user).showBottom();
                break;
            case R.id.trtc_beauty_empty_view:
                trtc_beauty_view.setVisibility(View.GONE);
                break;
            case R.id.ll_end_call:
                // quiteRoom gets true only when this user's ID has an entry in the seat list.
                // onMsgSystemCloseLive makes the same test.
                if (getWheatInfoByUserId(SaveData.getInstance().getId()) != null) {
                    quiteRoom(true, this);
                } else {
                    quiteRoom(false, this);
                }
                break;
            case R.id.ll_need_charge:
                new LiveChargeDialog(this).showBottom();
                break;
            case R.id.im_send_gift: // 显示礼物列表
                showSendGiftView(LiveInformation.getInstance().getCreaterId(),"",0);
                break;
            case R.id.iv_tools: //显示工具列表
                // The tools dialog receives the system-admin flag from LiveInformation.
                // onToolsWish and onToolsInvite do nothing in this screen.
                RtcRoomToolsDialogFragment rtcRoomToolsDialogFragment = new RtcRoomToolsDialogFragment(LiveInformation.getInstance().isSysAdmin());
                rtcRoomToolsDialogFragment.setmCallback(new RtcRoomToolsDialogFragment.RoomToolsDialogFragmentCallBack() {
                    @Override
                    public void onToolsWish() {

                    }

                    @Override
                    public void onToolsSendRedPacket() {
                        sendRedPacket();
                    }

                    @Override
                    public void onToolsChangePrivate() {

                        //从该房间修改为私密房
                        requestChangePriveRoom();

                    }

                    @Override
                    public void onToolsBeauty() {
                        // With custom capture, the TiPanelLayout is shown. In this file m_view is
                        // created only by switchRoleToAnchor, so that branch relies on the user
                        // having gone on a seat first.
                        if (mIsCustomCaptureAndRender){
                            m_view.showView();
                        }else {
                            trtc_beauty_view.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onToolsSysAdmin() {
                        //显示系统管理

                        showSysAdminMenu();
                    }

                    @Override
                    public void onToolsInvite() {

                    }
                });
                rtcRoomToolsDialogFragment.show(getSupportFragmentManager(),"rtcRoomToolsDialogFragment");
                break;
            case R.id.im_send_red_packet:
                sendRedPacket();
                break;
            case R.id.im_head_danshen: //点击单身按钮
                // Users who have joined see the member list. Others are sent through joinTuan,
                // which switches the icon when it succeeds.
                if (isInTuan){
                    showTuanDialog();
                }else {//未加入分团，点击加入
                    joinTuan();
                }

                break;
            case R.id.rl_user_list: //显示在线用户列表
                // In three-seat rooms the user-list area lists tuan members instead of online
                // viewers.
                if (max_user == 3){
                    showTuanDialog();
                }else {
                    new LiveUserListDialog(this,max_user).showBottom();
                }
                break;
            case R.id.tv_tuan_user_num: //点击查看分团成员列表
                showTuanDialog();
                break;
            case R.id.rl_linkmic: //点击连麦
                // There are three states. A user who is neither seated nor applying goes to
                // requestPermissions; one already applying gets a toast; a seated user gets the
                // mute and leave-seat dialog.
                if (!getViewerBusiness().isInLinkMic()) {
                    if (!getViewerBusiness().isInApplyLinkMic()) {
                        //申请上麦
                        requestPermissions();
                    } else {
                        ToastUtils.showShort(getString(R.string.up_mic_applying));
                    }
                } else {
                    //显示我的信息及下麦对话框
                    muteDialogFragment = new RoomMuteDialogFragment(this, new RoomMuteDialogFragment.RoomMuteDialogFragmentCallback() {
                        @Override
                        public void onLeaveMic() {
                            //下个麦
                            if (LiveInformation.getInstance().isPrivate()){
                                quiteRoom(false,LiveRtcViewerActivity.this);
                            }else {
                                stopLinkMic(SaveData.getInstance().getId(),SaveData.getInstance().getUserInfo().getSex(),false);
                            }

                        }

                        @Override
                        public void onMute(int muteCount,int totaleMuteNum) {
                            // Remaining mutes are the total minus those used; a total of 5 with 2
                            // used leaves 3. The value is stored in LiveInformation too before
                            // muteSelf runs.
                            canMuteNum = totaleMuteNum - muteCount;
                            totalMuteNum = totaleMuteNum;
                            LiveInformation.getInstance().setCanMuteNum(canMuteNum);
                            muteSelf();
                        }
                    });
                    // The dialog opens with the remaining-mute count held by this screen.
                    muteDialogFragment.setMuteNum(canMuteNum);
                    muteDialogFragment.show(getSupportFragmentManager(), "muteDialogFragment");
                }
                break;
        }
    }

    /**
     * Menu order maps to actions, and every action targets the room creator. Item 0 (close
     * broadcast) sends warnUser(2), item 1 opens the ban-duration menu, and item 2 (warning) sends
     * warnUser(1).
     */
    private void showSysAdminMenu(){
        String[] menuList= {"关播","封号","警告"};
        BGViewUtil.showBottomMenuListDialog(this, null, menuList, false, 0, new MenuDialogClick() {
            @Override
            public void OnMenuItemClick(DialogInterface dialog, int which) {
                if (which == 0){
                    warnUser(2);
                }
                else if (which == 1){
                    showBanUserMenu();
                }
                else if (which == 2){
                    warnUser(1);
                }
            }
        }).build().show();

    }

    /**
     * Titles come from the config ban_seal list, and the clicked index is looked up again in the
     * same list to get its ID, so both reads must see the list in the same order. Success and
     * failure replies both toast the server message.
     */
    private void showBanUserMenu(){
        List<String> blackTimeList = new ArrayList<>();
        for (BlackTime blackTime:ConfigModel.getInitData().getBan_seal()
             ) {
            blackTimeList.add(blackTime.getTitle());
        }
        BGViewUtil.showBottomMenuListDialog(this, "选择封号时间", blackTimeList.toArray(new String[blackTimeList.size()]), false, 0, new MenuDialogClick() {
            @Override
            public void OnMenuItemClick(DialogInterface dialog, int which) {
                Api.balckRoomCreater(LiveInformation.getInstance().getCreaterId(),String.valueOf(LiveInformation.getInstance().getRoomId()),
                        ConfigModel.getInitData().getBan_seal().get(which).getId(),new StringCallback(){
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JsonRequestBase mJsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                                if (mJsonRequestBase.isOk()) {
                                    ToastUtils.showShort(mJsonRequestBase.getMsg());
                                }else {
                                    ToastUtils.showShort(mJsonRequestBase.getMsg());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);

                            }
                        });
            }
        }).build().show();
    }

    /**
     * Sends the creator ID, the room ID and action_type to the server. Only an OK reply shows the
     * fixed success toast; any other reply shows the server message.
     */
    private void warnUser(int action_type){
        Api.warning_user_text(LiveInformation.getInstance().getCreaterId(),String.valueOf(LiveInformation.getInstance().getRoomId()), action_type, new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase mJsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (mJsonRequestBase.isOk()) {
                    ToastUtils.showShort("操作成功");
                }else {
                    ToastUtils.showShort(mJsonRequestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * On an OK reply, marks this user as joined and shows the joined icon. Three-seat rooms then
     * reload the list so the header avatars and count update. Other replies only toast.
     */
    private void joinTuan(){
        Api.add_single(LiveInformation.getInstance().getCreaterId(), new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase mJsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (mJsonRequestBase.isOk()) {
                    ToastUtils.showShort(mJsonRequestBase.getMsg());
                    isInTuan = true;
                    im_head_danshen.setImageResource(R.mipmap.ic_head_danshen);
                    if (max_user == 3){
                        requestTuanData();
                    }
                }else {
                    ToastUtils.showShort(mJsonRequestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Dismisses any earlier instance first, so at most one member-list dialog from this screen is
     * open at a time.
     */
    private void showTuanDialog(){
        if (tuanUserListDialog != null){
            tuanUserListDialog.dismiss();
        }
        tuanUserListDialog = new LiveTuanUserListDialog(this);
        tuanUserListDialog.showBottom();
    }

    /**
     * On an OK reply, replaces tuanUserList with the reply's data, updates tuan_user_num, and
     * redraws the header avatars. isInTuan is set from is_me == 1, which picks the joined or the
     * join icon and makes the button visible. A non-OK reply only toasts.
     */
    private void requestTuanData(){
        Api.requestRoomTuanUserList(LiveInformation.getInstance().getCreaterId(), 1, new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {

                JsonGetRoomTuanUserList jsonGetRoomTuanUserList = JsonGetRoomTuanUserList.getJsonObj(s, JsonGetRoomTuanUserList.class);
                if (jsonGetRoomTuanUserList.isOk()) {
                    tuanUserList.clear();
                    tuanUserList.addAll(jsonGetRoomTuanUserList.getData());
                    tuan_user_num = jsonGetRoomTuanUserList.getNum();
                    setHeadTuanUserList();
                    isInTuan = jsonGetRoomTuanUserList.getIs_me() == 1;
                    im_head_danshen.setVisibility(View.VISIBLE);
                    if (isInTuan){
                        im_head_danshen.setImageResource(R.mipmap.ic_head_danshen);
                    }else {
                        im_head_danshen.setImageResource(R.mipmap.ic_head_join_danshen);
                    }
                }else {
                    ToastUtils.showShort(jsonGetRoomTuanUserList.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

        });
    }

    @Override
    public void onBsRequestRoomInfoError(String msg) {
        super.onBsRequestRoomInfoError(msg);
        hideLoadingDialog();
        ToastUtils.showShort(msg);
        quiteRoom(false, LiveRtcViewerActivity.this);
        waitDialog.dismiss();
        finish();
    }

    @Override
    public void onBsRequestRoomInfoException(String e) {
        super.onBsRequestRoomInfoException(e);
        hideLoadingDialog();
        ToastUtils.showShort(e);
        waitDialog.dismiss();
        quiteRoom(false, LiveRtcViewerActivity.this);
        finish();

    }

    @Override
    public void onCallbackChargingSuccess(String msg) {
        tv_blance.setText(getString(R.string.my_coin_num) + msg);
    }

    @Override
    public void onCallbackChargingError(String msg) {
        quiteRoom(true, this);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCallbackNotBalance() {
        quiteRoom(true, this);
        ToastUtils.showShort(getString(R.string.coin_not_balance));
    }

    @Override
    public void onBsRequestRoomInfoSuccess(JsonRtcRoom mJsonRtcRoom) {
        super.onBsRequestRoomInfoSuccess(mJsonRtcRoom);
        // The uid string must parse as an int, or this throws NumberFormatException.
        initTRTC(Integer.parseInt(mJsonRtcRoom.getRoom_info().getUid()));
        mTRTCBeautyPanel = findViewById(R.id.trtc_beauty_panel);
        mTRTCBeautyPanel.setBeautyParamsChangeListener(this);
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        mTRTCVideoLayout.setIVideoLayoutListener(this);
        // The viewer is not the host. max_user tells the layout how many seats to draw.
        mTRTCVideoLayout.setIsHost(false);
        mTRTCVideoLayout.setMaxUser(max_user);
        LogUtils.d("========>setTRTCVideoLayout  " + mTRTCVideoLayout);
        // Stored in the singleton so the message handlers and changeRoom can look up a user's
        // video entity.
        LiveInformation.getInstance().setTRTCVideoLayout(mTRTCVideoLayout);
        mLlAnchorPanel = findViewById(R.id.trtc_ll_anchor_controller_panel);
        // Both branches hide the anchor panel; the anchor role also runs the permission status
        // check.
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            checkPermissionStatus();
            mLlAnchorPanel.setVisibility(View.GONE);
        } else {
            mLlAnchorPanel.setVisibility(View.GONE);
        }

        tv_blance.setText(getString(R.string.my_coin_num) + mJsonRtcRoom.getCoin());
        hideLoadingDialog();
        // An empty seat list is treated as bad room data, and the user leaves the room.
        if (mJsonRtcRoom.getRoom_info().getWheat_list().size() == 0) {
            ToastUtils.showShort(getString(R.string.room_data_error));
            quiteRoom(false, LiveRtcViewerActivity.this);
        }
        canMuteNum = mJsonRtcRoom.getUser().getMrc_num();
        LiveInformation.getInstance().setGroupId(mJsonRtcRoom.getRoom_info().getGroup_id());
        LiveInformation.getInstance().setCreaterId(mJsonRtcRoom.getRoom_info().getUid());
        // Room type "2" marks a private room. The raw type string is also stored, because later
        // checks compare it with "1" and "5".
        LiveInformation.getInstance().setPrivate(mJsonRtcRoom.getRoom_info().getRoom_type().equals("2"));
        LiveInformation.getInstance().setmRoomType(mJsonRtcRoom.getRoom_info().getRoom_type());
        LiveInformation.getInstance().setRoomInfo(mJsonRtcRoom.getRoom_info());
        LiveInformation.getInstance().setWheatList(mJsonRtcRoom.getRoom_info().getWheat_list());
        LiveInformation.getInstance().setStar_number(mJsonRtcRoom.getUser().getStar_number());
        LiveInformation.getInstance().setGuardian(mJsonRtcRoom.getUser().getGuardian());
        LiveInformation.getInstance().setCouples_name(mJsonRtcRoom.getUser().getCouples());
        LiveInformation.getInstance().setCouples_uid(mJsonRtcRoom.getUser().getCouples_uid());
        LiveInformation.getInstance().setGlamour_label(mJsonRtcRoom.getUser().getGlamour_label());
        LiveInformation.getInstance().setGlory_label(mJsonRtcRoom.getUser().getGlory_label());
        // is_admin and is_open use 1 for true.
        LiveInformation.getInstance().setIsSysAdmin(mJsonRtcRoom.getUser().getIs_admin() == 1);
        LiveInformation.getInstance().setMute(mJsonRtcRoom.getUser().getIs_open() == 1);

        setRoomBack();
        getRoomRank();
        if (max_user == 3){
            requestTuanData();
        }

        // Copies the VIP and decoration fields from the room reply onto the cached user and saves
        // it. sendViewerJoinMsg later reads is_vip from this cached user.
        UserModel userInfo = SaveData.getInstance().getUserInfo();
        userInfo.setVip_avatar(mJsonRtcRoom.getUser().getVip_avatar());
        userInfo.setIs_vip(mJsonRtcRoom.getUser().getIs_vip());
        userInfo.setIs_new(mJsonRtcRoom.getUser().getIs_new());
        userInfo.setMk_vip(mJsonRtcRoom.getUser().getMk_vip());
        userInfo.setShua_ke(mJsonRtcRoom.getUser().getShua_ke());
        userInfo.setUser_border(mJsonRtcRoom.getUser().getUser_border());
        LiveInformation.getInstance().setVip_special(mJsonRtcRoom.getUser().getVip_special());
        SaveData.refreshUserConfig(userInfo);



        // 设置房间信息
        BGViewUtil.loadUserIcon(mJsonRtcRoom.getRoom_info().getAvatar(), im_head_user);
        tv_head_name.setText(mJsonRtcRoom.getRoom_info().getUser_nickname());
        tv_head_user_id.setText(mJsonRtcRoom.getRoom_info().getUid());
        trtc_ll_controller_panel.setVisibility(View.VISIBLE);           //显示下面工具栏
        rl_private_beauty.setVisibility(View.GONE);                       //隐藏工具栏
        ll_private.setVisibility(View.GONE);
        rl_msg.setVisibility(View.VISIBLE);
        setMessageLayout(max_user);

        wish_view.refreshWish();

        // Room type "5" with 7 seat entries counts as a full star room, so the link-mic button is
        // hidden and the star-room flag is set. The same test runs again whenever a message adds a
        // seat.
        if ("5".equals(LiveInformation.getInstance().getRoomType()) && LiveInformation.getInstance().getWheatList().size() == 7) {
            rl_linkmic.setVisibility(View.INVISIBLE);
            LiveInformation.getInstance().setIsStartStarRoom(true);

        }else {
            tv_linkmic.setText(getString(R.string.applu_link_mic));
        }
        rl_mute.setVisibility(View.GONE);
        // In a private room, admins cannot link mic. Users whose sex value is not 2 see their
        // balance and, unless they are admins, start per-room charging; sex value 2 hides the
        // balance. The elapsed-time clock starts in every private room.
        if (isPrivate()) { //私密房处理
            if (LiveInformation.getInstance().isSysAdmin()){
                rl_linkmic.setVisibility(View.INVISIBLE);
            }
            if (SaveData.getInstance().getUserInfo().getSex() != 2){
                tv_blance.setVisibility(View.VISIBLE);
                if (!LiveInformation.getInstance().isSysAdmin()){
                    getViewerBusiness().startChargeRoom();
                }
            }else {
                tv_blance.setVisibility(View.INVISIBLE);
            }
            videoChatTimer.start();
            Log.e("ROOM_DEBUG", "private" );
        }else { //普通房处理
            Log.e("ROOM_DEBUG", "public"  );
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInitSuccessEvent(RoomInitSuccessEvent event) {
        waitDialog.dismiss();
        enterRoom(null);

    }

    @Override
    public void userCoin(String coin) {
        tv_blance.setText(getString(R.string.my_coin_num) + coin);
    }

    @Override
    protected void onSuccessJoinGroup(String msg) {
        super.onSuccessJoinGroup(msg);
        sendViewerJoinMsg();
    }

    /**
     * Skipped for the room creator and for system admins. The sender block carries guardian,
     * couple and label data from LiveInformation. VIP users also add vip_special, and the entry
     * animation is queued on this device before the message is sent. A send failure toasts the IM
     * error code and description.
     */
    public void sendViewerJoinMsg() {
        if (SaveData.getInstance().getId().equals(getCreaterId())) return;
        if (LiveInformation.getInstance().isSysAdmin()) return;
        final CustomMsgViewerJoin msg = new CustomMsgViewerJoin();
        msg.getSender().setGuardian(LiveInformation.getInstance().getGuardian());
        msg.getSender().setCouples(LiveInformation.getInstance().getCouples_name());
        msg.getSender().setGlory_label(LiveInformation.getInstance().getGlory_label());
        msg.getSender().setGlamour_label(LiveInformation.getInstance().getGlamour_label());
        if (SaveData.getInstance().getUserInfo().getIs_vip() == 1) {
            msg.getSender().setVip_special(LiveInformation.getInstance().getVipSpecial());
            svga_view.addSvgaGiftMsg(msg);
        }

        getLiveIM().sendGroupMsg(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " i:" + code + " s:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d("发送消息成功 msg type:" + msg.getType());

            }
        });

    }

    /**
     * 切换成上麦主播
     *
     * @param position 麦位
     */
    protected void switchRoleToAnchor(int position) {
        UserOnlineHeartUtils.getInstance().startHeartTime();
        if (mTRTCCloud != null) {
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        }

        role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        LiveInformation.getInstance().setAnchor(true);
        if (!mIsCustomCaptureAndRender) {
            trtc_iv_beauty.setVisibility(View.GONE);
            mTRTCBeautyPanel = findViewById(R.id.trtc_beauty_panel);
            mTRTCBeautyPanel.setBeautyParamsChangeListener(this);   //添加美颜的变化事件
            startSDKLocalPreview(position - 1, null);
        }else{
            m_view = new TiPanelLayout(this).init(TiSDKManager.getInstance());
            addContentView(m_view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            trtc_iv_beauty.setVisibility(View.GONE);
            LiveInformation.getInstance().setLocation(position);
            startSDKLocalPreview(position - 1, null);
        }
        mIsEnableAudio = true;

        if (mTRTCCloud != null) {
            mTRTCCloud.startLocalAudio();               //  打开本地的麦克风
        }
        mIsEnableAudio = true;

        mLlAnchorPanel.setVisibility(View.VISIBLE);         // 主播面板可见
        // Global camera-in-use flag; switchRoleToAudience clears it again.
        Constants.isUseCarmera = true;
        checkPermissionStatus();
    }

    /**
     * 切换成观众
     */
    protected void switchRoleToAudience() {
        UserOnlineHeartUtils.getInstance().stopHeartTime();
        if (mTRTCCloud != null) {
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
        }
        role = TRTCCloudDef.TRTCRoleAudience;
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        LiveInformation.getInstance().setAnchor(false);
        mIsEnableAudio = false;
        trtc_iv_beauty.setVisibility(View.GONE);
        LiveInformation.getInstance().setLocation(-1);
        if (!mIsCustomCaptureAndRender) {
            stopSDKLocalPreview();          //  观众退出摄像头
        } else {
            stopSDKLocalPreview();          //  观众退出摄像头
            ((ViewGroup)m_view.getParent()).removeView(m_view);
        }
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();    // 观众关闭麦克风
        }
        mLlAnchorPanel.setVisibility(View.GONE);        // 隐藏下的导航栏
        Constants.isUseCarmera = false;
    }


    @Override
    public void onMsgAcceptLinkMic(CustomMsgCreaterAcceptLinkMicApply msg) {
        super.onMsgAcceptLinkMic(msg);
        String userId = msg.getUser().getUser_id();
        LogUtils.i("=============>同意的连麦申请" + userId);
        if (userId.equals(SaveData.getInstance().getId())) {
            switchRoleToAnchor(msg.getLocation());
            getViewerBusiness().setIsInApplyLinkMic(false);
            getViewerBusiness().setInLinkMic(true);
            tv_linkmic.setText("连麦中");
            if (LiveInformation.getInstance().isMute()){
                muteLocalAudio(true);
            }
        }

        List<RtcRoomData.WheatListBean> wheatList = LiveInformation.getInstance().getWheatList();
        RtcRoomData.WheatListBean wheatListBean = new RtcRoomData.WheatListBean();
        wheatListBean.setUser_id(userId);
        wheatListBean.setLocation(msg.getLocation());
        // The new entry holds only the user ID and location. changeWheatList publishes the longer
        // list, which the star-room test then counts.
        wheatList.add(wheatListBean);
        LiveInformation.getInstance().changeWheatList(wheatList);
        if ("5".equals(LiveInformation.getInstance().getRoomType()) && wheatList.size() == 7) {
            rl_linkmic.setVisibility(View.INVISIBLE);
            LiveInformation.getInstance().setIsStartStarRoom(true);

        }
    }

    @Override
    public void onMsgViewerAcceptLinkMicInvite(CustomMsgViewerAcceptLinkMicInvite msg) {
        LogUtils.d("=======>onMsgViewerAcceptLinkMicInvite");
        LogUtils.d("=====>接收邀请消息 "+msg.getLocation()+"  "+msg.getSender().getId());
        if (msg.getSender().getId().equals(SaveData.getInstance().getId())){
            getViewerBusiness().setIsInApplyLinkMic(false);
            getViewerBusiness().setInLinkMic(true);
            // If the room is already a full star room, the button is hidden instead of showing the
            // in-progress text and applying mute.
            if ("5".equals(LiveInformation.getInstance().getRoomType()) && LiveInformation.getInstance().getWheatList().size() == 7) {
                rl_linkmic.setVisibility(View.INVISIBLE);
                LiveInformation.getInstance().setIsStartStarRoom(true);

            }else {
                tv_linkmic.setText("连麦中");
                if (LiveInformation.getInstance().isMute()){
                    muteLocalAudio(true);
                }
            }

        } else {
            List<RtcRoomData.WheatListBean> wheatList = LiveInformation.getInstance().getWheatList();
            RtcRoomData.WheatListBean wheatListBean = new RtcRoomData.WheatListBean();
            wheatListBean.setUser_id(msg.getSender().getId());
            wheatListBean.setLocation(msg.getLocation());
            wheatList.add(wheatListBean);
            LiveInformation.getInstance().changeWheatList(wheatList);
            if ("5".equals(LiveInformation.getInstance().getRoomType()) && wheatList.size() == 7) {
                rl_linkmic.setVisibility(View.INVISIBLE);
                LiveInformation.getInstance().setIsStartStarRoom(true);
            }
        }

    }

    @Override
    public void onMsgStopLinkMic(CustomMsgStopLinkMic msg) {
        super.onMsgStopLinkMic(msg);
        String userId = msg.getUser().getUser_id();
        LogUtils.d(userId + "下麦");
        //退出连麦房
        if (userId.equals(SaveData.getInstance().getId())) {
            switchRoleToAudience();
            getViewerBusiness().setIsInApplyLinkMic(false);
            getViewerBusiness().setInLinkMic(false);
            tv_linkmic.setText(getString(R.string.applu_link_mic));
            rl_mute.setVisibility(View.GONE);
            LiveRoomCountDownTimerUtils.StopCountDown();
            if (!TextUtils.isEmpty(msg.getMsg())) {
                ToastUtils.showShort(msg.getMsg());
            }
            if (isPrivate()) {
                quiteRoom(false, LiveRtcViewerActivity.this);
            }
        }

        List<RtcRoomData.WheatListBean> wheatListBeans = LiveInformation.getInstance().getWheatList();
        // The loop stops right after the removal, which keeps the for-each iterator from failing
        // on a list that has changed. Only the first entry with a matching ID is removed.
        for (RtcRoomData.WheatListBean bean : wheatListBeans) {
            if (bean.getUser_id().equals(userId)) {
                wheatListBeans.remove(bean);
                break;
            }
        }
        LiveInformation.getInstance().changeWheatList(wheatListBeans);

        // Type 1 also removes the user's video: rendering stops, the stream is removed, and the
        // seat's info view is cleared. If that user is this one, the screen closes.
        if (msg.getStop_link_type() == 1) {
//            如果下的不是自己自己看不到画面,如果下的是自己自己也看不到画面
            startSDKRender(userId, false, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            LogUtils.d("========>getTRTCVideoLayout  " + LiveInformation.getInstance().getTRTCVideoLayout());
            if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(userId);
                if (entity != null) {
                    entity.layout.clearUserInfoView();
                }
            }
            if (userId.equals(SaveData.getInstance().getId())) {    //如果是下麦的是自己
                if (!isFinishing()) {
                    ToastUtils.showShort("腾讯IM检测到你掉线了，强制退出该房间");
                }
                finish();
            }
        }
    }

    @Override
    public void onMsgSystemCloseLive(CustomMsgSystemCloseLive msg) {
        super.onMsgSystemCloseLive(msg);


        // Classification 3 is ignored. Any other value closes the room for this user, passing
        // whether they hold a seat.
        if (msg.getClassification() != 3) {
            ToastUtils.showShort("房间已关闭");
            if (getWheatInfoByUserId(SaveData.getInstance().getId()) != null) {
                quiteRoom(true, this);
            } else {
                quiteRoom(false, this);
            }
        }
    }

    @Override
    public void onMsgKickOutRoomMsg(CustomMsgKickOutRoom msg) {
        super.onMsgKickOutRoomMsg(msg);
        // Kick messages aimed at another user are ignored.
        if (msg.getUser().getId().equals(SaveData.getInstance().getId())) {
            ToastUtils.showShort("你被房主踢出了房间");
            quiteRoom(false, LiveRtcViewerActivity.this);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onGlobalAllNotifyMessageEvent(EImOnAllMessage event) {
        super.onGlobalAllNotifyMessageEvent(event);
        if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_NEED_CHARGE) { // 扣费提醒通知
            // The notice opens only when it is hidden, the business layer allows the notice, and
            // needChargeTime is below 58. Before it is shown, the countdown base is reset to now
            // and the bar is placed below the video grid.
            if (ll_need_charge.getVisibility() != View.VISIBLE && getViewerBusiness().isShowChargeRoomNotice() && needChargeTime < 58) {
                need_charge_timer.setBase(SystemClock.elapsedRealtime());
                setLayout(max_user);
                ll_need_charge.setVisibility(View.VISIBLE);
                need_charge_timer.start();
            }
        }
        else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_LIVE_CHANGE_ROOM_PRIVATE) { // 房间类型切换

            // Only the activity on top reacts, and only while the stored room type is still "1";
            // otherwise the message is dropped.
            if (ActivityUtils.getTopActivity() != this) {
                return;
            }

            //从普通房改为私密房
            if (!LiveInformation.getInstance().getRoomType().equals("1")) {
                return;
            }
            CustomLiveRoomChangePrivate msg = (CustomLiveRoomChangePrivate) event.msg;
            // wheat_list is a comma-separated ID string, and only its first three IDs count. With
            // "12,34,56" and this user as 34, the user is listed. The length checks protect the
            // tests against lists shorter than three.
            String[] users = msg.getRoom_info().getWheat_list().split(",");

            if (SaveData.getInstance().getId().equals(users[0]) || users.length > 1 && SaveData.getInstance().getId().equals(users[1]) || users.length > 2 && SaveData.getInstance().getId().equals(users[2])) {        //自己在私密房的麦位名单中
                // A listed user who is seated stays and switches the room mode. A listed user
                // without a seat, and anyone not listed, is removed from the room.
                if (LiveInformation.getInstance().isAnchor()) {             //主播不退出房间，修改模式
                    changeRoom(msg);
                } else {            //其他用户，作为观众被踢出
                    ToastUtils.showShort("你被踢出了房间");
                    quiteRoom(false, LiveRtcViewerActivity.this);
                }
            } else {
                ToastUtils.showShort("你被踢出了房间");
                quiteRoom(false, LiveRtcViewerActivity.this);
            }
        }
    }

    /**
     * Takes the new room ID and type and marks the room private. On the UI thread it then starts
     * charging under the same rules as the first private setup, resets the background, empties
     * each seat's ranking list, and redraws that seat's info view in the three-seat or
     * seven-person form. Finally it saves the list and clears the chat.
     */
    private void changeRoom(CustomLiveRoomChangePrivate msg) {
        LiveInformation.getInstance().setRoomId(msg.getRoom_info().getId());
        LiveInformation.getInstance().setmRoomType(msg.getRoom_info().getRoom_type());
        LiveInformation.getInstance().setPrivate(true);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SaveData.getInstance().getUserInfo().getSex() != 2){
                    tv_blance.setVisibility(View.VISIBLE);
                    if (!LiveInformation.getInstance().isSysAdmin()){
                        getViewerBusiness().startChargeRoom();
                    }
                }

                setRoomBack();

                List<RtcRoomData.WheatListBean> wheatListBeans = LiveInformation.getInstance().getWheatList();

                for (int i = 0; i < wheatListBeans.size(); i++) {
                    wheatListBeans.get(i).setRanking_list(new ArrayList<>());
                    if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                        TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(wheatListBeans.get(i).getUser_id());
                        if (entity != null) {
                            if (max_user == 3){
                                entity.layout.setMatchRoomInfoView(wheatListBeans.get(i));
                            }else {
                                entity.layout.set7PeopleRoomInfoView(wheatListBeans.get(i));
                            }
                        }
                    }
                }
                LiveInformation.getInstance().setWheatList(wheatListBeans);

                msg_recy.clearMsg();

            }
        });
    }

    /**
     * Places the charge bar 10dp below the video grid: 35dp tall, 30dp in from the left and 40dp
     * from the right. Both margins are 0, so only the widths count. Example at density 3 on a 1080
     * px screen: three seats give 225 + 2×540 = 1305 and a topMargin of 1335; other counts give
     * 225 + 360×11/3 = 1545 and a topMargin of 1575.
     */
    protected void setLayout(int max_user){
        RelativeLayout.LayoutParams layoutParams ;
        int top = Utils.dip2px(this, 75);
        if (max_user == 3){
            int videoMargin = Utils.dip2px(this, 0);
            int videoWidth = (BGViewUtil.getScreenWidth() - videoMargin * 3) / 2;
            top = top + videoWidth*2 + videoMargin;
        }else {
            int videoMargin = Utils.dip2px(this, 0);
            int videoWidth = (BGViewUtil.getScreenWidth() - videoMargin * 4) / 3;
            top = top + videoWidth*11/3 + videoMargin*2;
        }

        layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 35f));
        layoutParams.topMargin = top + Utils.dip2px(this, 10);
        layoutParams.leftMargin = Utils.dip2px(this, 30);
        layoutParams.rightMargin = Utils.dip2px(this, 40);
        ll_need_charge.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEPayResultSuccess(EPayResultSuccess event){
        // A completed payment hides the charge notice straight away.
        ll_need_charge.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEChangeRoom(EChangeRoom event) {
        // Leaves the current room on the server first. Only an OK reply opens RoomWaitActivity
        // with the target room ID, seat location, role and type, then finishes; a failed reply
        // keeps the user here with a toast. The room type string must parse as an int.
        Api.quiteRoom(LiveInformation.getInstance().getRoomId(), new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (requestBase.isOk()) {
                    LogUtils.d("退出直播间成功");
                    LoadingDialogHelp.hideWaitDialog();
                    Intent intent = new Intent(LiveRtcViewerActivity.this, RoomWaitActivity.class);                                                  //关闭当前房间页面
                    intent.putExtra("room_id",event.getRoomId());
                    intent.putExtra("key_up_mic_location",event.getLocation());
                    intent.putExtra("key_role",event.getRole());
                    intent.putExtra("room_type", Integer.parseInt(event.getRommType()));
                    startActivity(intent);
                    finish();
                } else {
                    LogUtils.d("退出直播间失败");
                    ToastUtils.showShort(requestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpMicEvent(UpMicEvent event) {
        // Acts only for the current room. It takes the seat at the given position, sets the
        // link-mic flags, applies any stored mute, announces the move through sendViewInviteUpMic,
        // and checks permissions again.
        if (event.getRoomId() == getRoomId()) {
            switchRoleToAnchor(event.getPosition());
            getViewerBusiness().setIsInApplyLinkMic(false);
            getViewerBusiness().setInLinkMic(true);
            tv_linkmic.setText("连麦中");
            if (LiveInformation.getInstance().isMute()){
                muteLocalAudio(true);
            }
            LogUtils.d("=====>接收邀请消息 " + event.getPosition());
            sendViewInviteUpMic(event.getPosition());
            checkPermissionStatus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handling the key event if the key code is the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to onBackPressed, so the same exit rules apply.
            onBackPressed();
            return true;        //No calling the systems default behaviour
        } else {
            return super.onKeyDown(keyCode, event);       //Calling the systems default behaviour
        }
    }

    @Override
    public void onBackPressed() {

        // A seated user must confirm before leaving; a plain viewer leaves at once. Both paths
        // call quiteRoom with false.
        if (LiveInformation.getInstance().isAnchor()) {
            new ConfirmDialog(getNowContext())
                    .setCancelable(false)
                    .setContent("确认退出直播间？")
                    .setLeftButton("取消")
                    .setRightButtonTextColor(getResources().getColor(R.color.color_666666))
                    .setRightButton("确定").setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                @Override
                public void onClickRight() {
                    quiteRoom(false, LiveRtcViewerActivity.this);
                }

                @Override
                public void onClickLeft() {
                }
            }).show();
        } else {
            quiteRoom(false, LiveRtcViewerActivity.this);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any floating window and stops both clocks, so no tick touches the views after
        // destruction.
        if (mFloatingWindow != null) {
            mFloatingWindow.dismiss();
        }
        videoChatTimer.stop();
        need_charge_timer.stop();
    }

    /**
     * Request code for the overlay settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_OVERLAY_CODE = 0x01;

    private FloatingWindow mFloatingWindow;

    private void showFloatingWindow() {
        // Each call builds a new FloatingWindow with a new content view. onResume and onDestroy
        // dismiss whichever one is current.
        mFloatingWindow = new FloatingWindow();
        View contentView = initFloatViewTRTC();
        mFloatingWindow.showFloatingWindowView(this, contentView);
    }

    private View initFloatViewTRTC() {
        // Close dismisses the window, and back brings this activity to the front through
        // setTopApp.
        View root = View.inflate(this, R.layout.trtc_floating_window, null);
        root.findViewById(R.id.close_floating_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatingWindow != null) {
                    mFloatingWindow.dismiss();
                }
            }
        });
        root.findViewById(R.id.back_floating_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatingWindow != null) {
                    mFloatingWindow.setTopApp(LiveRtcViewerActivity.this);
                }
            }
        });
        return root;
    }

    private static final int REQ_PERMISSION_CODE = 0x1000;

    /**
     * Below API 23 this returns true at once. Otherwise it gathers every one of the four
     * permissions not yet granted; if there are any, it asks for them all in one request with
     * REQ_PERMISSION_CODE and returns false.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            // 写存储权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // 相机权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // 录音权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // 读存储权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    public boolean requestOverlayPermission() {
        // Returns true only when it had to open the overlay settings screen. False means the
        // permission is already granted or the system is below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_CODE);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the overlay settings, a toast reports if the permission is still missing.
        // The window is not shown from here.
        if (requestCode == REQUEST_OVERLAY_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "获取悬浮窗权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only seated users get the floating window. If the overlay permission is present the
        // window is shown; otherwise the settings screen was just opened and a toast asks the user
        // to turn the permission on.
        if (!LiveInformation.getInstance().isAnchor()){
            return;
        }

        // 请求悬浮窗权限
        if (!requestOverlayPermission()) {
            showFloatingWindow();
        } else {
            Toast.makeText(this, "请开启悬浮窗权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen removes the floating window shown in onPause.
        if (mFloatingWindow != null) {
            mFloatingWindow.dismiss();
        }
    }




}
