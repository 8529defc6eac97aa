/*
 * Shows a full-width dialog with the profile of one user in a live room and turns the user's taps
 * into actions for the room. The constructor stores the target id and callback, then init sets up
 * the layout and starts a network request. When the request succeeds, makeView fills the avatar,
 * name, mic-status button, friend button, VIP mark, couple and guardian views from the response.
 * onViewClicked sends each tap to the callback or to another screen and usually dismisses the
 * dialog. The more button opens a popup menu with report, plus kick-from-room when the current
 * user created the room.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.inter.UserInfoCallBack;
import com.dalvetec.rtcroom.json.CouplesBean;
import com.dalvetec.rtcroom.json.GuardianBean;
import com.dalvetec.rtcroom.json.JsonGetRoomUserInfo;
import com.dalvetec.rtcroom.ui.activity.ReportActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.rtcroom.ui.view.PopMenu;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.common.Common;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播间 用户信息弹框
 */
public class LiveUserInfoDialog extends LiveBaseDialog {
    /**
     * Guardian avatar slots, filled in list order by setGuardUserList; at most three guardians are
     * ever shown.
     */
    @BindView(R.id.iv_first)
    CircleImageView iv_first;
    @BindView(R.id.iv_second)
    CircleImageView iv_second;
    @BindView(R.id.iv_third)
    CircleImageView iv_third;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_wheat)
    TextView tvWheat;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.user_avater)
    CircleImageView userAvater;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_default_view)
    UserDefaultInfoView userDefaultView;
    @BindView(R.id.user_sign)
    TextView userSign;
    @BindView(R.id.iv_yuelao_img)
    ImageView iv_yuelao_img;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.iv_vip_mark)
    ImageView iv_vip_mark;

    @BindView(R.id.tv_msg_btn)
    TextView tvMsgBtn;
    @BindView(R.id.iv_couple)
    CircleImageView iv_couple;
    @BindView(R.id.tv_no_couple)
    TextView tvNoCouple;
    @BindView(R.id.tv_no_guardian)
    TextView tvNoGuardian;
    @BindView(R.id.rl_guard_user_list)
    RelativeLayout rlGuardUserList;

    @BindView(R.id.tv_couple_type)
    TextView tv_couple_type;

    /**
     * Used for the loading dialog and as the context that owns the popup menu.
     */
    private Activity activity;
    /**
     * Id of the user whose profile is shown; it is compared with the logged-in id from SaveData to
     * detect viewing oneself.
     */
    private String touid;
    /**
     * Stays null until the request returns usable data, so every click handler that reads it
     * checks for null first.
     */
    private JsonGetRoomUserInfo.DataBean userInfo;
    /**
     * May be null; every use below checks it before calling.
     */
    private UserInfoCallBack callback;
    private int max_user;

    /**
     * init runs inside the constructor, so the user-info request is already in flight once the
     * dialog is built.
     */
    public LiveUserInfoDialog(Activity context, String uid, UserInfoCallBack callback, int max_user) {
        super(context);
        this.activity = context;
        this.touid = uid;
        this.callback = callback;
        this.max_user = max_user;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_live_user_info);
        setCanceledOnTouchOutside(true);
        // Stretches the dialog to the screen width and removes the padding the base dialog might
        // apply.
        setWidth(ScreenUtil.getScreenWidth(getContext()));
        padding(0, 0, 0, 0);
        tvId.setText("ID：" + touid);

        // When viewing yourself, the top row is made INVISIBLE so it keeps its space, and the
        // bottom action row is removed. The message button starts hidden in both cases.
        if (touid.equals(SaveData.getInstance().getId())) {
            llTop.setVisibility(View.INVISIBLE);
            llBottom.setVisibility(View.GONE);
            tvMsgBtn.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvMsgBtn.setVisibility(View.GONE);
        }
        requestData();
    }

    /**
     * Shows a wait dialog and then fetches the target's data for the current room. If the response
     * is not ok, only the wait dialog is hidden and the dialog stays up showing just the ID. If
     * the data is null, or the request errors, a toast is shown and the dialog closes.
     */
    private void requestData() {
        LoadingDialogHelp.showWaitTextDialog(activity, "获取用户信息中...");
        Api.doGetRoomUserInfo(getLiveActivity().getRoomId(), touid, new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonGetRoomUserInfo jsonObj = JsonGetRoomUserInfo.getJsonObj(json, JsonGetRoomUserInfo.class);
                if (jsonObj.isOk()) {
                    userInfo = jsonObj.getData();
                    if (userInfo == null) {
                        LoadingDialogHelp.hideWaitDialog();
                        ToastUtils.showShort("获取用户信息失败");
                        dismiss();
                        return;
                    }
                    makeView();
                }
                LoadingDialogHelp.hideWaitDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                ToastUtils.showShort("获取用户信息失败");
                dismiss();
            }
        });
    }

    /**
     * Shows up to three guardian avatars. For example, 5 guardians load indices 0, 1 and 2; 2
     * guardians hide and clear the third slot; 1 guardian hides the second and third slots. An
     * empty list matches no branch, which is why makeView handles that case before calling this.
     */
    protected void setGuardUserList(List<GuardianBean> guardList) {


        if (guardList.size() > 2) {
            iv_third.setVisibility(View.VISIBLE);
            iv_second.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);

            BGViewUtil.loadUserIcon(guardList.get(0).getAvatar(), iv_first);
            BGViewUtil.loadUserIcon(guardList.get(1).getAvatar(), iv_second);
            BGViewUtil.loadUserIcon(guardList.get(2).getAvatar(), iv_third);

        }

        if (guardList.size() == 2) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setVisibility(View.VISIBLE);
            iv_first.setVisibility(View.VISIBLE);

            BGViewUtil.loadUserIcon(guardList.get(0).getAvatar(), iv_first);
            BGViewUtil.loadUserIcon(guardList.get(1).getAvatar(), iv_second);


        }
        if (guardList.size() == 1) {
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setImageResource(0);
            iv_second.setVisibility(View.GONE);
            iv_first.setVisibility(View.VISIBLE);

            BGViewUtil.loadUserIcon(guardList.get(0).getAvatar(), iv_first);

        }
    }

    private void makeView() {
        // The status decides the mic button: -1 invites, 0 is applying, 1 is on mic, and any other
        // value hides it. The button is visible only when the current user created the room and is
        // not viewing themself, but text and background are set even when it is hidden.
        if (userInfo.getStatus() == -1) {
            //可邀請上麥  主播并且不是自己
            if (getLiveActivity().getCreaterId().equals(SaveData.getInstance().getId())
                    && !touid.equals(SaveData.getInstance().getId())) {
                tvWheat.setVisibility(View.VISIBLE);
            } else {
                tvWheat.setVisibility(View.GONE);
            }
            tvWheat.setText("邀请" + "\n上麦");
            tvWheat.setBackgroundResource(R.drawable.bg_user_info_invite);
        } else if (userInfo.getStatus() == 0) {
            //申請中    主播操作
            if (getLiveActivity().getCreaterId().equals(SaveData.getInstance().getId())
                    && !touid.equals(SaveData.getInstance().getId())) {
                tvWheat.setVisibility(View.VISIBLE);
            } else {
                tvWheat.setVisibility(View.GONE);
            }
            tvWheat.setText("申请中");
            tvWheat.setBackgroundResource(R.drawable.bg_user_info_applying);
        } else if (userInfo.getStatus() == 1) {
            //已上麦
            if (getLiveActivity().getCreaterId().equals(SaveData.getInstance().getId())
                    && !touid.equals(SaveData.getInstance().getId())) {
                tvWheat.setVisibility(View.VISIBLE);
            } else {
                tvWheat.setVisibility(View.GONE);
            }
            tvWheat.setText("抱下麦");
            tvWheat.setBackgroundResource(R.drawable.bg_user_info_down_mic);
        } else {
            tvWheat.setVisibility(View.GONE);
        }


        // The same is_friends flag decides, in the tv_msg_btn click, whether to open a chat or the
        // gift panel, so the label here matches that behaviour.
        if (userInfo.getIs_friends() == 1) {
            tvMsgBtn.setText("发消息");
            tvMsgBtn.setTextColor(getContext().getResources().getColor(R.color.white));
            tvMsgBtn.setBackgroundResource(R.mipmap.ic_dialog_send_msg);
        } else {
            tvMsgBtn.setText("送礼物加好友");
            tvMsgBtn.setTextColor(getContext().getResources().getColor(R.color.black));
            tvMsgBtn.setBackgroundResource(R.mipmap.ic_dialog_add_friend);
        }


        // The user object is read without a null check; only the click handlers guard against a
        // missing user.
        JsonGetRoomUserInfo.DataBean.UserBean user = userInfo.getUser();
        BGViewUtil.loadUserIcon(user.getAvatar(), userAvater);
        userName.setText(user.getUser_nickname());
        userDefaultView.setView(user.getProvince(), user.getCity(), user.getAge(), user.getSex(), userInfo.getIs_vip());//展示地区 年龄 性别
        userSign.setText(user.getSignature());


        // The VIP badge image comes from the global init config rather than from the user data. It
        // is cleared when hidden so it shows no image.
        if (userInfo.getIs_vip() == 1) {
            iv_vip_mark.setVisibility(View.VISIBLE);
            BGViewUtil.loadMedalImg(ConfigModel.getInitData().getVip_avatar(), iv_vip_mark);
        } else {
            iv_vip_mark.setVisibility(View.GONE);
            iv_vip_mark.setImageResource(0);
        }


        // When the image URL is empty, the view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(user.getMatchmaker_yuelao_img())) {
            BGViewUtil.loadImg(user.getMatchmaker_yuelao_img(), iv_yuelao_img);
        }

        // Couples arrives as a JSON string. Empty or "[]" means no partner; otherwise it is parsed
        // into one CouplesBean. Type 2 labels the pair as platinum and any other type as ordinary.
        if (TextUtils.isEmpty(userInfo.getCouples()) || userInfo.getCouples().equals("[]")) {
            tvNoCouple.setVisibility(View.VISIBLE);
            tv_couple_type.setText("情侣");

        } else {
            CouplesBean bean = CouplesBean.objectFromData(userInfo.getCouples());
            tvNoCouple.setVisibility(View.GONE);
            BGViewUtil.loadUserIcon(bean.getAvatar(), iv_couple);
            tv_couple_type.setText(bean.getType() == 2 ? "白金情侣" : "普通情侣");
        }

        // With no guardians, all three slots are cleared and hidden along with their container, so
        // no stale avatars remain.
        if (userInfo.getGuardian().isEmpty()) {
            tvNoGuardian.setVisibility(View.VISIBLE);
            iv_third.setImageResource(0);
            iv_third.setVisibility(View.GONE);
            iv_second.setImageResource(0);
            iv_second.setVisibility(View.GONE);
            iv_first.setImageResource(0);
            iv_first.setVisibility(View.GONE);
            rlGuardUserList.setVisibility(View.GONE);

        } else {
            tvNoGuardian.setVisibility(View.GONE);
            setGuardUserList(userInfo.getGuardian());

            rlGuardUserList.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Every case except tv_more dismisses the dialog. Cases that need the profile first check
     * userInfo and its user, because a tap can happen before the request finishes or after it
     * failed; in that case they toast the failure and close.
     */
    @OnClick({R.id.user_avater, R.id.tv_chat, R.id.tv_at,
            R.id.tv_wheat, R.id.tv_send_gift, R.id.tv_more, R.id.tv_msg_btn, R.id.ll_couple, R.id.ll_guardian})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_guardian:
                // Opens the guardian web page from the config's H5 URLs and passes the target id
                // along.
                WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getGuard_url(), touid);
                dismiss();
                break;

            case R.id.ll_couple:
                if ((callback != null)) {
                    callback.clickCouple(touid);
                }
                dismiss();
                break;
            case R.id.tv_msg_btn:
                //发消息
                if (userInfo != null && userInfo.getUser() != null) {
                    if (userInfo.getIs_friends() == 1) {
                        // Friends go straight to a one-to-one chat. Non-friends are shown the gift
                        // panel, which the label calls gifting to add a friend.
                        Common.startImC2CChat(touid, userInfo.getUser().getUser_nickname());
                    } else {
                        if (callback != null) {
                            callback.showGiftView(touid, userInfo.getUser().getAvatar(), userInfo.getUser().getUser_nickname());
                        }
                    }
                    dismiss();
                } else {
                    ToastUtils.showShort("获取用户信息失败");
                    dismiss();
                    return;
                }
                break;
            case R.id.user_avater:
                Common.jumpUserPage(getContext(), touid);
                dismiss();
                break;
            case R.id.tv_chat:
                if (userInfo != null && userInfo.getUser() != null) {
                    Common.startImC2CChat(touid, userInfo.getUser().getUser_nickname());
                    dismiss();
                } else {
                    ToastUtils.showShort("获取用户信息失败");
                    dismiss();
                    return;
                }
                break;
            case R.id.tv_at:
                if (userInfo != null && userInfo.getUser() != null) {
                    if (callback != null) {
                        callback.sendAtMessage(touid, userInfo.getUser().getUser_nickname());
                    }
                    dismiss();
                } else {
                    ToastUtils.showShort("获取用户信息失败");
                    dismiss();
                    return;
                }
                break;
            // Mirrors the statuses set in makeView: -1 asks the callback to invite the user, 0
            // opens the mic management dialog, and 1 asks to remove the user from the mic. Sex is
            // passed along for the invite and removal calls. Any other status only dismisses the
            // dialog.
            case R.id.tv_wheat:
                if (userInfo != null && userInfo.getUser() != null) {
                    if (userInfo.getStatus() == -1) {
                        if (callback != null) {
                            callback.inviteUser(touid, userInfo.getUser().getSex());
                        }
                    } else if (userInfo.getStatus() == 0) {
                        if (callback != null) {
                            callback.lookMicManageDialog();
                        }
                    } else if (userInfo.getStatus() == 1) {
                        tvWheat.setText("抱下麦");
                        tvWheat.setBackgroundResource(R.drawable.bg_user_info_down_mic);
                        if (callback != null) {
                            callback.kinkOutMic(touid, userInfo.getUser().getSex());
                        }
                    }
                    dismiss();
                } else {
                    ToastUtils.showShort("获取用户信息失败");
                    dismiss();
                    return;
                }
                break;
            case R.id.tv_send_gift:
                if (userInfo != null && userInfo.getUser() != null) {
                    if (callback != null) {
                        callback.showGiftView(touid, userInfo.getUser().getAvatar(), userInfo.getUser().getUser_nickname());
                    }
                    dismiss();
                } else {
                    ToastUtils.showShort("获取用户信息失败");
                    dismiss();
                    return;
                }
                break;
            case R.id.tv_more:
                // The kick option appears only when LiveInformation's room creator id equals the
                // logged-in id.
                showPopMenu(tvMore, LiveInformation.getInstance().getCreaterId().equals(SaveData.getInstance().getId()));
                break;

        }
    }

    /**
     * Passes the target id under the "REPORT_USER_ID" extra and then closes this dialog.
     */
    private void startReport() {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("REPORT_USER_ID", touid);
        getContext().startActivity(intent);
        dismiss();
    }

    /**
     * Kept in a field so a menu that is already open can be hidden, and so the action listeners
     * can hide it after a tap.
     */
    private PopMenu popMenu;

    /**
     * Rebuilds the action list on every call, with report always first and kick added second only
     * when showKick is true. The listeners read the popMenu field when they run, which is after
     * the field is assigned below.
     */
    private void showPopMenu(View view, boolean showKick) {
        List<PopMenuAction> menuActionList = new ArrayList<>();
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.hide();
        }
        PopMenuAction reportAction = new PopMenuAction();
        reportAction.setActionName("举报");
        reportAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int pos, Object data) {
                startReport();
                popMenu.hide();
            }
        });
        menuActionList.add(reportAction);
        if (showKick) {
            PopMenuAction kickAction = new PopMenuAction();
            kickAction.setActionName("踢出直播间");
            kickAction.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int pos, Object data) {
                    // Notifies the callback to remove the user from the room, then closes both
                    // this dialog and the menu.
                    if (callback != null) {
                        callback.kinkOutRoom(touid);
                    }
                    dismiss();
                    popMenu.hide();
                }
            });
            menuActionList.add(kickAction);
        }
        // A new menu anchored on the more button replaces the previous one each time this method
        // runs.
        popMenu = new PopMenu(activity, tvMore, menuActionList);

        if (popMenu.isShowing()) {
            popMenu.hide();
        } else {
            // Shows the menu, passing 120dp converted to pixels and a background drawable.
            popMenu.show(ScreenUtil.getPxByDp(120), R.mipmap.bg_pop_down_left);
        }
    }
}
