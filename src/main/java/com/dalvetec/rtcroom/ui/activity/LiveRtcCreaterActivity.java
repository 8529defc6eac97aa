/*
 * Runs the host side of a TRTC live room. initView reads the room data from the intent, starts
 * TRTC with the creater_id extra, fills the LiveInformation singleton, sets the seat count (3 or
 * 7) from the room type, then enters the room and loads the waiting list. Custom room messages and
 * EventBus events change the shared seat list in LiveInformation and reload the waiting list.
 * setWaitUserList splits that list by sex, and onMsgStopLinkMic uses the split to refill a freed
 * seat in 3-seat rooms. Leaving goes through closeRoom or a system close, which set is_leave_mic
 * before quiteRoom; the floating window shown in onPause checks that flag, and onResume and
 * onDestroy dismiss the window.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.constant.Constants;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.inter.AcceptLinkMicCallback;
import com.dalvetec.rtcroom.json.JsonGetApplyLinkMicUerList;
import com.dalvetec.rtcroom.model.RoomUserBean;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgSystemCloseLive;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerQuit;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveTuanUserListDialog;
import com.dalvetec.rtcroom.ui.dialog.LiveUserListDialog;
import com.dalvetec.rtcroom.ui.dialog.MessageListDialog;
import com.dalvetec.rtcroom.ui.dialog.MicManagerDialog;
import com.dalvetec.rtcroom.ui.dialog.PushWishListDialog;
import com.dalvetec.rtcroom.ui.dialog.RtcRoomToolsDialogFragment;
import com.dalvetec.rtcroom.ui.videolayout.TRTCVideoLayoutManager;
import com.dalvetec.rtcroom.ui.videolayout.Utils;
import com.dalvetec.rtcroom.ui.view.FloatingWindow;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.dialog.LiveWebViewDialogFragment;
import com.dalvetec.voice.event.ApplyPrivateRoomEvent;
import com.dalvetec.voice.event.ChangeApplyListEvent;
import com.dalvetec.voice.event.ChangeMicManagerDialogEvent;
import com.dalvetec.voice.inter.MsgDialogClick;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.UserModel;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveRtcCreaterActivity extends LiveRtcBaseActivity {

    /**
     * Request code for the overlay settings screen; onActivityResult matches it to warn when the
     * overlay is still not allowed after returning.
     */
    private static final int REQUEST_OVERLAY_CODE = 1;

    /**
     * Each check change sends upd_automatic_recommended for this room. The request carries only
     * the room id, not the checked state.
     */
    @BindView(R.id.im_switch_notice)
    Switch imSwitchNotice; // 自动邀请设置
    @BindView(R.id.im_online_service)
    ImageView im_online_service; //联系客服
    @BindView(R.id.im_screen_recorder)
    ImageView im_screen_recorder; // 录屏
    /**
     * initViews positions this below the video area and shows it only in room types 1 and 2.
     */
    @BindView(R.id.auto_invite)
    LinearLayout auto_invite; // 自动邀请

    @BindView(R.id.tv_linkmic)
    TextView tv_linkmic; // 连麦管理
    @BindView(R.id.rl_linkmic)
    RelativeLayout rl_linkmic; // 连麦管理
    /**
     * Shown while at least one applicant is waiting and hidden when the list is empty; see
     * setWaitUserList.
     */
    @BindView(R.id.rl_wait_user_list)
    RelativeLayout rl_wait_user_list;
    /**
     * The three slots show the avatars of the first three waiting users in list order; any further
     * applicants have no slot.
     */
    @BindView(R.id.wait_user_first)
    ImageView wait_user_first; // 第一个等待用户
    @BindView(R.id.wait_user_second)
    ImageView wait_user_second; // 第二个等待用户
    @BindView(R.id.wait_user_third)
    ImageView wait_user_third; // 第三个等待用户
    /**
     * Mic toggle image; initViews wires it to onClick, which swaps its icon on each press.
     */
    private ImageView mIvEnableAudio;
    /**
     * Starts false, so the first press of the mic button sets it true and calls
     * muteLocalAudio(false). Each later press flips it again.
     */
    private boolean mIsEnableAudio;
    private RoomUserBean roomUser;
    /**
     * A new dialog is created on every rl_linkmic click, so this field only holds the most recent
     * one.
     */
    private MicManagerDialog micManagerDialog;
    /**
     * Plays the applicant ringtone. Any previous player is released before a new one is created,
     * and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created on each showFloatingWindow call. It is dismissed in onResume, in onDestroy and by
     * its own close button.
     */
    private FloatingWindow mFloatingWindow;
    /**
     * Full applicant list from the latest requestWaitList response; setWaitUserList clears and
     * refills it on every response.
     */
    private List<JsonGetApplyLinkMicUerList.ListBean> waitUserList = new ArrayList<>();
    /**
     * Sex 1 applicants from waitUserList; onMsgStopLinkMic reads it to auto-fill a seat freed by a
     * male guest.
     */
    private List<JsonGetApplyLinkMicUerList.ListBean> waitMaleUserList = new ArrayList<>();
    /**
     * Sex 2 applicants from waitUserList. An applicant with any other sex value lands in neither
     * sublist.
     */
    private List<JsonGetApplyLinkMicUerList.ListBean> waitFemaleUserList = new ArrayList<>();

    /**
     * Set true when the host confirms closing or the system closes the live. Once set, onPause and
     * showFloatingWindow skip the floating window.
     */
    private boolean is_leave_mic = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_live_match_maker;
    }

    @Override
    protected void initView() {
        super.initView();

        // The "room_data" extra must be present: the lines below and initViews dereference
        // rtcRoomData without a null check.
        rtcRoomData = (RtcRoomData) getIntent().getSerializableExtra("room_data");

        Constants.isUseCarmera = true;
        waitDialog.show();
        //初始化TRTC
        initTRTC(Integer.parseInt(getIntent().getStringExtra("creater_id")));
        // The host id kept in LiveInformation comes from the saved login id, not from the
        // creater_id extra used for TRTC.
        LiveInformation.getInstance().setCreaterId(SaveData.getInstance().getId());
        LiveInformation.getInstance().setGroupId(rtcRoomData.getGroup_id()); // 设置群id
        // Room type "2" marks a private room. equals is called on getRoom_type(), so the room type
        // must not be null.
        LiveInformation.getInstance().setPrivate(rtcRoomData.getRoom_type().equals("2")); // 设置私密房
        LiveInformation.getInstance().setRoomInfo(rtcRoomData); // 设置房间信息
        LiveInformation.getInstance().setWheatList(rtcRoomData.getWheat_list()); // 设置麦位列表
        LiveInformation.getInstance().setmRoomType(rtcRoomData.getRoom_type());//设置当前房间类型
        LiveInformation.getInstance().setAnchor(true);
        // The mrc_num value is kept both in canMuteNum and in the singleton.
        canMuteNum = rtcRoomData.getMrc_num();
        LiveInformation.getInstance().setCanMuteNum(canMuteNum);
        // The "key_room_user" extra is dereferenced below without a null check, so it must be
        // present.
        roomUser = (RoomUserBean) getIntent().getSerializableExtra("key_room_user");
        getRoomRank();
        setRoomBack();
        LiveInformation.getInstance().setGuardian(roomUser.getGuardian());
        LiveInformation.getInstance().setCouples_name(roomUser.getCouples());
        LiveInformation.getInstance().setCouples_uid(roomUser.getCouples_uid());
        LiveInformation.getInstance().setGlamour_label(roomUser.getGlamour_label());
        LiveInformation.getInstance().setGlory_label(roomUser.getGlory_label());
        //修改保存本地的vip
        UserModel userModel = SaveData.getInstance().getUserInfo();
        userModel.setVip_avatar(roomUser.getVip_avatar());
        userModel.setIs_vip(roomUser.getIs_vip());
        userModel.setIs_new(roomUser.getIs_new());
        SaveData.refreshUserConfig(userModel);

        // Must follow the rtcRoomData assignment, because initViews chooses the seat count and
        // auto-invite visibility from its room type.
        initViews();
        wish_view.refreshWish();

        // A star room starts when a type 5 room has 7 seat entries; the link-mic entry is then
        // hidden. Both accept handlers repeat this check after adding a seat, so a type 5 room
        // with 6 entries switches when the next guest is added.
        if ("5".equals(LiveInformation.getInstance().getRoomType())) {
            if (LiveInformation.getInstance().getWheatList().size() == 7) {
                LiveInformation.getInstance().setIsStartStarRoom(true);
                rl_linkmic.setVisibility(View.INVISIBLE);
            }
        }
        // The host view shows the online count and hides the tuan count.
        tv_online_user_num.setVisibility(View.VISIBLE);
        tv_tuan_user_num.setVisibility(View.GONE);
        ll_top_user_list.setBackgroundResource(0);

        // The listener fires on every change of the checked state, including ones made by
        // setChecked in code.
        imSwitchNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // 自动邀请设置
                Api.upd_automatic_recommended(getRoomId(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the outcome is logged; the switch is not reset when the server
                        // reports an error.
                        JsonRequestBase data = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        if (data.isOk()) {
                            LogUtils.d("点击自动邀请 " + s);
                        } else {
                            LogUtils.d("点击自动邀请 error " + data.getMsg());
                        }
                    }
                });
            }
        });

        // The header shows the host's own avatar, nickname and id from the saved profile.
        BGViewUtil.loadUserIcon(SaveData.getInstance().getUserInfo().getAvatar(), im_head_user);
        tv_head_name.setText(SaveData.getInstance().getUserInfo().getUser_nickname());
        tv_head_user_id.setText(SaveData.getInstance().getUserInfo().getId());
        setHeadOnlineUserList();
        // enterRoom is called with null, and then requestWaitList fills the waiting strip for
        // applicants already queued.
        enterRoom(null);
        requestWaitList();

    }

    private void initViews() {
        findViewById(R.id.trtc_iv_beauty).setOnClickListener(this);
        mIvEnableAudio = findViewById(R.id.trtc_iv_mic);
        mIvEnableAudio.setOnClickListener(this);

        // The layout is told which user id is the local one, taken from the TRTC params.
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        mTRTCVideoLayout.setIVideoLayoutListener(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Together with the next lines this computes topMargin = 45dp + ((screenWidth - 0) / 2) *
        // 2 + 0. Worked example at density 3 on a 1080 px screen: 135 + 540 * 2 = 1215 px. Integer
        // division rounds an odd width down, so 1081 px also gives 1080.
        int room_layoutHeight = Utils.dip2px(this, 45);
        // Zero dp, so both showItemHeight terms in the margin vanish.
        int showItemHeight = Utils.dip2px(this, 0);
        int windowWidth = BGViewUtil.getScreenWidth();
        layoutParams.topMargin = room_layoutHeight + ((windowWidth - showItemHeight * 3) / 2) * 2 + showItemHeight;
        layoutParams.bottomMargin = Utils.dip2px(this, 50);
        layoutParams.leftMargin = Utils.dip2px(this, 5);
        layoutParams.rightMargin = Utils.dip2px(this, 5);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        auto_invite.setLayoutParams(layoutParams);


        // Room types 1 and 2 get 3 seats plus the auto-invite switch; every other type gets 7
        // seats. Later code uses max_user == 3 to pick CP gift handling and seat auto-fill.
        if ("1".equals(rtcRoomData.getRoom_type()) || "2".equals(rtcRoomData.getRoom_type())) {
            max_user = 3;
            auto_invite.setVisibility(View.VISIBLE);
        } else {
            max_user = 7;
            auto_invite.setVisibility(View.INVISIBLE);
        }

        mTRTCVideoLayout.setIsHost(true);
        mTRTCVideoLayout.setMaxUser(max_user);
        LiveInformation.getInstance().setTRTCVideoLayout(mTRTCVideoLayout);
        // 主播面板区域
        mLlAnchorPanel = findViewById(R.id.trtc_ll_anchor_controller_panel);
        // Both branches set GONE, so the anchor panel stays hidden whatever the role is.
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            mLlAnchorPanel.setVisibility(View.GONE);
        } else {
            mLlAnchorPanel.setVisibility(View.GONE);
        }

        trtc_ll_controller_panel.setVisibility(View.VISIBLE);
        rl_private_beauty.setVisibility(View.GONE);
        ll_private.setVisibility(View.GONE);
        rl_msg.setVisibility(View.VISIBLE);

        // The message area is sized from the same seat count given to the video layout.
        setMessageLayout(max_user);
    }


    @OnClick({R.id.im_online_service, R.id.iv_tools, R.id.iv_chat, R.id.iv_butie, R.id.im_head_danshen,
            R.id.rl_user_list, R.id.tv_online_user_num, R.id.im_close, R.id.rl_linkmic, R.id.trtc_iv_beauty_private,
            R.id.im_send_gift, R.id.trtc_beauty_empty_view, R.id.im_share, R.id.iv_share, R.id.tv_input_msg,
            R.id.im_send_flower, R.id.tv_creater_action_btn, R.id.im_screen_recorder, R.id.im_send_red_packet})
    @Override
    public void onClick(final View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.im_send_gift:
                // Opens the gift view aimed at the host id, with an empty string and 0 as the
                // other arguments.
                showSendGiftView(LiveInformation.getInstance().getCreaterId(), "", 0);
                break;
            case R.id.im_close:
                // 关闭按钮
                closeRoom();
                break;
            case R.id.im_share:
            case R.id.iv_share:
                shareRoom();
                break;
            case R.id.im_head_danshen:
                // 点击单身用户列表
                LiveTuanUserListDialog tuanUserListDialog = new LiveTuanUserListDialog(this);
                tuanUserListDialog.showBottom();
                break;
            case R.id.im_send_red_packet:
                // 发红包
                sendRedPacket();
                break;
            case R.id.rl_user_list:
            case R.id.tv_online_user_num:
                // 在线用户列表
                LiveUserListDialog userListDialog = new LiveUserListDialog(this, max_user);
                userListDialog.showBottom();
                break;
            case R.id.rl_linkmic:
                // 连麦管理
                micManagerDialog = new MicManagerDialog(this, getCreaterBusiness(), isPrivate());
                micManagerDialog.show(getSupportFragmentManager(), "micManagerDialog");
                break;

            case R.id.trtc_iv_beauty:
            case R.id.trtc_iv_beauty_private:
                trtc_beauty_view.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_chat:
                messageListDialog = new MessageListDialog();
                messageListDialog.show(getSupportFragmentManager(), "messageListDialog");
                break;

            case R.id.iv_butie:
                LiveWebViewDialogFragment liveWebViewDialogFragment = LiveWebViewDialogFragment.newInstance(ConfigModel.getInitData().getApp_h5().getRewardCenterdaySubsidy_url(), true, true, "", "");
                liveWebViewDialogFragment.show(getSupportFragmentManager(), "liveWebViewDialogFragment");
                break;

            case R.id.iv_tools:
                RtcRoomToolsDialogFragment rtcRoomToolsDialogFragment = new RtcRoomToolsDialogFragment(false);
                rtcRoomToolsDialogFragment.setmCallback(new RtcRoomToolsDialogFragment.RoomToolsDialogFragmentCallBack() {
                    @Override
                    public void onToolsInvite() {
                        //邀请上麦
                        int mic_type = 0;
                        int mic_position = 0;
                        if ("1".equals(getRoomType()) || "2".equals(getRoomType())) {
                            mic_type = 2;
                            mic_position = mTRTCVideoLayout.findEmptyWheatLocation();
                            if (mic_position == 2) {
                                mic_type = 1;
                            } else if (mic_position != 3) {
                                ToastUtils.showShort("没有可以上麦的麦位");
                                return;
                            }
                        } else {
                            mic_position = mTRTCVideoLayout.findEmptyWheatLocation();
                        }

                        InviteUserListActivity.start(LiveRtcCreaterActivity.this, mic_type, mic_position, 203);
                    }

                    @Override
                    public void onToolsSysAdmin() {
                    }

                    @Override
                    public void onToolsWish() {
                        //许愿
                        PushWishListDialog wishListDialog = new PushWishListDialog(LiveRtcCreaterActivity.this);
                        wishListDialog.showBottom();
                    }

                    @Override
                    public void onToolsBeauty() {
                        //美颜
                        if (mIsCustomCaptureAndRender)
                            m_view.showView();
                        else
                            trtc_beauty_view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onToolsChangePrivate() {
                        //转私密房
                        requestChangePriveRoom();
                    }

                    @Override
                    public void onToolsSendRedPacket() {
                        //发红包
                        sendRedPacket();
                    }

                });
                rtcRoomToolsDialogFragment.show(getSupportFragmentManager(), "rtcRoomToolsDialogFragment");
                break;

            case R.id.tv_creater_action_btn:
                // 锁定cp，明星房开启后改为选明星
                if (!LiveInformation.getInstance().isStartStarRoom()) {
                    showMsgDialog(getString(R.string.create_couple), getString(R.string.sure_create_couple), true, new MsgDialogClick() {
                        @Override
                        public void doYes() {
                            lockCouple();
                        }

                        @Override
                        public void doNo() {

                        }
                    });
                } else {
                    showMsgDialog(getString(R.string.creater_star_btn), getString(R.string.sure_create_star), true, new MsgDialogClick() {
                        @Override
                        public void doYes() {
                            makeStar();
                        }

                        @Override
                        public void doNo() {

                        }
                    });
                }
                break;
            case R.id.trtc_beauty_empty_view:
                trtc_beauty_view.setVisibility(View.GONE);
                break;
            // The icon is swapped even when mTRTCCloud is null; in that case only the mute call is
            // skipped.
            case R.id.trtc_iv_mic:
                mIsEnableAudio = !mIsEnableAudio;
                if (mTRTCCloud != null) {
                    mTRTCCloud.muteLocalAudio(!mIsEnableAudio);
                }
                ((ImageView) view).setImageResource(mIsEnableAudio ? R.mipmap.mic_enable : R.mipmap.mic_disable);
                break;

            case R.id.tv_input_msg:
                showMsgInputDialog("");
                break;
        }
    }

    /**
     * Needs at least 3 seat entries and pairs the users at list indices 1 and 2. On any response
     * the server message is shown as a toast and the action button is hidden, without checking
     * isOk.
     */
    private void lockCouple() {
        if (LiveInformation.getInstance().getWheatList().size() < 3)
            return;
        Api.lockCouple(LiveInformation.getInstance().getWheatList().get(1).getUser_id(),
                LiveInformation.getInstance().getWheatList().get(2).getUser_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestBase data = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        ToastUtils.showShort(data.getMsg());
                        tv_creater_action_btn.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Runs only when there are exactly 2 seat entries, naming the user at index 1. The button is
     * hidden whatever the response status.
     */
    private void makeStar() {
        if (LiveInformation.getInstance().getWheatList().size() != 2)
            return;
        Api.makeStar(LiveInformation.getInstance().getWheatList().get(1).getUser_id(),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestBase data = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        ToastUtils.showShort(data.getMsg());
                        tv_creater_action_btn.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onMsgGift(CustomLiveGiftMsg customMsgGift) {
        super.onMsgGift(customMsgGift);
        // Applies only to CP gifts in 3-seat rooms. A gift to the host is ignored; a CP gift from
        // someone other than the host (one guest to another) hides the action button.
        if (customMsgGift.getInfo().getIs_couples() == 1 && max_user == 3) {
            //嘉宾之间互送CP礼物
            if (customMsgGift.getInfo().getTo_user_id().equals(getCreaterId()))
                return;
            if (!customMsgGift.getSender().getId().equals(getCreaterId())) {
                tv_creater_action_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 连麦申请
     */
    @Override
    public void onMsgApplyLinkMic(CustomMsgApplyLinkMic msg) {
        super.onMsgApplyLinkMic(msg);
        String userId = msg.getSender().getUser_id();
        String userName = msg.getSender().getUser_nickname();
        String format = String.format(getString(R.string.get_user_apply), userName);
        try {
            // The ringtone restarts from scratch on each application. Any failure to create or
            // start the player is swallowed, so the refresh below still runs.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.call);
            mediaPlayer.start();
        } catch (Exception e) {

        }

        // Reloads the waiting list and tells any open mic manager dialog to refresh through
        // EventBus.
        requestWaitList();

        EventBus.getDefault().post(new ChangeMicManagerDialogEvent());

    }

    @Override
    public void onMsgSystemCloseLive(CustomMsgSystemCloseLive msg) {
        super.onMsgSystemCloseLive(msg);
        ToastUtils.showShort(msg.getMessage());
        // Classification 3 only refreshes unread messages. Any other value closes the room, and
        // classification 2 also marks the account as deleted. is_leave_mic is set before quiteRoom
        // so that the pause during leaving does not open a floating window.
        if (msg.getClassification() == 3) {
            getNewUnreadMsg();
        } else {
            isDeleteAccount = msg.getClassification() == 2;
            is_leave_mic = true;
            quiteRoom(true, this);
        }

    }

    @Override
    public void onMsgAcceptLinkMic(CustomMsgCreaterAcceptLinkMicApply msg) {
        super.onMsgAcceptLinkMic(msg);
        String id = msg.getUser().getUser_id();
        LogUtils.d("同意" + id + "的连麦申请");
        // Appends a seat entry for the accepted user to the shared list and hands it back through
        // changeWheatList. No existing entry with the same user id is looked for, so a repeated
        // message adds another entry.
        List<RtcRoomData.WheatListBean> list = LiveInformation.getInstance().getWheatList();
        RtcRoomData.WheatListBean wheatListBean = new RtcRoomData.WheatListBean();
        wheatListBean.setUser_id(id);
        wheatListBean.setLocation(msg.getLocation());
        list.add(wheatListBean);
        LiveInformation.getInstance().changeWheatList(list);
        if ("5".equals(LiveInformation.getInstance().getRoomType())) {
            if (LiveInformation.getInstance().getWheatList().size() == 7) {
                LiveInformation.getInstance().setIsStartStarRoom(true);
                rl_linkmic.setVisibility(View.INVISIBLE);
            }
        }
        requestWaitList();
    }

    @Override
    public void onMsgViewerAcceptLinkMicInvite(CustomMsgViewerAcceptLinkMicInvite msg) {
        LogUtils.d("=======>onMsgViewerAcceptLinkMicInvite");
        LogUtils.d("=====>接收邀请消息 " + msg.getLocation() + "  " + msg.getSender().getId());
        // Same append as onMsgAcceptLinkMic, except the user id comes from the sender of the
        // invite reply. super is not called here.
        List<RtcRoomData.WheatListBean> list = LiveInformation.getInstance().getWheatList();
        RtcRoomData.WheatListBean wheatListBean = new RtcRoomData.WheatListBean();
        wheatListBean.setUser_id(msg.getSender().getId());
        wheatListBean.setLocation(msg.getLocation());
        list.add(wheatListBean);
        LiveInformation.getInstance().changeWheatList(list);
        if ("5".equals(LiveInformation.getInstance().getRoomType())) {
            if (LiveInformation.getInstance().getWheatList().size() == 7) {
                LiveInformation.getInstance().setIsStartStarRoom(true);
                rl_linkmic.setVisibility(View.INVISIBLE);
            }
        }
        requestWaitList();
    }

    @Override
    public void onMsgStopLinkMic(CustomMsgStopLinkMic msg) {
        super.onMsgStopLinkMic(msg);
        String id = msg.getUser().getUser_id();
        LogUtils.d(id + "下麦");

        EventBus.getDefault().post(new ChangeMicManagerDialogEvent());

        // The leaving user is removed from the seat list before any auto-fill, so the freed seat
        // can be chosen by getLocation.
        removeWheatUser(id);

        //普通相亲房自动上麦
        if (max_user == 3) {
            if (msg.getUser().getSex() == 1) {
                //男下麦
                if (waitMaleUserList.size() == 1) {
                    autoUpMic(waitMaleUserList.get(0).getSex(), waitMaleUserList.get(0).getUser_id());
                }
            } else if (msg.getUser().getSex() == 2) {
                //女下麦
                if (waitFemaleUserList.size() == 1) {
                    autoUpMic(waitFemaleUserList.get(0).getSex(), waitFemaleUserList.get(0).getUser_id());
                }
            }
        }

        // For stop type 1 the user's big stream is also stopped and removed, and the user info
        // drawn on that seat's video view is cleared when an entity for the id exists.
        if (msg.getStop_link_type() == 1) {
            startSDKRender(id, false, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            removeVideoStream(id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            LogUtils.d("========>getTRTCVideoLayout  " + LiveInformation.getInstance().getTRTCVideoLayout());
            if (LiveInformation.getInstance().getTRTCVideoLayout() != null) {
                TRTCVideoLayoutManager.TRTCLayoutEntity entity = LiveInformation.getInstance().getTRTCVideoLayout().findEntity(id);
                if (entity != null) {
                    entity.layout.clearUserInfoView();
                }
            }
        }
    }

    //更新申请列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeApplyListEvent event) {
        // Any ChangeApplyListEvent reloads the waiting list on the main thread.
        requestWaitList();
    }

    //私密房申请提示音
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyPrivateRoomEvent event) {
        // Plays the same ringtone as a link-mic application and releases the previous player
        // first; failures are swallowed.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.call);
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }

    /**
     * 请求连麦用户列表
     */
    protected void requestWaitList() {
        // setWaitUserList is posted to the UI thread because it changes views. The response is
        // assumed to parse into non-null data with a non-null list.
        Api.requestLinkMicUserList(LiveInformation.getInstance().getRoomId(), 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetApplyLinkMicUerList data = JsonGetApplyLinkMicUerList.getJsonObj(s, JsonGetApplyLinkMicUerList.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setWaitUserList(data);
                    }
                });
            }
        });
    }

    /**
     * The split only assigns sex 1 and sex 2 applicants. The avatar branches depend on the list
     * size: more than 2 shows the first three, 2 hides the third slot, 1 hides the second and
     * third, and 0 hides the whole strip and restores the plain link-mic background and label. The
     * "waiting" count shown comes from getApplying() in the response, not from the list size.
     */
    protected void setWaitUserList(JsonGetApplyLinkMicUerList data) {
        waitUserList.clear();
        waitUserList.addAll(data.getList());
        waitMaleUserList.clear();
        waitFemaleUserList.clear();
        if (!waitUserList.isEmpty()) {

            for (JsonGetApplyLinkMicUerList.ListBean listBean : waitUserList){
                if (listBean.getSex() == 1){
                    waitMaleUserList.add(listBean);
                } else if (listBean.getSex() == 2) {
                    waitFemaleUserList.add(listBean);
                }
            }

        }
        if (waitUserList.size() > 2) {
            wait_user_first.setVisibility(View.VISIBLE);
            wait_user_second.setVisibility(View.VISIBLE);
            wait_user_third.setVisibility(View.VISIBLE);
            BGViewUtil.loadUserIcon(waitUserList.get(0).getAvatar(), wait_user_first);
            BGViewUtil.loadUserIcon(waitUserList.get(1).getAvatar(), wait_user_second);
            BGViewUtil.loadUserIcon(waitUserList.get(2).getAvatar(), wait_user_third);
        }
        if (waitUserList.size() == 2) {
            wait_user_third.setImageResource(0);
            wait_user_third.setVisibility(View.GONE);
            wait_user_second.setVisibility(View.VISIBLE);
            wait_user_first.setVisibility(View.VISIBLE);
            BGViewUtil.loadUserIcon(waitUserList.get(0).getAvatar(), wait_user_first);
            BGViewUtil.loadUserIcon(waitUserList.get(1).getAvatar(), wait_user_second);
        }
        if (waitUserList.size() == 1) {
            wait_user_third.setImageResource(0);
            wait_user_third.setVisibility(View.GONE);
            wait_user_second.setImageResource(0);
            wait_user_second.setVisibility(View.GONE);
            wait_user_first.setVisibility(View.VISIBLE);
            BGViewUtil.loadUserIcon(waitUserList.get(0).getAvatar(), wait_user_first);
        }
        if (waitUserList.isEmpty()) {
            wait_user_third.setImageResource(0);
            wait_user_third.setVisibility(View.GONE);
            wait_user_second.setImageResource(0);
            wait_user_second.setVisibility(View.GONE);
            wait_user_first.setImageResource(0);
            wait_user_first.setVisibility(View.GONE);
            rl_wait_user_list.setVisibility(View.GONE);
            rl_linkmic.setBackgroundResource(R.mipmap.bg_link_mic);
            tv_linkmic.setText("连麦管理");
        } else {
            rl_wait_user_list.setVisibility(View.VISIBLE);
            rl_linkmic.setBackgroundResource(R.mipmap.bg_link_mic_wait);
            tv_linkmic.setText(data.getApplying() + "人等待");
        }
    }

    //自动上麦
    private void autoUpMic(int sex, String user_id) {
        // getLocation(sex) chooses the seat for the applicant. On acceptance the waiting list is
        // reloaded and the mic manager event is posted on the UI thread.
        getCreaterBusiness().acceptLinkMic(getLocation(sex), user_id, isPrivate(), new AcceptLinkMicCallback() {
            @Override
            public void onAccept() {

                requestWaitList();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ChangeMicManagerDialogEvent());
                    }
                });

            }
        });
    }

    //开启结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the overlay settings screen, the toast appears only on API 23+ and only if
        // overlays are still not allowed.
        if (requestCode == REQUEST_OVERLAY_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "获取悬浮窗权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Codes 102, 103 and 104 show their permission message whatever the result code. Code 101
        // shows its message only when the result is not RESULT_OK.
        if (requestCode == 102) {
            Toast.makeText(this, getString(R.string.need_write_permission), Toast.LENGTH_SHORT).show();
            return;
        }

        if (requestCode == 103) {
            Toast.makeText(this, getString(R.string.need_audio_permission), Toast.LENGTH_SHORT).show();
            return;
        }

        if (requestCode == 104) {
            Toast.makeText(this, getString(R.string.need_carmera_permission), Toast.LENGTH_SHORT).show();
            return;
        }

        if (requestCode == 101 && resultCode != RESULT_OK) {
            Toast.makeText(this, getString(R.string.need_screen_permission), Toast.LENGTH_SHORT).show();
            return;
        }

    }

    @Override
    public void onMsgViewerQuit(CustomMsgViewerQuit msg) {
        // A viewer leaving can also remove an applicant, so the waiting list is reloaded.
        super.onMsgViewerQuit(msg);
        requestWaitList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the close confirmation instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeRoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeRoom() {
        // The dialog is cancelable and its left button does nothing. Only the right button sets
        // is_leave_mic and then leaves the room through quiteRoom.
        ConfirmDialog confirmDialog = new ConfirmDialog(getNowContext());
        confirmDialog.setCancelable(true).
                setContent(getString(R.string.sure_close_room))
                .setLeftButton("取消").setRightButton("确定")
                .setRightButtonTextColor(getResources().getColor(R.color.color_666666))
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickRight() {
                        is_leave_mic = true;
                        quiteRoom(true, LiveRtcCreaterActivity.this);
                    }

                    @Override
                    public void onClickLeft() {

                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any clip the shared AudioPlayer is still playing, so it does not outlive the room.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        // The player is set to null after release, so a late ringtone callback would create a
        // fresh player instead of reusing a released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mFloatingWindow != null)
            mFloatingWindow.dismiss();

    }

    //设置悬浮窗
    private void showFloatingWindow() {
        // Skipped once the room is being left. Otherwise a new FloatingWindow replaces the field
        // each time.
        if (is_leave_mic)
            return;
        mFloatingWindow = new FloatingWindow();
        View floatView = null;
        floatView = initFloatViewTRTC();
        mFloatingWindow.showFloatingWindowView(LiveRtcCreaterActivity.this, floatView);
    }

    //初始化悬浮窗
    private View initFloatViewTRTC() {
        View view;
        // The float view's close button only dismisses the window; its back button brings this
        // activity back to the front through setTopApp.
        view = View.inflate(this, R.layout.trtc_floating_window, null);
        view.findViewById(R.id.close_floating_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatingWindow != null) {
                    mFloatingWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.back_floating_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatingWindow != null) {
                    mFloatingWindow.setTopApp(LiveRtcCreaterActivity.this);
                }
            }
        });
        return view;
    }


    /**
     * Request code passed to requestPermissions by checkPermission.
     */
    private final static int REQ_PERMISSION_CODE = 0x1000;

    /**
     * On API 23+ collects the storage, camera and audio permissions not yet granted and, if any
     * are missing, requests them all at once and returns false. It returns true when nothing is
     * missing or below API 23.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(LiveRtcCreaterActivity.this,
                        permissions.toArray(new String[]{}),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     */
    public boolean requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_CODE);
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A room being closed gets neither the overlay settings nor a floating window.
        if (is_leave_mic) {
            return;
        }
        //创建浮窗
        if (!requestOverlayPermission()) {
            showFloatingWindow();
        } else {
            Toast.makeText(this, "请开启悬浮窗权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Dismissing on resume means the floating window exists only while this activity is
        // paused.
        super.onResume();
        if (mFloatingWindow != null) {
            mFloatingWindow.dismiss();
        }
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

}
