/*
 * Runs a multi-seat video live room. It joins the room's IM group and the TRTC real-time room,
 * publishes the local camera for anchors, and renders remote seat video as the static TRTC
 * listener reports users arriving and leaving. Seat and room state live in the shared
 * LiveInformation instance, which network callbacks, group-message handlers and EventBus
 * subscribers read, rewrite and push into seat views through TRTCVideoLayoutManager. initView must
 * run first because it reads the role and seat from the intent, then initTRTC builds mTRTCParams
 * and the stream list, and only then can enterRoom join the room. Leaving goes through quiteRoom,
 * then onQuitRoomApiSuccess exits the TRTC room, then onExitRoom finishes, with a ten-second timer
 * as a fallback.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;
import cn.tillusory.tiui.TiPanelLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.constant.Constants;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.business.LiveBusiness;
import com.dalvetec.rtcroom.inter.CloseRoomCallback;
import com.dalvetec.rtcroom.inter.RequestWheatUserInfoCallBack;
import com.dalvetec.rtcroom.inter.RoomMsgCallBack;
import com.dalvetec.rtcroom.inter.UserInfoCallBack;
import com.dalvetec.rtcroom.json.JsonCheckMessageUnread;
import com.dalvetec.rtcroom.json.JsonFreeChatNum;
import com.dalvetec.rtcroom.json.JsonGetRoomTuanUserList;
import com.dalvetec.rtcroom.json.JsonGetWheatUserInfo;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.model.UserListBean;
import com.dalvetec.rtcroom.msg.CustomLiveMsgSystem;
import com.dalvetec.rtcroom.msg.CustomLiveRequestChangePrivate;
import com.dalvetec.rtcroom.msg.CustomLiveResponseChangePrivate;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangeDanshenTuan;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangePrivate;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangeRank;
import com.dalvetec.rtcroom.msg.CustomLiveRoomMute;
import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgRedPacket;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.rtcroom.msg.CustomMsgViewerQuit;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveChargeDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveSendRedPacketDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveUserInfoDialog;
import com.dalvetec.rtcroom.ui.dialog.MessageListDialog;
import com.dalvetec.rtcroom.ui.dialog.MicManagerDialog;
import com.dalvetec.rtcroom.ui.dialog.ReceiveRedPacketDialog;
import com.dalvetec.rtcroom.ui.dialog.RoomChangePrivateApplyDialogFragment;
import com.dalvetec.rtcroom.ui.dialog.RoomInfoDialogFragment;
import com.dalvetec.rtcroom.ui.dialog.RoomMsgInputDialog;
import com.dalvetec.rtcroom.ui.dialog.RoomWaitDialog;
import com.dalvetec.rtcroom.ui.dialog.RtcRoomGiftDialogFragment;
import com.dalvetec.rtcroom.ui.dialog.RtcRoomH5DialogFragment;
import com.dalvetec.rtcroom.ui.dialog.WatchWishListDialog;
import com.dalvetec.rtcroom.ui.videolayout.TRTCBeautySettingPanel;
import com.dalvetec.rtcroom.ui.videolayout.TRTCVideoLayoutManager;
import com.dalvetec.rtcroom.ui.videolayout.Utils;
import com.dalvetec.rtcroom.ui.view.LiveRoomWishView;
import com.dalvetec.rtcroom.ui.view.RoomMsgRecylerView;
import com.dalvetec.rtcroom.ui.view.RtcRoomSendGiftView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.IMUtils;
import com.dalvetec.utils.LiveRoomCountDownTimerUtils;
import com.dalvetec.utils.UserOnlineHeartUtils;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.dialog.CuckooShareDialog;
import com.dalvetec.voice.dialog.LiveWebViewDialogFragment;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.event.ChangeMicManagerDialogEvent;
import com.dalvetec.voice.event.EImForceOffline;
import com.dalvetec.voice.event.EImOnAllMessage;
import com.dalvetec.voice.event.EImOnNewMessages;
import com.dalvetec.voice.event.EImUpdateMessages;
import com.dalvetec.voice.event.EImUserFriendChange;
import com.dalvetec.voice.event.ERefreshWishList;
import com.dalvetec.voice.event.MuteSelfEvent;
import com.dalvetec.voice.event.SendRedPacketEvent;
import com.dalvetec.voice.event.SendWishGiftEvent;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonBlewUserMic;
import com.dalvetec.voice.json.JsonRequest;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.live.LiveChangeRoomPrivateBean;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.json.live.LiveGiftToBean;
import com.dalvetec.voice.json.live.LiveMuteSelfBean;
import com.dalvetec.voice.json.live.LiveSendGiftBackBean;
import com.dalvetec.voice.json.live.RoomRankBean;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllBecomeGuard;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllWishComplete;
import com.dalvetec.voice.modle.custommsg.CustomMsgAutoText;
import com.dalvetec.voice.modle.custommsg.CustomMsgText;
import com.dalvetec.voice.modle.custommsg.CustomMsgZhuanpanGift;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.dalvetec.voice.widget.GiftItemView;
import com.dalvetec.voice.widget.LiveSvgaView;
import com.dalvetec.voice.widget.MarqueeTextView;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.opensource.svgaplayer.SVGAParser;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.yiyuan.xiangqin.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class LiveRtcBaseActivity extends LiveActivity
        implements View.OnClickListener, TRTCBeautySettingPanel.IOnBeautyParamsChangeListener, TRTCVideoLayoutManager.IVideoLayoutListener, LiveRoomCountDownTimerUtils.OnCountDownTimerListener, RtcRoomSendGiftView.SendGiftViewCallback, CloseRoomCallback, UserInfoCallBack, LiveBusiness.LiveBusinessCallback {

    /**
     * Intent extra read by initView; a missing value gives room id 0, which is also stored into
     * LiveInformation.
     */
    public static final String KEY_ROOM_ID = "room_id";
    /**
     * Request code passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult, so both places must agree.
     */
    private static final int MY_PERMISSIONS_REQUEST = 0;
    public static final String KEY_ROOM_DATA = "room_data";
    public static final String KEY_ROLE = "role";
    public static final String KEY_CREATER_ID = "creater_id";
    public static final String KEY_ROOM_MAX_USER = "room_max_user";
    public static final String KEY_UP_MIC_LOCATION = "key_up_mic_location";
    public static final String KEY_MIC_MUTE = "key_mic_mute";
    public static final String KEY_ROOM_USER = "key_room_user";
    private static final String TAG = "TRTCMainActivity";
    /**
     * Last gift dialog opened by showSendGiftView; exchange, charge and onUserInfo dismiss it
     * before opening their own screens.
     */
    private RtcRoomGiftDialogFragment giftDialogFragment;
    @BindView(R.id.rl_mute)
    RelativeLayout rl_mute;
    @BindView(R.id.tv_mute_time)
    TextView tv_mute_time;
    //剩余禁麦次数
    protected int canMuteNum;
    /**
     * Daily mute allowance from the last MuteSelfEvent, shown as the denominator of the countdown
     * text in onNext.
     */
    protected int totalMuteNum;
    protected RtcRoomData rtcRoomData;
    @BindView(R.id.bg)
    View bg;
    //要跳转的房间id
    protected int roomId;
    /**
     * TRTC role taken from the intent, anchor by default; it decides camera, local audio, the
     * online heartbeat and the role sent in mTRTCParams.
     */
    protected int role;
    /**
     * Seat-count mode: 3 selects the two-column match layout and its message and rank rules, any
     * other value the three-column layout; some handlers also test for 7 explicitly.
     */
    protected int max_user = 3;
    protected LinearLayout mLlAnchorPanel;
    /**
     * Obtained in initTRTCSDK and set to null by forceExitTrtcRoom, which is why nearly every SDK
     * call in this class is wrapped in a null check.
     */
    protected TRTCCloud mTRTCCloud;
    /**
     * Built once in initTRTC; its userId is the current user's id and is used as the key for the
     * local preview slot and publishing.
     */
    protected TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Held here so the SDK listener stays reachable; the listener itself keeps only a weak
     * reference back to the activity.
     */
    private TRTCCloudListener mTRTCListener;
    protected TRTCBeautySettingPanel mTRTCBeautyPanel;
    @BindView(R.id.trtc_video_view_layout)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    /**
     * Remote big streams known to be rendering, added in onUserVideoAvailable and removed in
     * onUserExit; created in initTRTC, so stream callbacks need initTRTC to have run.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;
    /**
     * Static, so the static nested listener can dismiss it on enter or error without going through
     * its weak activity reference.
     */
    public static RoomWaitDialog waitDialog;
    /**
     * Scene passed to TRTCCloud.enterRoom; fixed to the live scene in initView.
     */
    private int mAppScene;
    @BindView(R.id.ll_private)
    RelativeLayout ll_private;
    @BindView(R.id.ll_top_user_list)
    LinearLayout ll_top_user_list;
    @BindView(R.id.rl_msg)
    RelativeLayout rl_msg;
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;
    //房间麦位置
    private int location;
    @BindView(R.id.tv_day_rank)
    MarqueeTextView tv_day_rank;
    @BindView(R.id.tv_week_rank)
    TextView tv_week_rank;
    @BindView(R.id.tv_before_rank)
    TextView tv_before_rank;
    @BindView(R.id.iv_first)
    ImageView iv_first;
    @BindView(R.id.im_head_user)
    ImageView im_head_user;
    @BindView(R.id.tv_head_name)
    TextView tv_head_name;
    @BindView(R.id.tv_head_user_id)
    TextView tv_head_user_id;
    @BindView(R.id.rl_private_beauty)
    RelativeLayout rl_private_beauty;
    @BindView(R.id.iv_second)
    ImageView iv_second;
    @BindView(R.id.iv_third)
    ImageView iv_third;
    @BindView(R.id.tv_tuan_user_num)
    TextView tv_tuan_user_num;
    @BindView(R.id.tv_online_user_num)
    TextView tv_online_user_num;
    /**
     * Static so the static removeWheatUser can hide it; it is assigned by findViewById in
     * initView, so it is null until then.
     */
    protected static TextView tv_creater_action_btn;
    @BindView(R.id.trtc_beauty_view)
    LinearLayout trtc_beauty_view;
    @BindView(R.id.trtc_ll_controller_panel)
    RelativeLayout trtc_ll_controller_panel;
    /**
     * The four beauty values are always sent together through setBeautyStyle, so each one is kept
     * here and the others are resent whenever a single one changes.
     */
    protected int mBeautyLevel = 5;
    protected int mWhiteningLevel = 3;
    protected int mRuddyLevel = 2;
    protected int mBeautyStyle = 0;
    private boolean mIsEnableAudio;
    /**
     * True only between a successful onEnterRoom and onExitRoom; forceExitTrtcRoom calls exitRoom
     * only while it is true.
     */
    private boolean isInTRTCRoom = false;
    /**
     * When true, every exit path logs the user out instead of simply finishing the activity.
     */
    public boolean isDeleteAccount = false;
    @BindView(R.id.msg_recy)
    RoomMsgRecylerView msg_recy;
    @BindView(R.id.gift_item_first)
    GiftItemView giftItemView;
    @BindView(R.id.svga_view)
    LiveSvgaView svga_view;
    /**
     * Request codes for InviteUserListActivity; onActivityResult treats all three the same way and
     * takes the target seat from the returned user.
     */
    private static final int REQUEST_INVITE_FIRST_USER = 201;
    private static final int REQUEST_INVITE_SECOND_USER = 202;
    private static final int REQUEST_INVITE_ALL_LOCATION_USER = 203;
    @BindView(R.id.tv_un_read_msg_count)
    TextView tv_un_read_msg_count;
    protected MessageListDialog messageListDialog;

    @BindView(R.id.wish_view)
    LiveRoomWishView wish_view;
    private WatchWishListDialog watchWishListDialog;
    private MicManagerDialog micManagerDialog;
    private LiveUserInfoDialog liveUserInfoDialog;
    protected TiPanelLayout m_view;
    /**
     * True when the configured beauty SDK key is non-empty; it switches enterRoom to the TiSDK
     * panel and frame processing, and makes onDestroy destroy TiSDK.
     */
    protected boolean mIsCustomCaptureAndRender = false;
    @BindView(R.id.trtc_iv_beauty)
    ImageView trtc_iv_beauty;
    /**
     * Server-side unread total (likes, replies, system messages) cached so the IM unread handler
     * can add it without a new request.
     */
    private int sysUnread = 0;
    /**
     * Online count and list for the header; a joining user is appended at the end, so the end of
     * the list holds the newest arrivals.
     */
    protected int room_user_num = 0;
    protected List<UserListBean> online_user_list = new ArrayList<>();
    /**
     * Group-member count and list for the header; a joining member is inserted at index 0, so the
     * front holds the newest arrivals.
     */
    protected int tuan_user_num = 0;
    protected List<JsonGetRoomTuanUserList.DataBean> tuanUserList = new ArrayList<>();
    private ConfirmDialog confirmDialog;
    protected boolean isInTuan;
    @BindView(R.id.im_head_danshen)
    ImageView im_head_danshen;
    @BindView(R.id.ll_creater_info)
    LinearLayout ll_creater_info;
    /**
     * Kept so a later private-room response message can be forwarded to the open dialog in
     * onGlobalAllNotifyMessageEvent.
     */
    private RoomChangePrivateApplyDialogFragment changePrivateApplyDialogFragment;

    /**
     * Needs role to be set already (initView does it), because the role is copied into the params
     * here; the stream list is also created here, before any TRTC callback can touch it.
     */
    public void initTRTC(final int roomId) {

        // App id comes from an integer resource and the user id and signature from saved login
        // data; the last two string arguments are left empty.
        mTRTCParams = new TRTCCloudDef.TRTCParams(getResources().getInteger(R.integer.tencent_sdk_app_id), SaveData.getInstance().getId(), SaveData.getInstance().getUserSig(),
                roomId, "", "");
        mTRTCParams.role = role;
        mTRTCVideoStreams = new ArrayList<>();
        initTRTCSDK();
    }

    /**
     * Fetches the creator's rank and fills the week and day labels; a server reply that is not ok
     * only shows its message.
     */
    protected void getRoomRank() {
        Api.room_rank(LiveInformation.getInstance().getCreaterId(), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequestBase requestObj = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                if (requestObj.isOk()) {
                    RoomRankBean roomRankBean = RoomRankBean.objectFromData(body);
                    tv_week_rank.setText("周榜：" + roomRankBean.getData().getWeek());

                    // Three-seat rooms fold the gap to the next rank into the day label and hide
                    // tv_before_rank; other rooms show the gap on its own line using the server's
                    // unit instead of the configured currency name.
                    if (max_user == 3) {
                        tv_before_rank.setVisibility(View.GONE);
                        // Rank "99+" or "1" has no meaningful next rank, so no gap is shown; for
                        // example day "5" with diff 120 shows the rank followed by the 120-point
                        // gap.
                        if ("99+".equals(roomRankBean.getData().getDay()) || "1".equals(roomRankBean.getData().getDay())) {
                            tv_day_rank.setText("日榜：" + roomRankBean.getData().getDay());
                        } else {
                            tv_day_rank.setText("日榜：" + roomRankBean.getData().getDay() + "         距离上一名还差 " + roomRankBean.getData().getDiff() + " " + ConfigModel.getInitData().getCurrency_name());
                        }

                    } else {
                        tv_day_rank.setText("日榜：" + roomRankBean.getData().getDay());
                        if ("99+".equals(roomRankBean.getData().getDay()) || "1".equals(roomRankBean.getData().getDay())) {
                            tv_before_rank.setVisibility(View.GONE);
                        } else {
                            tv_before_rank.setVisibility(View.VISIBLE);
                            tv_before_rank.setText("距离上一名还差 " + roomRankBean.getData().getDiff() + " " + roomRankBean.getData().getUnit());
                        }
                    }


                } else {
                    ToastUtils.showShort(requestObj.getMsg());
                }
            }
        });
    }

    /**
     * Sets up the status bar, SVGA parser, IM login, role and seat from the intent, message and
     * gift views, and click handlers, then fetches unread counts.
     */
    @Override
    protected void initView() {
        super.initView();

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        SVGAParser.Companion.shareParser().init(this);
        // Logs into IM only when no IM user is logged in, so the group join in initIM has a
        // session.
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            LoginUtils.doTCloudLogin();
        }
        BGViewUtil.initTransP(bg);
        // An empty beauty key keeps the built-in TRTC beauty panel; any non-empty key selects the
        // TiSDK capture path in enterRoom.
        if (!TextUtils.isEmpty(ConfigModel.getInitData().getBogokj_beauty_sdk_key())) {
            mIsCustomCaptureAndRender = true;
        } else {
            mIsCustomCaptureAndRender = false;
        }

        tv_creater_action_btn = findViewById(R.id.tv_creater_action_btn);
        waitDialog = new RoomWaitDialog(this, true);
        mAppScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        // A missing room id gives 0 and a missing role gives anchor, so callers that open a viewer
        // room must pass the role explicitly.
        roomId = getIntent().getIntExtra(KEY_ROOM_ID, 0);
        role = getIntent().getIntExtra(KEY_ROLE, TRTCCloudDef.TRTCRoleAnchor);

        // The anchor flag stored here is read later by onResume, the permission check, forced exit
        // and several message handlers.
        if (role == TRTCCloudDef.TRTCRoleAnchor) {
            Constants.isUseCarmera = true;
            LiveInformation.getInstance().setAnchor(true);
        } else {
            Constants.isUseCarmera = false;
            LiveInformation.getInstance().setAnchor(false);
        }


        // A missing seat gives 0, so startSDKLocalPreview is asked for position -1 in that case.
        location = getIntent().getIntExtra(KEY_UP_MIC_LOCATION, 0);
        LiveInformation.getInstance().setRoomId(roomId);

        // The gift banner and SVGA queues start their handlers here and are stopped in onDestroy;
        // the banner also writes into the message list.
        giftItemView.startHandel();
        giftItemView.setRoomMsgRecylerView(msg_recy);
        svga_view.startSvgaHandel();
        msg_recy.setCallback(new RoomMsgCallBack() {
            @Override
            public void onUserIconClick(String userId) {
                showUserInfoDialog(userId);
            }
        });

        im_head_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserInfoDialog(LiveInformation.getInstance().getCreaterId());
            }
        });
        (findViewById(R.id.tv_open_mic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveRoomCountDownTimerUtils.StopCountDown();
                LogUtils.i("====>隐藏静音倒计时");
                rl_mute.setVisibility(View.GONE);
                openMuteSelfApi();
            }
        });
        (findViewById(R.id.ll_week_rank)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveWebViewDialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getGlamourlist_url() + "?type=1", true, true, "", LiveInformation.getInstance().getCreaterId()).show(getSupportFragmentManager(), "liveWebViewDialogFragment");
            }
        });
        (findViewById(R.id.ll_day_rank)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveWebViewDialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getGlamourlist_url() + "?type=0", true, true, "", LiveInformation.getInstance().getCreaterId()).show(getSupportFragmentManager(), "liveWebViewDialogFragment");
            }
        });
        // Any open wish-list dialog is dismissed first so only one is shown at a time.
        wish_view.setWatchWishCallBack(new LiveRoomWishView.WatchWishCallBack() {
            @Override
            public void onWatch() {
                if (watchWishListDialog != null) {
                    watchWishListDialog.dismiss();
                }
                watchWishListDialog = new WatchWishListDialog(LiveRtcBaseActivity.this);
                watchWishListDialog.showBottom();
            }
        });
        getNewUnreadMsg();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Anchors re-check camera and microphone permission on every resume, so permissions revoked
     * while the activity was paused make it leave the room.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (LiveInformation.getInstance().isAnchor()) {
            checkPermissionStatus();
        }
    }

    /**
     * Applies the already-stored mute flag locally, to the seat view and to the group; it does not
     * change the flag itself. Call order matters: MuteSelfEvent stores the counts first, because
     * the countdown text reads them.
     */
    protected void muteSelf() {
        CustomLiveRoomMute roomMute = new CustomLiveRoomMute();
        roomMute.setIs_ban_voice(LiveInformation.getInstance().isMute() ? 1 : 0);
        roomMute.getUser().setUser_id(SaveData.getInstance().getId());
        muteLocalAudio(LiveInformation.getInstance().isMute());
        setUserMuteView(SaveData.getInstance().getId(), LiveInformation.getInstance().isMute());

        // Muting starts a 120000 ms countdown, two minutes, whose onFinish unmutes and broadcasts
        // again.
        if (LiveInformation.getInstance().isMute()) {
            LogUtils.i("====>显示静音倒计时");
            rl_mute.setVisibility(View.VISIBLE);
            LiveRoomCountDownTimerUtils.StartToCountDown(120000, LiveRtcBaseActivity.this);
        }
        getLiveIM().sendGroupMsg(roomMute, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

            }
        });
    }

    /**
     * Only room types "1" and "2" keep per-seat mute state; the matching seat stores 1 in is_open
     * when muted and 0 otherwise, then its match view is redrawn and the list written back.
     */
    private void setUserMuteView(String userId, boolean isMute) {
        if ("1".equals(LiveInformation.getInstance().getRoomType()) || "2".equals(LiveInformation.getInstance().getRoomType())) {
            List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
            // An empty or missing seat list leaves the views unchanged.
            if (beans == null || beans.isEmpty()) return;
            for (int i = 0; i < beans.size(); i++) {
                if (userId.equals(beans.get(i).getUser_id())) {
                    beans.get(i).setIs_open(isMute ? 1 : 0);
                    if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                        TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(userId);
                        if (entity != null) {
                            entity.layout.setMatchRoomInfoView(beans.get(i));
                        }
                    }
                }
            }
            LiveInformation.getInstance().setWheatList(beans);
        }
    }

    /**
     * Asks the server to toggle the current user's mute; a reply type of 1 is taken as muted,
     * anything else as unmuted, and that state is then applied and broadcast like in muteSelf but
     * without a countdown.
     */
    protected void openMuteSelfApi() {
        Api.open_mrc(LiveInformation.getInstance().getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequest requestObj = JsonRequest.getJsonObj(body);
                if (requestObj.getCode() == 1) {
                    LiveMuteSelfBean liveMuteSelfBean = LiveMuteSelfBean.objectFromData(body);
                    LiveInformation.getInstance().setMute(liveMuteSelfBean.getType() == 1);

                    CustomLiveRoomMute roomMute = new CustomLiveRoomMute();
                    roomMute.setIs_ban_voice(LiveInformation.getInstance().isMute() ? 1 : 0);
                    roomMute.getUser().setUser_id(SaveData.getInstance().getId());
                    muteLocalAudio(LiveInformation.getInstance().isMute());
                    setUserMuteView(SaveData.getInstance().getId(), LiveInformation.getInstance().isMute());

                    getLiveIM().sendGroupMsg(roomMute, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {

                        }
                    });
                } else {
                    ToastUtils.showShort(requestObj.getMsg());
                }
            }
        });
    }

    /**
     * Shows the online count and up to three avatars, newest first. With users [A,B,C,D], first
     * shows D, second C and third B; hidden slots are also cleared with setImageResource(0).
     */
    protected void setHeadOnlineUserList() {
        tv_online_user_num.setText(String.valueOf(room_user_num));

        // These three image views are shared with setHeadTuanUserList, so whichever of the two
        // methods runs last decides what the header shows.
        if (online_user_list.size() > 2) {
            iv_third.setVisibility(View.VISIBLE);
            iv_second.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);
            // Image loads are skipped while finishing, but visibility still changes so the count
            // and layout stay consistent.
            if (!LiveRtcBaseActivity.this.isFinishing()) {
                BGViewUtil.loadUserIcon(online_user_list.get(online_user_list.size() - 1).getAvatar(), iv_first);
                BGViewUtil.loadUserIcon(online_user_list.get(online_user_list.size() - 2).getAvatar(), iv_second);
                BGViewUtil.loadUserIcon(online_user_list.get(online_user_list.size() - 3).getAvatar(), iv_third);
            }
        }
        if (online_user_list.size() == 2) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);
            if (!LiveRtcBaseActivity.this.isFinishing()) {
                BGViewUtil.loadUserIcon(online_user_list.get(1).getAvatar(), iv_first);
                BGViewUtil.loadUserIcon(online_user_list.get(0).getAvatar(), iv_second);
            }
        }
        if (online_user_list.size() == 1) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setImageResource(0);
            iv_second.setVisibility(View.GONE);
            iv_first.setVisibility(View.VISIBLE);
            if (!LiveRtcBaseActivity.this.isFinishing()) {
                BGViewUtil.loadUserIcon(online_user_list.get(0).getAvatar(), iv_first);
            }
        }
        if (online_user_list.isEmpty()) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setImageResource(0);
            iv_second.setVisibility(View.GONE);
            iv_first.setImageResource(0);
            iv_first.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the member count capped at "999+" (1200 members shows "999+") and hides the label at
     * 0; avatars come from the front of the list, the newest members.
     */
    protected void setHeadTuanUserList() {
        tv_tuan_user_num.setText("单身团" + (tuan_user_num > 999 ? "999+" : String.valueOf(tuan_user_num)) + "人");
        if (tuan_user_num > 0) {
            tv_tuan_user_num.setVisibility(View.VISIBLE);
        } else {
            tv_tuan_user_num.setVisibility(View.GONE);
        }
        if (tuanUserList.size() > 2) {
            iv_third.setVisibility(View.VISIBLE);
            iv_second.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);
            if (!LiveRtcBaseActivity.this.isFinishing()) {
                BGViewUtil.loadUserIcon(tuanUserList.get(0).getAvatar(), iv_first);
                BGViewUtil.loadUserIcon(tuanUserList.get(1).getAvatar(), iv_second);
                BGViewUtil.loadUserIcon(tuanUserList.get(2).getAvatar(), iv_third);
            }
        }
        if (tuanUserList.size() == 2) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);
            if (!LiveRtcBaseActivity.this.isFinishing()) {
                BGViewUtil.loadUserIcon(tuanUserList.get(0).getAvatar(), iv_first);
                BGViewUtil.loadUserIcon(tuanUserList.get(1).getAvatar(), iv_second);
            }
        }
        if (tuanUserList.size() == 1) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setImageResource(0);
            iv_second.setVisibility(View.GONE);
            iv_first.setVisibility(View.VISIBLE);
            if (!LiveRtcBaseActivity.this.isFinishing()) {
                BGViewUtil.loadUserIcon(tuanUserList.get(0).getAvatar(), iv_first);
            }
        }
        if (tuanUserList.isEmpty()) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setImageResource(0);
            iv_second.setVisibility(View.GONE);
            iv_first.setImageResource(0);
            iv_first.setVisibility(View.GONE);
        }
    }

    /**
     * Positions the message area, the mute bar, the video grid and the rank bar below the seat
     * grid, then appends the configured system message, so each call adds one more such message.
     */
    protected void setMessageLayout(int max_user) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int topheight = Utils.dip2px(this, 30);
        // Three seats use two columns of height twice the width. With a 1080 px screen and
        // dip2px(5) = 15: width (1080 - 45) / 2 = 517, height 1034, top 1034 + 135 + 15 = 1184.
        if (max_user == 3) {
            int space = Utils.dip2px(this, 45);
            int marginSpace = Utils.dip2px(this, 5);
            int videoWidth = (BGViewUtil.getScreenWidth() - marginSpace * 3) / 2;
            int videoHeight = videoWidth * 2;
            topheight = space;
            layoutParams.topMargin = videoHeight + topheight + marginSpace;

        } else {
            // Other layouts use three columns of height 11/3 of the width with no gaps: width 1080
            // / 3 = 360, height 1320, top 1320 + 90 + 135 = 1545 with the same density.
            int marginSpace = Utils.dip2px(this, 0);
            int space = Utils.dip2px(this, 45);
            topheight += space;
            int videoWidth = (BGViewUtil.getScreenWidth() - marginSpace * 4) / 3;
            int videoHeight = videoWidth * 11 / 3;
            layoutParams.topMargin = 2 * marginSpace + videoHeight + topheight;
        }
        layoutParams.bottomMargin = Utils.dip2px(this, 50);
        layoutParams.leftMargin = Utils.dip2px(this, 5);
        layoutParams.rightMargin = Utils.dip2px(this, 5);
        // Only the creator in a three-seat room has the auto_invite control beside the messages;
        // everyone else lines up against rl_linkmic.
        if (max_user == 3 && LiveInformation.getInstance().isCreater()) {
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.auto_invite);
        } else {
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_linkmic);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        rl_msg.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams muteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The mute bar sits 10 dp below the same line as the message area; topheight was
        // reassigned in the first block and is reused here, giving 1214 px and 1575 px in the
        // examples above.
        if (max_user == 3) {
            int marginSpace = Utils.dip2px(this, 5);
            int videoWidth = (BGViewUtil.getScreenWidth() - marginSpace * 3) / 2;
            int videoHeight = videoWidth * 2;
            muteParams.topMargin = videoHeight + topheight + marginSpace + Utils.dip2px(this, 10);
        } else {
            int marginSpace = Utils.dip2px(this, 0);
            int videoWidth = (BGViewUtil.getScreenWidth() - marginSpace * 4) / 3;
            int videoHeight = videoWidth * 11 / 3;
            muteParams.topMargin = 2 * marginSpace + videoHeight + topheight + Utils.dip2px(this, 10);
        }

        muteParams.leftMargin = Utils.dip2px(this
                , 10);
        muteParams.rightMargin = Utils.dip2px(this, 10);
        rl_mute.setLayoutParams(muteParams);


        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The grid starts lower in the multi-seat layout, 75 dp instead of 45 dp, leaving room for
        // its extra header rows.
        if (max_user == 3) {
            videoParams.topMargin = Utils.dip2px(this, 45);
        } else {
            videoParams.topMargin = Utils.dip2px(this, 75);
        }
        mTRTCVideoLayout.setLayoutParams(videoParams);

        RelativeLayout.LayoutParams rankParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // In three-seat rooms the rank bar goes into the right column near the bottom of the grid
        // (left 517 + 30 = 547 px in the example) and the wish view is shown; other layouts put it
        // at the top left and hide the wish view.
        if (max_user == 3) {
            int topHeight = Utils.dip2px(this, 45);
            int marginSpace = Utils.dip2px(this, 5);
            int videoWidth = (BGViewUtil.getScreenWidth() - marginSpace * 3) / 2;
            int videoHeight = videoWidth * 2;
            rankParams.topMargin = videoHeight + Utils.dip2px(this, 10) - Utils.dip2px(this, 60) + topHeight;
            rankParams.leftMargin = videoWidth + Utils.dip2px(this, 5) * 2;
            wish_view.setVisibility(View.VISIBLE);
        } else {
            int topHeight = Utils.dip2px(this, 45);
            rankParams.topMargin = topHeight;
            rankParams.leftMargin = Utils.dip2px(this, 5);
            wish_view.setVisibility(View.GONE);
        }
        ll_rank.setLayoutParams(rankParams);
        CustomLiveMsgSystem msg = new CustomLiveMsgSystem();
        msg.setText(ConfigModel.getInitData().getSystem_message());
        msg_recy.addMsg(msg);
    }

    /**
     * Places the private-room panel below the seat grid. With 1080 px and dip2px(10) = 30, three
     * seats give width (1080 - 90) / 2 = 495, height 990, top 990 + 120 + 30 = 1140.
     */
    protected void setPrivateLayout(int max_user) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int topheight = Utils.dip2px(this, 40);
        if (max_user == 3) {
            int space = Utils.dip2px(this, 10);
            int videoWidth = (BGViewUtil.getScreenWidth() - space * 3) / 2;
            int videoHeight = videoWidth * 2;
            layoutParams.topMargin = videoHeight + topheight + space;
        } else {
            // The multi-seat branch uses three columns with 5 dp gaps and height three times the
            // width: width (1080 - 60) / 3 = 340, height 1020, top 30 + 1020 + 120 = 1170.
            int marginSpace = Utils.dip2px(this, 5);
            int videoWidth = (BGViewUtil.getScreenWidth() - marginSpace * 4) / 3;
            int videoHeight = videoWidth * 3;
            layoutParams.topMargin = 2 * marginSpace + videoHeight + topheight;
        }
        ll_private.setLayoutParams(layoutParams);
    }


    /**
     * Gets the shared SDK instance and attaches the weakly-referencing listener; local video fills
     * its view at a fixed 0 rotation with gravity sensing off.
     */
    private void initTRTCSDK() {
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
    }

    /**
     * Drops the first seat entry for this user and saves the list through changeWheatList; the
     * break matters because removing inside an enhanced for loop would throw
     * ConcurrentModificationException on the next step.
     */
    protected static void removeWheatUser(String userId) {
        List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
        if (beans == null || beans.isEmpty()) return;
        for (RtcRoomData.WheatListBean bean : beans) {
            if (bean.getUser_id().equals(userId)) {
                beans.remove(bean);
                break;
            }
        }
        LiveInformation.getInstance().changeWheatList(beans);
        // In a star room with exactly two seats left, the creator action button is hidden once the
        // entry at index 1 has earned at least the configured star-field coin amount.
        if (LiveInformation.getInstance().isStartStarRoom() && LiveInformation.getInstance().getWheatList().size() == 2) {
            if (LiveInformation.getInstance().getWheatList().get(1).getEarnings() >= ConfigModel.getInitData().getStar_field_coin()) {
                tv_creater_action_btn.setVisibility(View.GONE);
                tv_creater_action_btn.setText(CuckooApplication.getInstances().getString(R.string.creater_star_btn));
            }
        }

    }

    /**
     * Joins the IM group, turns on volume reports, starts the anchor's preview and audio, applies
     * encoder settings and optional frame processing, and only then enters the TRTC room, so all
     * settings are in place before entering.
     */
    protected void enterRoom(TXCloudVideoView cloudView) {
        initIM();
        enableAudioVolumeEvaluation(true);
        // Only anchors send a heartbeat, open the camera and start local audio; audience members
        // stay receive-only.
        if (role == TRTCCloudDef.TRTCRoleAnchor) {
            UserOnlineHeartUtils.getInstance().startHeartTime();
            Constants.isUseCarmera = true;
            // Without a custom beauty key the built-in panel listens for changes; with one, a
            // TiSDK panel is added over the content, and only that branch records the seat in
            // LiveInformation.
            if (!mIsCustomCaptureAndRender) {
                trtc_iv_beauty.setVisibility(View.GONE);
                mTRTCBeautyPanel = findViewById(R.id.trtc_beauty_panel);
                mTRTCBeautyPanel.setBeautyParamsChangeListener(this);

                // The seat is one-based and layout positions zero-based, so seat 2 maps to
                // position 1.
                startSDKLocalPreview(location - 1, cloudView);
            } else {
                if (TiSDKManager.getInstance() != null) {
                    m_view = new TiPanelLayout(this).init(TiSDKManager.getInstance());
                    addContentView(m_view, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    Log.e("TiSDKManager", "IS_NULL");
                }

                trtc_iv_beauty.setVisibility(View.GONE);
                LiveInformation.getInstance().setLocation(location);
                startSDKLocalPreview(location - 1, cloudView);
            }

            mIsEnableAudio = true;
            if (mTRTCCloud != null) {
                mTRTCCloud.startLocalAudio();
            }

        } else {
            Constants.isUseCarmera = false;
            mIsEnableAudio = false;
        }
        if (mTRTCCloud != null) {
            // A default smooth beauty at level 5 for all three values is applied for every role
            // before entering.
            mTRTCCloud.setBeautyStyle(TRTCCloudDef.TRTC_BEAUTY_STYLE_SMOOTH, 5, 5, 5);
        }
        enableAudioHandFree(true);
        enableVideoEncMirror(true);
        setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO);
        setTRTCCloudParam();
        if (mTRTCCloud != null) {
            // With custom capture, each local frame's texture is passed through TiSDK
            // renderTexture2D and the returned texture id goes into the output frame; if TiSDK is
            // absent the output frame is left untouched.
            if (mIsCustomCaptureAndRender) {
                mTRTCCloud.setLocalVideoProcessListener(2, 3, new TRTCCloudListener.TRTCVideoFrameListener() {

                    @Override
                    public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
                        if (TiSDKManager.getInstance() != null) {
                            dstFrame.texture.textureId = TiSDKManager.getInstance().renderTexture2D(srcFrame.texture.textureId,
                                    srcFrame.width,
                                    srcFrame.height,
                                    TiRotation.fromValue(srcFrame.rotation),
                                    true);
                        }
                        return 0;
                    }

                    @Override
                    public void onGLContextCreated() {
                    }

                    @Override
                    public void onGLContextDestory() {
                        if (TiSDKManager.getInstance() != null) {
                        }
                    }
                });
            }

            mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
        }
    }

    /**
     * The main stream is 480x270 portrait at 15 fps and 350 kbps; server-controlled QoS prefers
     * smoothness, the small stream stays disabled and remote users are pulled as big streams.
     */
    private void setTRTCCloudParam() {
        if (mTRTCCloud != null) {
            TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
            encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270;
            encParam.videoFps = 15;
            encParam.videoBitrate = 350;
            encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
            mTRTCCloud.setVideoEncoderParam(encParam);

            TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
            qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
            qosParam.preference =
                    TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH;
            mTRTCCloud.setNetworkQosParam(qosParam);

            TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
            param.videoResolution =
                    TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
            param.videoFps = 15;
            param.videoBitrate = 100;
            param.videoResolutionMode =
                    TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
            mTRTCCloud.enableEncSmallVideoStream(false, param);
            mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Joining the group is required for every group message this room sends and receives; a failed
     * join shows the code and leaves the room, which finishes the activity if the server call
     * fails.
     */
    @Override
    protected void initIM() {
        super.initIM();
        final String groupId = getGroupId();
        getLiveIM().joinGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort("加入群组失败，请稍后再试 i :" + code + "  s :" + desc);
                quiteRoom(false, LiveRtcBaseActivity.this);
            }

            @Override
            public void onSuccess() {
                onSuccessJoinGroup(groupId);
                LogUtils.d("=====>接收邀请消息 " + location);

                // A seat above 1 means the user arrived by accepting a seat invite, so the
                // accepted-invite message carrying that seat is broadcast once the group is
                // joined.
                if (location > 1) {
                    sendViewInviteUpMic(location);

                }
            }
        });

    }

    /**
     * Broadcasts that this viewer accepted a seat invite at the given one-based location; failure
     * only shows a toast.
     */
    protected void sendViewInviteUpMic(int location) {
        final CustomMsgViewerAcceptLinkMicInvite msg = new CustomMsgViewerAcceptLinkMicInvite();
        msg.setLocation(location);
        getLiveIM().sendGroupMsg(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d("发送消息成功 msg type:" + msg.getType());
            }
        });
    }

    /**
     * Linear scan that matches both user id and stream type, skipping null entries, so one user
     * can hold one entry per stream type.
     */
    private boolean isContainVideoStream(String userId, int streamType) {
        for (TRTCVideoStream stream : mTRTCVideoStreams) {
            if (stream != null && stream.userId != null && stream.userId.equals(userId) && stream.streamType == streamType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first match by index; an unknown user or type leaves the list unchanged and
     * logs nothing.
     */
    public void removeVideoStream(String userId, int streamType) {
        int index = -1;
        for (int idx = 0; idx < mTRTCVideoStreams.size(); ++idx) {
            TRTCVideoStream stream = mTRTCVideoStreams.get(idx);
            if (stream != null && stream.userId != null && stream.userId.equals(userId) && stream.streamType == streamType) {
                index = idx;
                break;
            }
        }
        if (index != -1) {
            mTRTCVideoStreams.remove(index);
            TXLog.i(TAG, "removeVideoStream " + userId + ", stream " + streamType + ", size " + mTRTCVideoStreams.size());
        }
    }

    private void sendUserJoinMsg() {
        if (SaveData.getInstance().getId().equals(getCreaterId())) return;
        if (LiveInformation.getInstance().isSysAdmin()) {
            return;
        }
        final CustomMsgViewerJoin msg = new CustomMsgViewerJoin();
        msg.getSender().setGuardian(LiveInformation.getInstance().getGuardian());
        msg.getSender().setGlory_label(LiveInformation.getInstance().getGlory_label());
        msg.getSender().setGlamour_label(LiveInformation.getInstance().getGlamour_label());
        msg.getSender().setCouples(LiveInformation.getInstance().getCouples_name());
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
     * Called from onDestroy; the creator, system admins and a user without saved info send
     * nothing, and send failures and exceptions are swallowed so teardown goes on.
     */
    private void sendUserQuitMsg() {
        if (SaveData.getInstance().getId().equals(getCreaterId())) return;
        if (LiveInformation.getInstance().isSysAdmin()) {
            return;
        }
        if (SaveData.getInstance().getUserInfo() == null) return;

        try {
            final CustomMsgViewerQuit msg = new CustomMsgViewerQuit();
            getLiveIM().sendGroupMsg(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils.d("发送消息成功 msg type:" + msg.getType());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateCloudMixtureParams() {
        // 设置混流参数
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0; // 直播 appid，

        config.bizId = 0; // 直播 bizid，

        config.videoWidth = 720;
        config.videoHeight = 1280;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 1500;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;

        // 主画面是真实的视频通话画面
        {
            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
            mixUser.userId = mTRTCParams.userId;
            mixUser.zOrder = 0;
            mixUser.x = 0;
            mixUser.y = 0;
            mixUser.width = 720;
            mixUser.height = 1280;

            config.mixUsers = new ArrayList<>();
            config.mixUsers.add(mixUser);
        }

        if (mTRTCCloud != null) {
            mTRTCCloud.setMixTranscodingConfig(null);
        }
    }

    /**
     * true routes audio to the speaker and false to the earpiece; enterRoom always passes true.
     */
    private void enableAudioHandFree(boolean enable) {
        if (mTRTCCloud != null) {
            if (enable) {
                mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
            } else {
                mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
            }
        }
    }

    private void enableVideoEncMirror(boolean enable) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setVideoEncoderMirror(enable);
        }
    }

    private void setLocalViewMirror(int localMirrorType) {
        if (mTRTCCloud != null) {
            mTRTCCloud.setLocalViewMirror(localMirrorType);
        }
    }

    /**
     * A 300 ms interval drives onUserVoiceVolume, which updates each seat's volume indicator; 0
     * turns the reports off.
     */
    private void enableAudioVolumeEvaluation(boolean enable) {
        if (mTRTCCloud != null) {
            if (enable) {
                final int intervals = 300;
                mTRTCCloud.enableAudioVolumeEvaluation(intervals);
            } else {
                mTRTCCloud.enableAudioVolumeEvaluation(0);
            }
        }
    }

    /**
     * Allocates a layout slot for the user's own big stream when no view is given, starts the
     * front camera preview in it, then fetches this user's seat data to publish the stream and
     * fill the seat view; returns null with a toast when no view can be had.
     */
    protected TXCloudVideoView startSDKLocalPreview(int pos, TXCloudVideoView cloudView) {
        // 开启本地摄像头采集和预览
        if (cloudView == null) {
            cloudView = mTRTCVideoLayout.allocCloudVideoViewInPos(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, pos);
        }
        if (cloudView != null) {
            if (mTRTCCloud != null) {
                // A TextureView is added to the cloud view before the preview starts, so preview
                // is drawn into it.
                TextureView renderView = new TextureView(this);
                cloudView.addVideoView(renderView);

                mTRTCCloud.startLocalPreview(true, cloudView);
            }

            // Publishing waits for the server's seat data because the stream id comes from that
            // reply; an error reply leaves the camera previewing without publishing.
            requestWheatUserInformation(mTRTCParams.userId, new RequestWheatUserInfoCallBack() {
                @Override
                public void onSuccess(RtcRoomData.WheatListBean wheatUserInfo) {
                    LogUtils.d("========>getTRTCVideoLayout  " + LiveInformation.getInstance().getTRTCVideoLayout());

                    if (SaveData.getInstance().getId().equals(mTRTCParams.userId) && mTRTCCloud != null) {
                        mTRTCCloud.startPublishing(wheatUserInfo.getStream_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                    }
                    if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {

                        TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(mTRTCParams.userId);
                        if (entity != null) {
                            entity.layout.setRoomInfoView(wheatUserInfo);
                            entity.wheatUserInfo = wheatUserInfo;
                            entity.layout.setStarRoomIncome(wheatUserInfo.getLove_sum());
                            // Copies the fresh profile fields into the shared seat list entry for
                            // this user and saves it with changeWheatList; an empty list returns
                            // from the callback only, after the view was already updated.
                            List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
                            if (beans == null || beans.isEmpty())
                                return;
                            for (RtcRoomData.WheatListBean bean : beans) {
                                if (bean.getUser_id().equals(entity.userId)) {
                                    bean.setUser_nickname(wheatUserInfo.getUser_nickname());
                                    bean.setIs_friends(wheatUserInfo.getIs_friends());
                                    bean.setAvatar(wheatUserInfo.getAvatar());
                                    bean.setBirthday(wheatUserInfo.getBirthday());
                                    bean.setProvince(wheatUserInfo.getProvince());
                                    bean.setCity(wheatUserInfo.getCity());
                                    bean.setGift_sum(wheatUserInfo.getGift_sum());
                                    bean.setRanking_list(wheatUserInfo.getRanking_list());
                                    bean.setIs_kick_out(wheatUserInfo.getIs_kick_out());
                                    bean.setMatchmaker_yuelao_img(wheatUserInfo.getMatchmaker_yuelao_img());
                                    bean.setIs_ban_room(wheatUserInfo.getIs_ban_room());
                                    LiveInformation.getInstance().changeWheatList(beans);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
            return cloudView;
        }

        Toast.makeText(this, getString(R.string.start_sdk_local_preview_failed), Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Undoes startSDKLocalPreview: clears the seat info view, stops the camera, recycles the local
     * big-stream slot and stops publishing.
     */
    protected void stopSDKLocalPreview() {
        LogUtils.d("========>getTRTCVideoLayout  " + LiveInformation.getInstance().getTRTCVideoLayout());
        TRTCVideoLayoutManager layout = LiveInformation.getInstance().getTRTCVideoLayout();
        if (layout != null) {
            TRTCVideoLayoutManager.TRTCLayoutEntity entity = layout.findEntity(mTRTCParams.userId);
            if (entity != null) {
                entity.layout.clearUserInfoView();
            }
        }
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalPreview();
        }
        mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (mTRTCCloud != null) {
            mTRTCCloud.stopPublishing();
        }

    }

    /**
     * Room types "1" and "2" have fixed seats: pos 1 maps to seat 2 and any other pos to seat 3;
     * other room types take the first empty seat from the layout.
     */
    @Override
    public int getLocation(int pos) {
        if ("1".equals(getRoomType()) || "2".equals(getRoomType())) {
            return 1 == pos ? 2 : 3;
        } else {
            return mTRTCVideoLayout.findEmptyWheatLocation();
        }
    }

    /**
     * Starts or stops rendering a remote user. On enable, a view is found or allocated at the
     * user's seat position, keyed in the layout under the sub-stream type for both stream types; a
     * user with no seat gets no view.
     */
    public void startSDKRender(final String userId, boolean enable, int streamType) {
        if (enable) {
            TXCloudVideoView renderView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            if (renderView == null) {
                int wheatPos = getWheatPosByUserId(userId);
                LogUtils.d("========>  userId =  " + userId + "     wheatPos" + wheatPos);
                // -1 from getWheatPosByUserId means an empty id or a user not on any seat.
                if (wheatPos == -1) {
                    return;
                }
                renderView = mTRTCVideoLayout.allocCloudVideoViewInPos(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, wheatPos);

            }
            LogUtils.d("========>  userId =  " + userId + "     renderView" + renderView);
            if (renderView != null) {
                if (mTRTCCloud != null) {

                    mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0.0f, 0.0f, 0.1f, 0.0f));
                    if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                        mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                        mTRTCCloud.startRemoteView(userId, renderView);
                    } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                        mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                        mTRTCCloud.startRemoteSubStreamView(userId, renderView);
                    }
                }

            }
        } else {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                if (mTRTCCloud != null) {
                    mTRTCCloud.stopRemoteView(userId);
                }
            } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                if (mTRTCCloud != null) {
                    mTRTCCloud.stopRemoteSubStreamView(userId);
                }
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }


    /**
     * Opens a new gift dialog each time, with this activity handling its callbacks; giftId
     * preselects a gift, and callers pass 0 for none.
     */
    protected void showSendGiftView(String toUserId, String username, int giftId) {
        giftDialogFragment = new RtcRoomGiftDialogFragment(getRoomId());
        giftDialogFragment.setmCallback(this);
        giftDialogFragment.setToUser(toUserId, false, username, giftId);
        giftDialogFragment.show(getSupportFragmentManager(), "gif");
    }

    protected void sendRedPacket() {
        LiveSendRedPacketDialog liveSendRedPacketDialog = new LiveSendRedPacketDialog(this);
        liveSendRedPacketDialog.showBottom();
    }

    /**
     * Only room type "1" can become private, and only with someone besides the lone seat occupant;
     * the user confirms, the server records the request, then it is broadcast.
     */
    protected void requestChangePriveRoom() {
        if (!LiveInformation.getInstance().getRoomType().equals("1")) {
            ToastUtils.showShort("该房间不支持此功能");
            return;
        }
        if (LiveInformation.getInstance().getWheatList().size() == 1) {
            ToastUtils.showShort("没有嘉宾在麦位上");
            return;
        }
        new ConfirmDialog(getNowContext()).setCancelable(true).setContent("请确认是否将普通房间转成专属相亲房间，并邀请麦上男女嘉宾？").setLeftButton("取消").setRightButton("确定").setRightButtonTextColor(getResources().getColor(R.color.orange)).setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void onClickRight() {
                // Seat user ids are joined with commas in seat list order, for example 10, 20 and
                // 30 give "10,20,30".
                StringBuilder user_ids = new StringBuilder();
                for (int i = 0; i < LiveInformation.getInstance().getWheatList().size(); i++) {
                    if (!TextUtils.isEmpty(user_ids.toString())) {
                        user_ids.append(",");
                    }
                    user_ids.append(LiveInformation.getInstance().getWheatList().get(i).getUser_id());
                }
                Api.apply_switch_room(getRoomId(), user_ids.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        JsonRequestBase requestBase = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                        if (requestBase.isOk()) {
                            sendChangePriveRoomMessage();
                        } else {
                            ToastUtils.showShort(requestBase.getMsg());
                        }
                    }
                });

            }


            @Override
            public void onClickLeft() {

            }
        }).show();

    }

    /**
     * Broadcasts the private-room request; only after it is sent does the apply dialog open, and
     * its callback asks the server to switch the room.
     */
    private void sendChangePriveRoomMessage() {
        CustomLiveRequestChangePrivate customLiveRequestChangePrivate = new CustomLiveRequestChangePrivate();
        getLiveIM().sendGroupMsg(customLiveRequestChangePrivate, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d("发送消息成功 msg type:" + customLiveRequestChangePrivate.getType());
                changePrivateApplyDialogFragment = new RoomChangePrivateApplyDialogFragment(LiveRtcBaseActivity.this, customLiveRequestChangePrivate, new RoomChangePrivateApplyDialogFragment.RoomChangePrivateApplyDialogFragmentCallback() {
                    @Override
                    public void onChangeRoomPrivate(String user_ids) {
                        requestChangeRoomPrivateApi(user_ids);
                    }
                });
                changePrivateApplyDialogFragment.show(getSupportFragmentManager(), "changePrivateApplyDialogFragment");

            }
        });
    }

    /**
     * Maps panel keys to SDK beauty calls; keys 1, 2 and 10 update a stored level and then resend
     * the whole style, for example key 2 with whiteness 7 sends (style, level, 7, ruddy). Unknown
     * keys are ignored.
     */
    @Override
    public void onBeautyParamsChange(TRTCBeautySettingPanel.BeautyParams params, int key) {
        switch (key) {
            case 1:
                mBeautyStyle = params.mBeautyStyle;
                mBeautyLevel = params.mBeautyLevel;
                if (mTRTCCloud != null) {
                    mTRTCCloud.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 2:
                mWhiteningLevel = params.mWhiteLevel;
                if (mTRTCCloud != null) {
                    mTRTCCloud.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 3:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setFaceSlimLevel(params.mFaceSlimLevel);
                }
                break;
            case 4:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setEyeScaleLevel(params.mBigEyeLevel);
                }
                break;
            case 5:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setFilter(params.mFilterBmp);
                }
                break;
            case 8:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setGreenScreenFile(params.mGreenFile);
                }
                break;
            case 10:
                mRuddyLevel = params.mRuddyLevel;
                if (mTRTCCloud != null) {
                    mTRTCCloud.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 6:
                if (mTRTCCloud != null) {
                    // The panel's filter mix level is divided by 10 into the SDK's fraction, so 8
                    // becomes 0.8.
                    mTRTCCloud.setFilterConcentration(params.mFilterMixLevel / 10.f);
                }
                break;
            case 11:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setNoseSlimLevel(params.mNoseScaleLevel);
                }
                break;
            case 12:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setChinLevel(params.mChinSlimLevel);
                }
                break;
            case 13:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setFaceVLevel(params.mFaceVLevel);
                }
                break;
            case 14:
                if (mTRTCCloud != null) {
                    mTRTCCloud.setFaceShortLevel(params.mFaceShortLevel);
                }
                break;
            case 7:
                if (mTRTCCloud != null) {
                    mTRTCCloud.selectMotionTmpl(params.mMotionTmplPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * isFill chooses FILL (crop to cover) or FIT (letterbox); the big stream sets the main view
     * mode, other types set the sub-stream view mode.
     */
    @Override
    public void onClickItemFill(String userId, int streamType, boolean isFill) {
        if (mTRTCCloud != null) {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
                    || streamType == 1) {
                mTRTCCloud.setRemoteViewFillMode(userId,
                        isFill
                                ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
                                : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
            } else {
                mTRTCCloud.setRemoteSubStreamViewFillMode(userId,
                        isFill
                                ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
                                : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
            }
        }
    }

    @Override
    public void onClickItemMuteAudio(String userId, boolean isMute) {
        if (mTRTCCloud != null) {
            mTRTCCloud.muteRemoteAudio(userId, isMute);
        }
    }

    /**
     * The big stream is muted in the SDK; the sub stream is instead stopped, or restarted on the
     * view stored under the sub-stream key when that view still exists.
     */
    @Override
    public void onClickItemMuteVideo(String userId, int streamType, boolean isMute) {
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            if (mTRTCCloud != null) {
                mTRTCCloud.muteRemoteVideoStream(userId, isMute);
            }
        } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            if (isMute) {
                if (mTRTCCloud != null) {
                    mTRTCCloud.stopRemoteView(userId);
                }
            } else {
                TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                if (videoView != null && mTRTCCloud != null) {
                    mTRTCCloud.startRemoteView(userId, videoView);
                }
            }
        }
    }

    /**
     * Only the creator, tapping an empty seat outside a star room, opens the invite list.
     * Three-seat pos 1 asks for seat 2 and pos 2 for seat 3; other layouts pass seat pos + 1 with
     * type 0.
     */
    @Override
    public void onClickAdd(String userId, int pos) {
        if (SaveData.getInstance().getId().equals(getCreaterId()) && TextUtils.isEmpty(userId) && (!LiveInformation.getInstance().isStartStarRoom())) {
            if (max_user == 3) {
                if (pos == 1) {
                    InviteUserListActivity.start(LiveRtcBaseActivity.this, 1, 2, REQUEST_INVITE_FIRST_USER);
                } else if (pos == 2) {
                    InviteUserListActivity.start(LiveRtcBaseActivity.this, 2, 3, REQUEST_INVITE_SECOND_USER);
                }
            } else {
                InviteUserListActivity.start(LiveRtcBaseActivity.this, 0, pos + 1, REQUEST_INVITE_ALL_LOCATION_USER);
            }
        }
    }

    @Override
    public void onClickRank(String userId) {
        // The love-list page is opened for the tapped user, with their id and the room id added as
        // query parameters.
        RtcRoomH5DialogFragment rtcRoomH5DialogFragment = RtcRoomH5DialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getLove_list() + "?touid=" + userId + "&room_id=" + getRoomId(), true);
        rtcRoomH5DialogFragment.show(getSupportFragmentManager(), "liveWebViewDialogFragment");
    }

    @Override
    public void onClickFlower(String userId) {
        sendFlower(userId);
    }

    /**
     * An empty user id means an empty seat, so no gift dialog opens.
     */
    @Override
    public void onClickSendGift(String userId, RtcRoomData.WheatListBean bean) {
        if (!TextUtils.isEmpty(userId)) {
            showSendGiftView(userId, "", 0);
        }
    }


    @Override
    public void onClickUserInfo(String userId) {
        showUserInfoDialog(userId);
    }

    /**
     * Does the same as onClickSendGift: opens the gift dialog for the seat user with no gift
     * preselected.
     */
    @Override
    public void onClickFollow(String userId, RtcRoomData.WheatListBean bean) {
        if (!TextUtils.isEmpty(userId)) {
            showSendGiftView(userId, "", 0);
        }
    }

    @Override
    public void showGiftView(String userId, String userName, String giftName) {
        showSendGiftView(userId, userName, 0);
    }

    @Override
    public void sendAtMessage(String userId, String userName) {
        // Pre-fills the input dialog with "@name " so the user types after the mention.
        showMsgInputDialog("@" + userName + " ");
    }

    /**
     * Only the creator can invite. Three-seat pos 1 targets seat 2 and pos 2 seat 3, each only if
     * empty; other layouts need an empty seat numbered above 1 from the layout.
     */
    @Override
    public void inviteUser(String userId, int pos) {
        if (SaveData.getInstance().getId().equals(getCreaterId()) && !TextUtils.isEmpty(userId)) {
            if (max_user == 3) {
                if (pos == 1) {
                    if (mTRTCVideoLayout.checkLocationIsEmpty(2)) {
                        requestInviteUpMic(userId, "2");
                    } else {
                        ToastUtils.showShort(getString(R.string.no_empty_wheat));
                    }

                } else if (pos == 2) {
                    if (mTRTCVideoLayout.checkLocationIsEmpty(3)) {
                        requestInviteUpMic(userId, "3");
                    } else {
                        ToastUtils.showShort(getString(R.string.no_empty_wheat));
                    }
                }
            } else {
                int location = mTRTCVideoLayout.findEmptyWheatLocation();
                if (location > 1) {
                    requestInviteUpMic(userId, String.valueOf(mTRTCVideoLayout.findEmptyWheatLocation()));
                } else {
                    ToastUtils.showShort(getString(R.string.no_empty_wheat));
                }
            }
        }
    }

    /**
     * The seat manager opens only for the creator and gets the creator business object and the
     * private flag.
     */
    @Override
    public void lookMicManageDialog() {
        if (SaveData.getInstance().getId().equals(getCreaterId())) {
            micManagerDialog = new MicManagerDialog(this, getCreaterBusiness(), isPrivate());
            micManagerDialog.show(getSupportFragmentManager(), "micManagerDialog");
        }
    }

    protected void setRoomBack() {
        if (isPrivate()) {
            bg.setBackgroundResource(R.mipmap.bg_private_room);
        } else {
            bg.setBackgroundResource(R.mipmap.bg_room);
        }
    }

    /**
     * Kicking someone off a seat reuses stopLinkMic with isKickout true, so the broadcast stop
     * message carries the kicked-by-creator text.
     */
    @Override
    public void kinkOutMic(String userId, int sex) {
        stopLinkMic(userId, sex, true);
    }

    @Override
    public void kinkOutRoom(String userId) {
        // The server message is toasted whether or not the kick succeeded.
        Api.doKickOutRoom(getRoomId(), userId, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                ToastUtils.showShort(requestBase.getMsg());
            }
        });
    }

    @Override
    public void clickCouple(String userId) {
        LiveWebViewDialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getLovers_url(), true, true, "", userId).show(getSupportFragmentManager(), "liveWebViewDialogFragment");

    }

    @Override
    public void userCoin(String userCoin) {

    }

    /**
     * Private gifts travel as a one-to-one custom message holding the gift as JSON; public gifts
     * are broadcast to the group with no result callback.
     */
    @Override
    public void onSendGiftSuccess(String userId, LiveGiftToBean liveGiftToBean, boolean isPrivateMessage) {
        if (isPrivateMessage) {
            MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(liveGiftToBean));
            sendMessage(messageInfo, false, liveGiftToBean.getTo_user_id());
        } else {
            CustomLiveGiftMsg msg = new CustomLiveGiftMsg();
            msg.setInfo(liveGiftToBean);
            getLiveIM().sendGroupMsg(msg, null);
        }

    }

    /**
     * Points the chat manager at a one-to-one conversation with userId, then sends directly to a
     * friend; for a non-friend the server must first grant a free chat, and the message goes only
     * if that reply is ok.
     */
    public void sendMessage(final MessageInfo info, final boolean resend, final String userId) {
        final TIMFriend timFriend = TIMFriendshipManager.getInstance().queryFriend(userId);
        final C2CChatManagerKit mC2CChatManager = C2CChatManagerKit.getInstance();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(userId);
        mC2CChatManager.setCurrentChatInfo(chatInfo);
        if (timFriend != null) {
            mC2CChatManager.sendMessage(info, resend, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LogUtils.i("送礼物消息");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ToastUtil.toastLongMessage(errMsg);
                }
            });
        } else {
            Api.doAddFreeChatNum(userId, new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    JsonFreeChatNum freeChatNum = JsonFreeChatNum.getJsonObj(body, JsonFreeChatNum.class);
                    if (freeChatNum.isOk()) {
                        mC2CChatManager.sendMessage(info, resend, new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                LogUtils.i("送礼物消息");
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                ToastUtil.toastLongMessage(errMsg);
                            }
                        });
                    } else {
                        ToastUtils.showShort(freeChatNum.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Opens the coin exchange page, then closes the gift dialog if one was opened.
     */
    @Override
    public void exchange() {
        LiveWebViewDialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getExchange_coin(), true, true, "", "").show(getSupportFragmentManager(), "liveWebViewDialogFragment");
        if (giftDialogFragment != null) {
            giftDialogFragment.dismiss();
        }
    }

    @Override
    public void onUserInfo(String userid) {
        showUserInfoDialog(userid);
        if (giftDialogFragment != null) {
            giftDialogFragment.dismiss();
        }
    }


    @Override
    public void charge() {
        if (giftDialogFragment != null) {
            giftDialogFragment.dismiss();
        }
        LiveChargeDialog liveChargeDialog = new LiveChargeDialog(this);
        liveChargeDialog.showBottom();
    }

    /**
     * A new user card is made each time; it receives this activity as its callback and max_user to
     * pick its layout.
     */
    private void showUserInfoDialog(String userId) {
        liveUserInfoDialog = new LiveUserInfoDialog(this, userId, this, max_user);
        liveUserInfoDialog.showBottom();
    }

    /**
     * Returns the zero-based layout position for a seated user, so a user at location 3 gives 2;
     * an empty id or a user not on a seat gives -1.
     */
    public int getWheatPosByUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
        for (int i = 0; i < beans.size(); i++) {
            if (userId.equals(beans.get(i).getUser_id())) {
                return beans.get(i).getLocation() - 1;
            }
        }
        return -1;
    }

    /**
     * Room types "1" and "2" prefer another user at location 3; otherwise, or when none is there,
     * the first seat not held by the current user; an empty list gives null.
     */
    protected static RtcRoomData.WheatListBean getTargetWheatUser() {
        List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
        if (beans.size() == 0) return null;
        if ("1".equals(LiveInformation.getInstance().getRoomType()) || "2".equals(LiveInformation.getInstance().getRoomType())) {
            for (int i = 0; i < beans.size(); i++) {
                if (!SaveData.getInstance().getId().equals(beans.get(i).getUser_id())) {
                    if (beans.get(i).getLocation() == 3) {
                        return beans.get(i);
                    }
                }
            }
            return getFirstWheatInfo();
        } else {
            return getFirstWheatInfo();
        }
    }

    /**
     * Falls back to the first entry when every seat belongs to the current user, so a non-empty
     * list never yields null here.
     */
    private static RtcRoomData.WheatListBean getFirstWheatInfo() {
        List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
        if (beans == null || beans.isEmpty()) return null;
        for (int i = 0; i < beans.size(); i++) {
            if (!SaveData.getInstance().getId().equals(beans.get(i).getUser_id())) {
                return beans.get(i);
            }
        }
        return beans.get(0);
    }

    /**
     * Looks up a seat entry by exact user id; null for an empty id, an empty list or an unseated
     * user.
     */
    public static RtcRoomData.WheatListBean getWheatInfoByUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
        if (beans == null || beans.isEmpty()) return null;
        for (int i = 0; i < beans.size(); i++) {
            if (userId.equals(beans.get(i).getUser_id())) {
                return beans.get(i);
            }
        }
        return null;
    }

    /**
     * Plays the gift banner and SVGA effects, refreshes the wish view, then updates the
     * recipient's income label, room earnings, ranking list and seat view in the shared list.
     */
    @Override
    public void onMsgGift(CustomLiveGiftMsg msg) {
        super.onMsgGift(msg);
        wish_view.refreshWish();
        giftItemView.addGift(msg);
        if (!TextUtils.isEmpty(msg.getInfo().getCouples_name())) {
            svga_view.addSvgaGiftMsg(msg);
        }
        if (!TextUtils.isEmpty(msg.getInfo().getSvga())) {
            svga_view.addSvgaGiftMsg(msg);
        }
        LogUtils.d(msg.getInfo().getTo_user_id() + "  star  " + LiveInformation.getInstance().isStartStarRoom() + "收益  ：" + msg.getInfo().getRoom_earnings());
        // Gifts without a recipient (to the room) skip all per-seat updates.
        if (!TextUtils.isEmpty(msg.getInfo().getTo_user_id())) {
            LogUtils.d(msg.getInfo().getTo_user_id() + "收益  ：" + msg.getInfo().getRoom_earnings());

            LogUtils.d("========>getTRTCVideoLayout  " + LiveInformation.getInstance().getTRTCVideoLayout());
            if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(msg.getInfo().getTo_user_id());
                if (entity != null) {
                    LogUtils.d(msg.getInfo().getTo_user_id() + "设置收益  ：" + msg.getInfo().getLove_sum());
                    entity.layout.setStarRoomIncome(msg.getInfo().getLove_sum());
                }
            }
            List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
            for (int i = 0; i < beans.size(); i++) {
                if (msg.getInfo().getTo_user_id().equals(beans.get(i).getUser_id())) {
                    beans.get(i).setEarnings(msg.getInfo().getRoom_earnings());
                }
            }
            LiveInformation.getInstance().setWheatList(beans);
        }
        if (!TextUtils.isEmpty(msg.getInfo().getTo_user_id())) {
            List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
            for (int i = 0; i < beans.size(); i++) {
                if (msg.getInfo().getTo_user_id().equals(beans.get(i).getUser_id())) {
                    beans.get(i).setRanking_list(msg.getInfo().getLove_list());
                    if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                        TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(msg.getInfo().getTo_user_id());
                        if (entity != null) {
                            // Three-seat rooms redraw with the match view and other rooms with the
                            // seven-person view, matching how the seats were first drawn.
                            if (max_user == 3) {
                                entity.layout.setMatchRoomInfoView(beans.get(i));
                            } else {
                                entity.layout.set7PeopleRoomInfoView(beans.get(i));
                            }
                        }
                    }
                }
            }
            LiveInformation.getInstance().setWheatList(beans);
        }
        // In a star room with two seats left, the entry at index 1 reaching the configured
        // star-field coin hides the creator's action button, as in removeWheatUser.
        if (LiveInformation.getInstance().isStartStarRoom()) {
            if (LiveInformation.getInstance().getWheatList().size() == 2) {
                LogUtils.d("冠军收益  ：" + LiveInformation.getInstance().getWheatList().get(1).getEarnings());
                if (LiveInformation.getInstance().getWheatList().get(1).getEarnings() >= ConfigModel.getInitData().getStar_field_coin()) {
                    tv_creater_action_btn.setVisibility(View.GONE);
                    tv_creater_action_btn.setText(getString(R.string.creater_star_btn));

                }
            }
        }
    }

    @Override
    public void onMsgLiveMsg(CustomMsgText msg) {
        msg_recy.addMsg(msg);
    }

    /**
     * Auto prompts are broadcast to everyone but only the addressed user shows them.
     */
    @Override
    public void onMsgLiveAutoMsg(CustomMsgAutoText msg) {
        if (SaveData.getInstance().getId().equals(msg.getUser().getUser_id())) {
            msg_recy.addMsg(msg);
        }
    }

    /**
     * Every join is shown in the chat, but the rest is skipped for the user's own join. A VIP with
     * an entry effect plays it, and the creator of a public three-seat room sends a seat prompt.
     */
    @Override
    public void onMsgViewerJoin(CustomMsgViewerJoin msg) {
        msg_recy.addMsg(msg);
        if (SaveData.getInstance().getId().equals(msg.getSender().getUser_id())) {
            return;
        }
        if (msg.getSender().getIs_vip() == 1 && !TextUtils.isEmpty(msg.getSender().getVip_special())) {
            svga_view.addSvgaGiftMsg(msg);
        }
        if (LiveInformation.getInstance().isCreater()) {
            if (max_user == 3 && !LiveInformation.getInstance().isPrivate()) {
                sendAutoMsg(msg.getSender());
            }
        }
        // In three-seat rooms only the creator keeps the online list; elsewhere every client does.
        // A rejoining user is removed and re-appended, so with count 5 and the user present the
        // count goes to 4 and back to 5.
        if (max_user == 3) {
            if (LiveInformation.getInstance().isCreater()) {
                for (UserListBean userListBean : online_user_list) {
                    if (userListBean.getUser_id().equals(msg.getSender().getUser_id())) {
                        online_user_list.remove(userListBean);
                        room_user_num--;
                        if (room_user_num < 0) {
                            room_user_num = 0;
                        }
                        break;
                    }
                }
                UserListBean userListBean = new UserListBean();
                userListBean.setAvatar(msg.getSender().getAvatar());
                userListBean.setUser_id(msg.getSender().getUser_id());
                userListBean.setUser_nickname(msg.getSender().getUser_nickname());
                online_user_list.add(userListBean);
                room_user_num++;
                setHeadOnlineUserList();
            }
        } else {
            for (UserListBean userListBean : online_user_list) {
                if (userListBean.getUser_id().equals(msg.getSender().getUser_id())) {
                    online_user_list.remove(userListBean);
                    room_user_num--;
                    if (room_user_num < 0) {
                        room_user_num = 0;
                    }
                    break;
                }
            }
            UserListBean userListBean = new UserListBean();
            userListBean.setAvatar(msg.getSender().getAvatar());
            userListBean.setUser_id(msg.getSender().getUser_id());
            userListBean.setUser_nickname(msg.getSender().getUser_nickname());
            online_user_list.add(userListBean);
            room_user_num++;
            setHeadOnlineUserList();
        }
    }

    /**
     * Builds a prompt aimed at the joining user from the number of filled seats: one, two or three
     * pick different wording, and zero or more than three sends nothing.
     */
    private void sendAutoMsg(UserModel userModel) {
        List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
        if (beans.isEmpty()) return;
        if (beans.size() > 3) return;
        CustomMsgAutoText autoText = new CustomMsgAutoText();
        autoText.getUser().setUser_id(userModel.getUser_id());
        if (beans.size() == 3) {
            autoText.setText("@" + userModel.getUser_nickname() + "，你觉得" + (userModel.getSex() == 1 ? "女" : "男") + "嘉宾怎么样？喜欢的话也可以申请上麦哦~");

        } else if (beans.size() == 1) {
            autoText.setText("@" + userModel.getUser_nickname() + "，你喜欢什么类型的" + (userModel.getSex() == 1 ? "女生" : "男生") + "？上麦了我帮你介绍哦~");

        } else if (beans.size() == 2) {
            // With two seats filled, the wording depends on whether the seat at index 1 has the
            // same sex value as the joining user.
            if (beans.get(1).getSex() == userModel.getSex()) {
                autoText.setText("@" + userModel.getUser_nickname() + "，你喜欢什么类型的" + (userModel.getSex() == 1 ? "女生" : "男生") + "？上麦了我帮你介绍哦~");

            } else {
                autoText.setText("@" + userModel.getUser_nickname() + "，" + (userModel.getSex() == 1 ? "女" : "男") + "嘉宾是你喜欢的类型嘛？上麦来聊一聊吧~");

            }

        }
        // The sender labels from LiveInformation are attached so the prompt renders with the same
        // badges as typed messages.
        autoText.getSender().setGuardian(LiveInformation.getInstance().getGuardian());
        autoText.getSender().setCouples(LiveInformation.getInstance().getCouples_name());
        autoText.getSender().setGlory_label(LiveInformation.getInstance().getGlory_label());
        autoText.getSender().setGlamour_label(LiveInformation.getInstance().getGlamour_label());

        getLiveIM().sendGroupMsg(autoText, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d("发送消息成功 msg type:" + autoText.getType());
            }
        });

    }

    /**
     * Mirrors the join handling: only the creator updates the list in three-seat rooms, the count
     * never drops below 0, and a user not in the list leaves it unchanged.
     */
    @Override
    public void onMsgViewerQuit(CustomMsgViewerQuit msg) {
        if (max_user == 3) {
            if (LiveInformation.getInstance().isCreater()) {
                for (UserListBean userListBean : online_user_list) {
                    if (userListBean.getUser_id().equals(msg.getSender().getUser_id())) {
                        online_user_list.remove(userListBean);
                        room_user_num--;
                        if (room_user_num < 0) {
                            room_user_num = 0;
                        }
                        break;
                    }
                }
                setHeadOnlineUserList();
            }
        } else {
            for (UserListBean userListBean : online_user_list) {
                if (userListBean.getUser_id().equals(msg.getSender().getUser_id())) {
                    online_user_list.remove(userListBean);
                    room_user_num--;
                    if (room_user_num < 0) {
                        room_user_num = 0;
                    }
                    break;
                }
            }
            setHeadOnlineUserList();
        }
    }

    @Override
    public void onMsgRedPacket(CustomMsgRedPacket msg) {
        // Red packets of type 2 are shown only to users who are on a seat; all other types are
        // shown to everyone.
        if (msg.getRed_envelope().getType() == 2) {
            if (getWheatInfoByUserId(SaveData.getInstance().getId()) != null) {
                ReceiveRedPacketDialog receiveRedPacketDialog = new ReceiveRedPacketDialog(this, msg);
                receiveRedPacketDialog.show();
            }
        } else {
            ReceiveRedPacketDialog receiveRedPacketDialog = new ReceiveRedPacketDialog(this, msg);
            receiveRedPacketDialog.show();
        }
    }

    /**
     * Fetches one user's seat data for the current room; a reply that is not ok toasts its message
     * and calls onError, as does a network error, so callers get exactly one callback either way.
     */
    protected static void requestWheatUserInformation(String userId, RequestWheatUserInfoCallBack callBack) {
        Api.requestWheatUserInformation(LiveInformation.getInstance().getRoomId(), userId, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonGetWheatUserInfo bean = JsonGetWheatUserInfo.getJsonObj(body, JsonGetWheatUserInfo.class);
                if (bean.isOk()) {
                    RtcRoomData.WheatListBean wheatListBean = bean.getData();
                    callBack.onSuccess(wheatListBean);
                } else {
                    ToastUtils.showShort(bean.getMsg());
                    callBack.onError();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled invite screens return nothing; otherwise the chosen user's parcelable gives
        // both the target id and the seat to invite into.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_INVITE_FIRST_USER || requestCode == REQUEST_INVITE_SECOND_USER || requestCode == REQUEST_INVITE_ALL_LOCATION_USER) {
                BaseUserData userData = data.getParcelableExtra("invite_user");
                requestInviteUpMic(userData.getId(), String.valueOf(userData.getLocation()));
            }
        }
    }

    /**
     * Success is silent because the seat change arrives later through room events; only a failed
     * reply shows its message.
     */
    private void requestInviteUpMic(String target_user_id, String location) {
        Api.inviteUserUpMic(target_user_id, location, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                if (!requestBase.isOk()) {
                    ToastUtils.showShort(requestBase.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.ll_zhuanpan)
    public void onZhuanpanClick(View view) {
        LiveWebViewDialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getTurntable_url(), false, true, String.valueOf(LiveInformation.getInstance().getRoomId()), "").show(getSupportFragmentManager(), "liveWebViewDialogFragment");
    }

    /**
     * Asks the server to free the user's seat, then broadcasts a stop message carrying the user id
     * and sex; the loading dialog is hidden on both success and error.
     */
    protected void stopLinkMic(final String userId, final int sex, final boolean isKickout) {
        showLoadingDialog("");
        Api.stopLinkMic(getRoomId(), userId, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                if (requestBase.isOk()) {
                    final CustomMsgStopLinkMic msg = new CustomMsgStopLinkMic();
                    msg.setRoom_id(getRoomId());
                    if (isKickout) {
                        msg.setMsg(getString(R.string.kick_out_by_creater));
                    }
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(userId);
                    userModel.setSex(sex);
                    msg.setUser(userModel);
                    getLiveIM().sendGroupMsg(msg, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            LogUtils.d("发送消息成功 msg type:" + msg.getType());
                        }
                    });
                } else {
                    ToastUtils.showShort(requestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /**
     * Shares the download page with the user's id as invite_code; a URL with "?" after its first
     * character gets "&invite_code=", any other gets "?invite_code=", and an empty URL aborts with
     * a toast.
     */
    protected void shareRoom() {
        final CuckooShareDialog shareDialog = new CuckooShareDialog(this);
        shareDialog.setImg(SaveData.getInstance().getUserInfo().getAvatar());
        final String url = ConfigModel.getInitData().getApp_h5().getDownload_url();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("数据错误");

            return;
        }
        String shareUrl = url.indexOf("?") > 0 ? url + "&invite_code=" + SaveData.getInstance().getId() : url + "?invite_code=" + SaveData.getInstance().getId();
        shareDialog.setShareUrl(shareUrl);
        shareDialog.show();
    }

    /**
     * The typed text is sent as a group text with the user's badges; a non-empty argument is
     * pre-filled as an @ mention.
     */
    protected void showMsgInputDialog(String msg) {
        RoomMsgInputDialog roomMsgInputDialog = new RoomMsgInputDialog(this, new RoomMsgInputDialog.RoomMsgCallBack() {
            @Override
            public void sendMsg(String msg) {
                CustomMsgText text = new CustomMsgText();
                text.setText(msg);
                text.getSender().setGuardian(LiveInformation.getInstance().getGuardian());
                text.getSender().setCouples(LiveInformation.getInstance().getCouples_name());
                text.getSender().setGlory_label(LiveInformation.getInstance().getGlory_label());
                text.getSender().setGlamour_label(LiveInformation.getInstance().getGlamour_label());
                getLiveIM().sendGroupMsg(text, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);

                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        LogUtils.d("发送消息成功 msg type:" + text.getType());

                    }
                });

            }
        });
        if (!TextUtils.isEmpty(msg)) {
            roomMsgInputDialog.setAtMsg(msg);
        }
        roomMsgInputDialog.show();
    }

    /**
     * 发送赠送鲜花
     */
    protected void sendFlower(final String toUserId) {
        // A flower is one unit of the configured virtual coin gift. Code 1 also adds the recipient
        // as a friend and reports the first returned gift as a public gift, code 10002 opens
        // top-up, anything else shows the server message.
        String gift_id = String.valueOf(ConfigModel.getInitData().getVirtual_coin_id());
        int num = 1;
        Api.sendRtcRoomGift(toUserId, getRoomId(), gift_id, num, false, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return LiveRtcBaseActivity.this;
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequest request = JsonRequest.getJsonObj(body);
                if (request.getCode() == 1) {
                    addFriend(toUserId);
                    LiveSendGiftBackBean bean = LiveSendGiftBackBean.objectFromData(body);
                    onSendGiftSuccess("", bean.getData().get(0), false);
                } else if (request.getCode() == 10002) {
                    LiveChargeDialog dialog = new LiveChargeDialog(LiveRtcBaseActivity.this);
                    dialog.showBottom();
                } else {
                    ToastUtils.showLong(request.getMsg());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * Sending to oneself is skipped; the server must first confirm no block, then an IM friend
     * request is sent and the new friend's profile fetched, with results only logged.
     */
    private void addFriend(final String id) {
        if (SaveData.getInstance().getId().equals(id)) return;
        Api.checkBlack(id, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                if (requestBase.isOk()) {
                    TIMFriendRequest request = new TIMFriendRequest(id);
                    TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
                        @Override
                        public void onError(int code, String desc) {

                            LogUtils.d("addFriend err code = " + code + ", desc = " + desc);

                        }

                        @Override
                        public void onSuccess(TIMFriendResult result) {
                            LogUtils.d("addFriend success result = " + result.toString());
                            List<String> list = new ArrayList<>();
                            list.add(id);
                            TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                                @Override
                                public void onError(int errCode, String errMsg) {
                                    TUIKitLog.e("ChatLayout", "getUsersProfile failed! code: " + errCode + " desc: " + errMsg);

                                }

                                @Override
                                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                    if (timUserProfiles != null && timUserProfiles.size() == 1) {
                                        TUIKitLog.e("ChatLayout", "getUsersProfile onSuccess! ");

                                    } else {
                                        TUIKitLog.i("ChatLayout", "getUsersProfile No TIMUserProfile");

                                    }
                                }
                            });

                        }
                    });

                } else {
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
    public void onERefreshWishList(ERefreshWishList event) { // 刷新心愿单

        // Reloads the wish list when any part of the app posts a refresh event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wish_view.refreshWish();
            }
        });

    }

    /**
     * Updates the friend flag of seated users (1 when the event type is 1, otherwise 0) and
     * redraws their match views; only room types "1" and "2" do this, and an empty seat list ends
     * the whole handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEImUserFriendChange(EImUserFriendChange event) {
        if (event.getList().isEmpty()) return;
        for (String id : event.getList()) {
            if ("1".equals(LiveInformation.getInstance().getRoomType()) || "2".equals(LiveInformation.getInstance().getRoomType())) {
                List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
                if (beans == null || beans.isEmpty()) return;
                for (int i = 0; i < beans.size(); i++) {
                    if (id.equals(beans.get(i).getUser_id())) {
                        beans.get(i).setIs_friends(event.getType() == 1 ? "1" : "0");
                        if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                            TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(id);
                            if (entity != null) {
                                entity.layout.setMatchRoomInfoView(beans.get(i));
                            }
                        }

                    }
                }
                LiveInformation.getInstance().setWheatList(beans);
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendWishGiftEvent(SendWishGiftEvent event) {
        // Opens the gift dialog toward the creator with the wished gift preselected.
        showSendGiftView(LiveInformation.getInstance().getCreaterId(), "", event.getGid());
    }

    /**
     * Remaining mutes are total minus used, for example total 3 and used 1 give 2, shown as "2/3";
     * counts are stored before muteSelf so its countdown text reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteSelfEvent event) {
        canMuteNum = event.getTotalNum() - event.getNowNum();
        LiveInformation.getInstance().setCanMuteNum(canMuteNum);
        totalMuteNum = event.getTotalNum();
        muteSelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendRedPacketEvent event) {
        sendRedPacket();
    }

    /**
     * Tells the server the user left the room and logs out whether that reply is ok or not.
     */
    @Override
    public void onEImForceOffline(EImForceOffline event) {
        Api.quiteRoom(LiveInformation.getInstance().getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                if (requestBase.isOk()) {
                    LogUtils.d("退出直播间成功");
                    LoginUtils.doLoginOut(getApplicationContext());
                } else {
                    LogUtils.d("退出直播间失败");
                    ToastUtils.showShort(requestBase.getMsg());
                    LoginUtils.doLoginOut(getApplicationContext());

                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAllNotifyMessageEvent(EImOnAllMessage event) {
        // Dispatches app-wide custom messages by type; most branches act only while this activity
        // is on top, so a room left in the back stack ignores them.
        super.onGlobalAllNotifyMessageEvent(event);
        if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_BECOMR_GUARD) {
            if (ActivityUtils.getTopActivity() == this) {
                CustomMsgAllBecomeGuard guard = (CustomMsgAllBecomeGuard) event.msg;
                // Only the new guardian stores the guardian value, so their own later messages
                // carry the badge.
                if (guard.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
                    LiveInformation.getInstance().setGuardian(guard.getGuardian());
                }
                LogUtils.i("全局守护 view");
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_WISH_COMPLETE) {
            CustomMsgAllWishComplete msg = (CustomMsgAllWishComplete) event.msg;
            // Wish completion effects play only for this room and only for news type 3.
            if (String.valueOf(LiveInformation.getInstance().getRoomId()).equals(msg.getRoom_id())) {
                if (msg.getNews_type() == 3) {
                    svga_view.addSvgaGiftMsg(msg);
                }
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_COUPLE_DISLINK) {
            LiveInformation.getInstance().setCouples_name("");
            LiveInformation.getInstance().setCouples_uid("");
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_REQUEST_CHANGE_ROOM_PRIVATE) {
            // The request to go private is shown only to anchors, and never to the user who sent
            // it.
            if (ActivityUtils.getTopActivity() == this) {

                CustomLiveRequestChangePrivate customLiveRequestChangePrivate = (CustomLiveRequestChangePrivate) event.msg;


                if(customLiveRequestChangePrivate.getSender().getUser_id().equals(SaveData.getInstance().getId())){
                    return;
                }
                if(!LiveInformation.getInstance().isAnchor()){
                    return;
                }
                changePrivateApplyDialogFragment = new RoomChangePrivateApplyDialogFragment(LiveRtcBaseActivity.this, (CustomLiveRequestChangePrivate) event.msg, new RoomChangePrivateApplyDialogFragment.RoomChangePrivateApplyDialogFragmentCallback() {
                    @Override
                    public void onChangeRoomPrivate(String user_ids) {
                        requestChangeRoomPrivateApi(user_ids);
                    }
                });
                changePrivateApplyDialogFragment.show(getSupportFragmentManager(), "changePrivateApplyDialogFragment");
            }

        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ROOM_WISH_CHANGE) {
            // Creators skip the wish refresh from this message.
            if (ActivityUtils.getTopActivity() == this) {
                if (LiveInformation.getInstance().isCreater()) {
                    return;
                }
                wish_view.refreshWish();
            }

        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ROOM_DANSHEN) {

            // Group join and leave messages count only when they name this room's creator; status
            // 1 means joined and any other value means left.
            if (ActivityUtils.getTopActivity() == this) {
                final CustomLiveRoomChangeDanshenTuan customLiveRoomChangeDanshenTuan = (CustomLiveRoomChangeDanshenTuan) event.msg;
                if (TextUtils.isEmpty(customLiveRoomChangeDanshenTuan.getSingle_id())) {
                    return;
                }
                if (!customLiveRoomChangeDanshenTuan.getSingle_id().equals(LiveInformation.getInstance().getCreaterId())) {
                    return;
                }
                if (customLiveRoomChangeDanshenTuan.getSingle_status() != 1) {
                    // The creator in a three-seat room and every seven-seat room do not keep this
                    // header list, so they stop here.
                    if ((max_user == 3 && LiveInformation.getInstance().isCreater()) || max_user == 7) {
                        return;
                    }
                    // Only the user's own leave resets isInTuan and the join icon.
                    if (customLiveRoomChangeDanshenTuan.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
                        isInTuan = false;
                        im_head_danshen.setImageResource(R.mipmap.ic_head_join_danshen);
                    }


                    for (JsonGetRoomTuanUserList.DataBean dataBean : tuanUserList) {
                        if (dataBean.getId().equals(customLiveRoomChangeDanshenTuan.getSender().getUser_id())) {
                            tuanUserList.remove(dataBean);
                            break;
                        }
                    }
                    // A leave decrements the count even when the member was not in the local list,
                    // clamped at 0.
                    tuan_user_num--;
                    if (tuan_user_num < 0) {
                        tuan_user_num = 0;
                    }
                    setHeadTuanUserList();


                } else {
                    // A join is always shown in chat; a returning member is moved to the front
                    // with the count unchanged, a new one is inserted at the front with the count
                    // increased.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            msg_recy.addMsg(customLiveRoomChangeDanshenTuan);
                        }
                    });
                    if ((max_user == 3 && LiveInformation.getInstance().isCreater()) || max_user == 7) {
                        return;
                    }
                    for (JsonGetRoomTuanUserList.DataBean dataBean : tuanUserList) {
                        if (dataBean.getId().equals(customLiveRoomChangeDanshenTuan.getSender().getUser_id())) {
                            tuanUserList.remove(dataBean);
                            tuan_user_num--;
                            if (tuan_user_num < 0) {
                                tuan_user_num = 0;
                            }
                            break;
                        }
                    }
                    JsonGetRoomTuanUserList.DataBean userListBean = new JsonGetRoomTuanUserList.DataBean();
                    userListBean.setAvatar(customLiveRoomChangeDanshenTuan.getSender().getAvatar());
                    userListBean.setId(customLiveRoomChangeDanshenTuan.getSender().getUser_id());
                    userListBean.setUser_nickname(customLiveRoomChangeDanshenTuan.getSender().getUser_nickname());
                    tuanUserList.add(0, userListBean);
                    tuan_user_num++;
                    setHeadTuanUserList();
                }


            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_RESPONSE_CHANGE_ROOM_PRIVATE) {

            // Only anchors with the apply dialog still attached receive the members' replies to
            // the private-room request.
            if (ActivityUtils.getTopActivity() == this) {
                if(!LiveInformation.getInstance().isAnchor()){
                    return;
                }
                if (changePrivateApplyDialogFragment != null && changePrivateApplyDialogFragment.isAdded()) {
                    changePrivateApplyDialogFragment.onResponseChangeRommPrivateEvent((CustomLiveResponseChangePrivate) event.msg);
                }

            }

        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_REQUEST_CHANGE_ROOM_MUTE) {

            if (ActivityUtils.getTopActivity() == this) {

                // The target's seat view updates for every receiver; the sender, who already
                // applied the change, stops there.
                final CustomLiveRoomMute customLiveRoomMute = (CustomLiveRoomMute) event.msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setUserMuteView(customLiveRoomMute.getUser().getUser_id(), customLiveRoomMute.getIs_ban_voice() == 1);
                    }
                });

                if (customLiveRoomMute.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Anchors are asked through EventBus to refresh an open seat manager.
                        if (LiveInformation.getInstance().isAnchor()) {
                            EventBus.getDefault().post(new ChangeMicManagerDialogEvent());
                        }
                    }
                });
                // The targeted user applies the mute locally; an unmute also hides the countdown
                // bar.
                if (customLiveRoomMute.getUser().getUser_id().equals(SaveData.getInstance().getId())) {
                    LiveInformation.getInstance().setMute(customLiveRoomMute.getIs_ban_voice() == 1);
                    muteLocalAudio(customLiveRoomMute.getIs_ban_voice() == 1);
                    if (customLiveRoomMute.getIs_ban_voice() != 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rl_mute.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_LIVE_ROOM_CREATER_RANK) {
            if (ActivityUtils.getTopActivity() == this) {

                CustomLiveRoomChangeRank customLiveRoomChangeRank = (CustomLiveRoomChangeRank) event.msg;
                // Rank updates for other rooms are ignored; formatting follows getRoomRank, except
                // the separate gap line uses the configured currency name rather than a server
                // unit.
                if (customLiveRoomChangeRank.getRoom_info().getRoom_id() == LiveInformation.getInstance().getRoomId()) {

                    if (max_user == 3) {
                        tv_before_rank.setVisibility(View.GONE);

                        if ("99+".equals(customLiveRoomChangeRank.getRoom_info().getOrder_num()) || "1".equals(customLiveRoomChangeRank.getRoom_info().getOrder_num())) {
                            tv_day_rank.setText("日榜：" + customLiveRoomChangeRank.getRoom_info().getOrder_num());
                        } else {
                            tv_day_rank.setText("日榜：" + customLiveRoomChangeRank.getRoom_info().getOrder_num() + "         距离上一名还差 " + customLiveRoomChangeRank.getRoom_info().getDiff() + " " + ConfigModel.getInitData().getCurrency_name());
                        }

                    } else {
                        tv_day_rank.setText("日榜：" + customLiveRoomChangeRank.getRoom_info().getOrder_num());
                        if ("99+".equals(customLiveRoomChangeRank.getRoom_info().getOrder_num()) || "1".equals(customLiveRoomChangeRank.getRoom_info().getOrder_num())) {
                            tv_before_rank.setVisibility(View.GONE);
                        } else {
                            tv_before_rank.setVisibility(View.VISIBLE);
                            tv_before_rank.setText("距离上一名还差 " + customLiveRoomChangeRank.getRoom_info().getDiff() + " " + ConfigModel.getInitData().getCurrency_name());
                        }
                    }

                }
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ZHUANPAN_GIFT) {
            CustomMsgZhuanpanGift msgZhuanpanGift = (CustomMsgZhuanpanGift) event.msg;
            msg_recy.addMsg(msgZhuanpanGift);
        }
    }

    /**
     * Empty here; muteLocalAudio calls it after every local mute change, so an override can
     * refresh mute UI.
     */
    protected void setMuteDialog() {

    }

    /**
     * Posted through runOnUiThread, so the SDK call and setMuteDialog run on the UI thread in the
     * order callers issue them.
     */
    public void muteLocalAudio(final boolean isMute) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("====》静音 " + isMute);
                if (mTRTCCloud != null) {
                    mTRTCCloud.muteLocalAudio(isMute);
                }
                setMuteDialog();
            }
        });
    }

    /**
     * On code 1 shows the new room's details and broadcasts the switch; only once the broadcast is
     * sent does it change the stored room id, type and private flag, reset seat rankings, redraw
     * seats and clear the chat.
     */
    private void requestChangeRoomPrivateApi(String user_ids) {
        Api.switch_private_room(LiveInformation.getInstance().getRoomId(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return LiveRtcBaseActivity.this;
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequest request = JsonRequest.getJsonObj(body);
                if (request.getCode() == 1) {
                    final LiveChangeRoomPrivateBean liveChangeRoomPrivateBean = LiveChangeRoomPrivateBean.objectFromData(body);
                    final CustomLiveRoomChangePrivate customMessage = new CustomLiveRoomChangePrivate();
                    customMessage.setRoom_info(liveChangeRoomPrivateBean.getData());
                    RoomInfoDialogFragment dialogFragment = new RoomInfoDialogFragment(LiveRtcBaseActivity.this, liveChangeRoomPrivateBean.getData());
                    dialogFragment.show(getSupportFragmentManager(), "roomInfoDialogFragment");
                    getLiveIM().sendGroupMsg(customMessage, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);

                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            LogUtils.d("发送消息成功 msg type:" + customMessage.getType());
                            LiveInformation.getInstance().setRoomId(liveChangeRoomPrivateBean.getData().getId());
                            LiveInformation.getInstance().setmRoomType(liveChangeRoomPrivateBean.getData().getRoom_type());
                            LiveInformation.getInstance().setPrivate(true);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setRoomBack();
                                    List<RtcRoomData.WheatListBean> beans = LiveInformation.getInstance().getWheatList();
                                    // Every seat's ranking list is emptied because rankings belong
                                    // to the room being left; the view type follows max_user as in
                                    // onMsgGift.
                                    for(int i=0;i<beans.size();i++){
                                        beans.get(i).setRanking_list(new ArrayList<>());
                                        if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                                            TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(beans.get(i).getUser_id());
                                            if (entity != null) {
                                                if(max_user==3){
                                                    entity.layout.setMatchRoomInfoView(beans.get(i));
                                                }else{
                                                    entity.layout.set7PeopleRoomInfoView(beans.get(i));
                                                }
                                            }
                                        }

                                    }
                                    LiveInformation.getInstance().setWheatList(beans);
                                    msg_recy.clearMsg();

                                }
                            });


                        }
                    });


                } else {
                    ToastUtils.showLong(request.getMsg());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(e.getMessage());
            }
        });
    }

    /**
     * Countdown end: clears the stored mute, unmutes locally and in the seat view, hides the bar
     * and broadcasts the unmute.
     */
    @Override
    public void onFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("====>隐藏静音倒计时");
                rl_mute.setVisibility(View.GONE);
                LiveInformation.getInstance().setMute(false);
                CustomLiveRoomMute roomMute = new CustomLiveRoomMute();
                roomMute.setIs_ban_voice(LiveInformation.getInstance().isMute() ? 1 : 0);
                roomMute.getUser().setUser_id(SaveData.getInstance().getId());
                muteLocalAudio(LiveInformation.getInstance().isMute());
                setUserMuteView(SaveData.getInstance().getId(), LiveInformation.getInstance().isMute());
                getLiveIM().sendGroupMsg(roomMute, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {

                    }
                });
            }
        });

    }

    /**
     * Anchors missing camera or microphone permission are told why and leave the room.
     */
    public void checkPermissionStatus() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) && LiveInformation.getInstance().isAnchor()) {
            ToastUtils.showShort("上麦需要允许摄像头和麦克风权限,没有该权限无法正常使用,退出直播间");
            quiteRoom(false, LiveRtcBaseActivity.this);
        }
    }

    /**
     * When both permissions are granted it goes straight to applying for a seat; otherwise the
     * system prompt runs and onRequestPermissionsResult continues.
     */
    public void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST);
        } else {
            // A positive star count drops by one per application, so 2 becomes 1 while 0 stays 0.
            if (LiveInformation.getInstance().getStar_number() > 0) {
                LiveInformation.getInstance().setStar_number(LiveInformation.getInstance().getStar_number() - 1);
            }
            applyLinkMic();
        }
    }

    /**
     * Asks the server for a seat, then broadcasts the request addressed to the creator; the
     * pending flag is set only after the broadcast is sent. Code 10002 opens top-up instead of
     * showing the message.
     */
    private void applyLinkMic() {
        showLoadingDialog("申请上麦...");
        Api.applyLinkMic(getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                hideLoadingDialog();
                final JsonRequestBase requestObj = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                if (requestObj.getCode() == 1) {
                    final CustomMsgApplyLinkMic customMsgApplyLinkMic = new CustomMsgApplyLinkMic();
                    customMsgApplyLinkMic.setRoom_id(getRoomId());
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(getCreaterId());
                    customMsgApplyLinkMic.setUser(userModel);
                    getLiveIM().sendGroupMsg(customMsgApplyLinkMic, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            getViewerBusiness().setIsInApplyLinkMic(true);
                            ToastUtils.showShort(requestObj.getMsg());
                        }
                    });
                } else {
                    if (requestObj.getCode() == 10002) {
                        LiveChargeDialog dialog = new LiveChargeDialog(LiveRtcBaseActivity.this);
                        dialog.showBottom();
                        return;
                    }
                    ToastUtils.showShort(requestObj.getMsg());


                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Both results must be granted, matching the camera and microphone order in the
            // request array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (LiveInformation.getInstance().getStar_number() > 0) {
                    LiveInformation.getInstance().setStar_number(LiveInformation.getInstance().getStar_number() - 1);
                }
                applyLinkMic();
            } else {
                // A denial while the settings dialog is already showing does nothing, so repeated
                // denials do not stack dialogs.
                if (confirmDialog != null) {
                    if (confirmDialog.dialog.isShowing())
                        return;
                }
                if (confirmDialog != null) {
                    confirmDialog.hide();
                }
                // The settings shortcut opens this app's details page in a new task so the user
                // can grant permissions by hand.
                confirmDialog = new ConfirmDialog(LiveRtcBaseActivity.this).setCancelable(false).setTitle(getString(R.string.tips)).setContent(getString(R.string.check_camera_audio_permission)).setLeftButton("取消").setRightButton("去设置").setRightButtonTextColor(getResources().getColor(R.color.orange)).setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickRight() {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新开的任务栈中开启
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);//准备好去Setting那里
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
                confirmDialog.show();
            }
        }
    }

    @Override
    public void onNext(String[] mTimeArray) {

        // Elements 2 and 3 of the countdown array are joined with a colon, followed by the
        // remaining and total mute counts.
        tv_mute_time.setText(mTimeArray[2] + ":" + mTimeArray[3] + "后自动打开（今日剩余次数" + canMuteNum + "/" + totalMuteNum + "）");
    }

    /**
     * 未读消息数
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMsgEventThread(EImOnNewMessages event) {

        // IM unread plus the cached server count; 0 hides the badge and more than 99 shows "99+",
        // so 95 + 10 = 105 shows "99+".
        int unRead = IMUtils.getIMUnReadMessageCount();
        unRead = unRead + sysUnread;
        if (unRead != 0) {
            tv_un_read_msg_count.setVisibility(View.VISIBLE);
            if (unRead > 99) {
                tv_un_read_msg_count.setText("99+");
            } else {
                tv_un_read_msg_count.setText(String.valueOf(unRead));
            }
        } else {
            tv_un_read_msg_count.setVisibility(View.GONE);
            tv_un_read_msg_count.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsgEventThread(EImUpdateMessages event) {
        // An update event refetches the server counts instead of reusing the cache.
        getNewUnreadMsg();
    }

    public void getNewUnreadMsg() {
        Api.getUnreadMessages(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonCheckMessageUnread request = JsonCheckMessageUnread.getJsonObj(body, JsonCheckMessageUnread.class);
                if (request.isOk()) {
                    // The cache is the sum of likes, replies and system messages; it changes only
                    // on an ok reply.
                    sysUnread = request.getData().getBzone_like_sum() + request.getData().getBzone_reply_sum() + request.getData().getSystem_message_sum();
                    int unRead = IMUtils.getIMUnReadMessageCount();
                    unRead = unRead + sysUnread;
                    if (unRead != 0) {
                        tv_un_read_msg_count.setVisibility(View.VISIBLE);
                        if (unRead > 99) {
                            tv_un_read_msg_count.setText("99+");
                        } else {
                            tv_un_read_msg_count.setText(String.valueOf(unRead));
                        }
                    } else {
                        tv_un_read_msg_count.setVisibility(View.GONE);
                        tv_un_read_msg_count.setText("");
                    }
                }
            }
        });
    }

    /**
     * Set once the server has been told the user left, so onDestroy does not send a second quit
     * request.
     */
    public boolean isQuitRoomApiRequested = false;

    /**
     * Tells the server the user left, then on success hands off to the callback to exit TRTC. On
     * failure a deleted account logs out; otherwise the activity finishes only when a callback was
     * given, so onDestroy's null callback never triggers finish.
     */
    public void quiteRoom(final boolean isShowEndActivity, final CloseRoomCallback callback) {
        LoadingDialogHelp.showWaitTextDialog(this, "正在退出直播间...");
        Api.quiteRoom(LiveInformation.getInstance().getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                if (requestBase.isOk()) {
                    LoadingDialogHelp.hideWaitDialog();
                    LogUtils.d("退出直播间成功");
                    isQuitRoomApiRequested = true;
                    if (callback != null) {
                        callback.onQuitRoomApiSuccess(isShowEndActivity);
                    }
                } else {
                    LoadingDialogHelp.hideWaitDialog();
                    LogUtils.d("退出直播间接口请求失败");
                    ToastUtils.showShort("退出直播间接口请求失败" + requestBase.getMsg());
                    if (isDeleteAccount) {
                        LoginUtils.doLoginOut(LiveRtcBaseActivity.this);
                    } else {
                        if (callback != null) {
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                LogUtils.d("退出直播间接口请求失败");
                ToastUtils.showShort("退出直播间接口服务器连接失败");
                if (isDeleteAccount) {
                    LoginUtils.doLoginOut(LiveRtcBaseActivity.this);
                } else {
                    if (callback != null) {
                        finish();
                    }
                }


            }
        });
    }

    /**
     * Remembered until onExitRoom, which opens the end page only when it is true.
     */
    private boolean isNeedShowEndActivity;

    /**
     * Exits the TRTC room and starts the fallback timer; onExitRoom normally finishes first, and
     * the timer finishes the activity if it never arrives.
     */
    @Override
    public void onQuitRoomApiSuccess(boolean isShowEndActivity) {
        isNeedShowEndActivity = isShowEndActivity;
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitTrtcRoom();
                    if (finishTimer != null) {
                        finishTimer.start();
                    }
                }
            });

    }

    private void exitTrtcRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    private void exitTrtcRoomSuccess() {
        finish();
    }

    /**
     * Anchors stop audio and preview, the room is exited only if entered, and the listener is
     * detached before the shared instance is destroyed; exceptions are swallowed so onDestroy
     * continues.
     */
    private void forceExitTrtcRoom() {
        try {
            if (LiveInformation.getInstance().isAnchor()) {
                if (mTRTCCloud != null) {
                    mTRTCCloud.stopLocalAudio();
                }
                stopSDKLocalPreview();
            }
            if (mTRTCCloud != null && isInTRTCRoom) {
                mTRTCCloud.exitRoom();
            }
            if (mTRTCCloud != null) {
                mTRTCCloud.setListener(null);
            }
            // After this every null-checked SDK call in the class becomes a no-op.
            mTRTCCloud = null;
            TRTCCloud.destroySharedInstance();

        } catch (Exception e) {

        }
    }

    /**
     * Left empty here; IM teardown in onDestroy goes through getLiveIM().destroyIM instead.
     */
    @Override
    protected void destroyIM() {
    }

    /**
     * Ten-second fallback after quitting; ticks are ignored and expiry logs out a deleted account
     * or finishes the activity.
     */
    private CountDownTimer finishTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (isDeleteAccount) {
                LoginUtils.doLoginOut(LiveRtcBaseActivity.this);
            } else {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled first so it cannot fire on a destroyed activity.
        if (finishTimer != null) {
            finishTimer.cancel();
            finishTimer = null;
        }

        try {
            if (mIsCustomCaptureAndRender) {
                if (TiSDKManager.getInstance() != null) {
                    TiSDKManager.getInstance().destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If no quit call succeeded, the server is told now with a null callback, so its failure
        // path does not call finish again.
        if (!isQuitRoomApiRequested) {
            isQuitRoomApiRequested = true;
            quiteRoom(false, null);
        }
        sendUserQuitMsg();
        LiveRoomCountDownTimerUtils.StopCountDown();
        UserOnlineHeartUtils.getInstance().stopHeartTime();
        Constants.isUseCarmera = false;
        getLiveIM().destroyIM(new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.i("退出群组失败");
            }

            @Override
            public void onSuccess() {
                LogUtils.i("退出群组成功");
            }
        });
        // TRTC is torn down after IM, then the animation handlers stop and all seat views are
        // recycled before the superclass runs.
        forceExitTrtcRoom();

        if (giftItemView != null) {
            giftItemView.stopHandel();
        }
        if (svga_view != null) {
            svga_view.stopSvgaHandel();
        }
        if (mTRTCVideoLayout != null) {
            mTRTCVideoLayout.recyclerAllCloudViewView();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        // 0 here; the layout resource is left to the superclass or a subclass.
        return 0;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isLockScreen() {
        return true;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onClickSend(LiveGetGift.DataBean bean, int count) {

    }

    @Override
    public void onClickView(String userId, RtcRoomData.WheatListBean bean, int pos) {

    }

    @Override
    public void onSendMsg(String msg) {

    }

    /**
     * Receives TRTC events; it holds only a weak reference so the SDK keeping the listener does
     * not keep a finished activity alive.
     */
    private static class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<LiveRtcBaseActivity> mWefActivity;

        public TRTCCloudListenerImpl(LiveRtcBaseActivity activity) {
            super();
            mWefActivity = new WeakReference<>(activity);
        }

        /**
         * Any SDK error dismisses the wait dialog, tears TRTC down and finishes the room.
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.i(TAG, "onError: errCode = " + errCode + " errMsg = " + errMsg);
            LiveRtcBaseActivity activity = mWefActivity.get();
            Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
            waitDialog.dismiss();
            activity.forceExitTrtcRoom();
            activity.finish();
        }

        @Override
        public void onEnterRoom(long elapsed) {
            Log.i(TAG, "onEnterRoom: elapsed = " + elapsed);
            waitDialog.dismiss();
            LiveRtcBaseActivity activity = mWefActivity.get();
            if(activity!=null){
                // Non-negative elapsed means the room was entered; negative means entry failed and
                // the room closes. Either way the seat grid refreshes its status.
                if (elapsed >= 0) {
                    LogUtil.d("加入房间成功，耗时 " + elapsed + " 毫秒");
                    activity.isInTRTCRoom = true;
                    activity.updateCloudMixtureParams();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.join_room_failed), Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                activity.mTRTCVideoLayout.updateVideoStatus();
            }

        }

        /**
         * Normal end of the quit sequence; with isNeedShowEndActivity set and a positive room id,
         * the end page opens and is told whether this user created the room.
         */
        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            LiveRtcBaseActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.isInTRTCRoom = false;
                if (activity.isDeleteAccount) {
                    LoginUtils.doLoginOut(activity);
                } else {
                    activity.exitTrtcRoomSuccess();
                    if (activity.isNeedShowEndActivity) {
                        if (LiveInformation.getInstance().getRoomId() > 0)
                            RoomEndActivity.start(activity, LiveInformation.getInstance().getCreaterId().equals(SaveData.getInstance().getId()), LiveInformation.getInstance().getRoomId());
                    }
                }
            }

        }

        @Override
        public void onUserEnter(String userId) {
        }

        /**
         * Stops and forgets the user's video and clears their seat view; the creator also asks the
         * server to free that seat and broadcasts the stop with the sex from the reply.
         */
        @Override
        public void onUserExit(final String userId, int reason) {
            LiveRtcBaseActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.startSDKRender(userId, false, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                LogUtils.d("========>getTRTCVideoLayout  " + LiveInformation.getInstance().getTRTCVideoLayout());
                if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                    TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(userId);
                    if (entity != null) {
                        entity.layout.clearUserInfoView();
                        if (LiveInformation.getInstance().isCreater() && !userId.equals(LiveInformation.getInstance().getCreaterId())) {
                            Api.stopLinkMic(LiveInformation.getInstance().getRoomId(), userId, new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    final JsonBlewUserMic jsonBlewUserMic = JsonRequestBase.getJsonObj(body, JsonBlewUserMic.class);
                                    if (jsonBlewUserMic.isOk()) {
                                        final CustomMsgStopLinkMic msg = new CustomMsgStopLinkMic();
                                        msg.setRoom_id(LiveInformation.getInstance().getRoomId());
                                        UserModel userModel = new UserModel();
                                        userModel.setUser_id(userId);
                                        userModel.setSex(jsonBlewUserMic.getSex());
                                        msg.setUser(userModel);
                                        activity.getLiveIM().sendGroupMsg(msg, new TIMValueCallBack<TIMMessage>() {
                                            @Override
                                            public void onError(int code, String desc) {
                                                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);
                                            }

                                            @Override
                                            public void onSuccess(TIMMessage timMessage) {
                                                LogUtils.d("发送消息成功 msg type:" + msg.getType());

                                            }
                                        });
                                    }

                                }

                            });
                        }
                    }
                }
                // The seat list is updated before the creator check, so the seat is gone even when
                // the room then closes.
                removeWheatUser(userId);
                // When the creator leaves, an anchor quits with the end page and a viewer sees a
                // closed-room toast and quits without it.
                if (userId.equals(LiveInformation.getInstance().getCreaterId())) {

                    if (LiveInformation.getInstance().isAnchor()) {
                        activity.quiteRoom(true, activity);
                    } else {
                        ToastUtils.showShort(activity.getString(R.string.room_is_closed));
                        activity.quiteRoom(false, activity);

                    }


                }
                activity.updateCloudMixtureParams();
                activity.mTRTCVideoLayout.updateVideoStatus();
                if (activity.mTRTCCloud != null) {
                    activity.mTRTCCloud.stopRemoteView(userId);
                    activity.mTRTCCloud.stopRemoteSubStreamView(userId);
                }
                // Both stream slots are recycled, since startSDKRender may have allocated the view
                // under either key.
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                activity.updateCloudMixtureParams();
                activity.mTRTCVideoLayout.updateVideoStatus();
            }

        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Only the available case is handled; a user whose video stops keeps their slot until
            // onUserExit.
            if (available) {
                TRTCVideoStream videoStream = new TRTCVideoStream();
                videoStream.userId = userId;
                videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                LiveRtcBaseActivity activity = mWefActivity.get();
                if (activity != null) {
                    Log.i(TAG, "onUserVideoAvailable: userId = " + userId);

                    // The room is refetched so the seat list is current before rendering; a user
                    // not in the fresh list gets no view.
                    Api.getRoomInfo(LiveInformation.getInstance().getRoomId(), new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            final JsonRtcRoom jsonRtcRoom = JsonRtcRoom.getJsonObj(body, JsonRtcRoom.class);
                            if (jsonRtcRoom.isOk()) {
                                LiveInformation.getInstance().setWheatList(jsonRtcRoom.getRoom_info().getWheat_list());
                                for (RtcRoomData.WheatListBean bean : jsonRtcRoom.getRoom_info().getWheat_list()) {
                                    if (userId.equals(bean.getUser_id())) {
                                        activity.startSDKRender(userId, true, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

                                        // The stream is recorded once per user, so repeated
                                        // availability events do not add duplicates.
                                        if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                                            activity.mTRTCVideoStreams.add(videoStream);
                                            TXLog.i(TAG, "addVideoStream " + videoStream.userId + ", stream " + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG + ", size " + activity.mTRTCVideoStreams.size());

                                        } else {
                                            Log.i(TAG, "onUserVideoAvailable: already contains video");
                                        }
                                        if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                                            TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(userId);

                                            if (entity != null) {
                                                entity.layout.setRoomInfoView(bean);
                                                entity.layout.setStarRoomIncome(bean.getLove_sum());
                                                entity.wheatUserInfo = bean;
                                            } else {
                                                LogUtils.d("========>1getTRTCVideoLayout  entity null" + userId);
                                            }
                                        }
                                    }
                                }
                                activity.updateCloudMixtureParams();
                                activity.mTRTCVideoLayout.updateVideoStatus();
                            } else {
                                ToastUtils.showShort(jsonRtcRoom.getMsg());
                            }

                        }
                    });

                }
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            Log.i(TAG, "onUserSubStreamAvailable: userId = " + userId + " available = " + available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.i(TAG, "onUserAudioAvailable: userId = " + userId + " available = " + available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            Log.i(TAG, "onFirstVideoFrame: userId = " + userId + " streamType = " + streamType + " width = " + width + " height = " + height);
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
        }

        /**
         * Each reported user's volume goes to their seat indicator; the interval is set in
         * enableAudioVolumeEvaluation.
         */
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            for (int i = 0; i < userVolumes.size(); i++) {
                mWefActivity.get().mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQualities) {
            // Updates the quality indicator for the local user first, then for each remote user.
            LiveRtcBaseActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);
                for (TRTCCloudDef.TRTCQuality quality : remoteQualities) {
                    activity.mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
                }
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statis) {

        }
    }

    /**
     * Key for a rendered remote stream: a user id paired with a TRTC stream type.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }

}
