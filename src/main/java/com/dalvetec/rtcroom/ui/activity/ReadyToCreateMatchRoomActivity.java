/*
 * Lets a host prepare a three-seat match room: choose a normal or private type, optionally pick a
 * guest for each of the two side seats, share a download link, then create the room. Picking a
 * guest opens a list screen for a result, and onActivityResult hands the returned user to
 * setUserInfo, which fills that side's card and stores the id in leftUserId or rightUserId.
 * Submitting checks camera and microphone permission first. startRoom then asks the server for a
 * room, inviteUserUpMic invites any chosen guests to seats 2 and 3, and startRoomIntent opens the
 * host room screen and closes this one. A loading dialog stays up from the room request until the
 * last network reply.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class ReadyToCreateMatchRoomActivity extends BaseActivity {

    /**
     * Extra key under which the guest-picking screen returns the chosen user as a parcelable;
     * onActivityResult reads it.
     */
    public static final String INVITE_USER = "invite_user";

    @BindView(R.id.bg)
    View bg;

    @BindView(R.id.im_user_left)
    CircleImageView imUserLeft;
    @BindView(R.id.tv_name_left)
    TextView tvNameLeft;
    @BindView(R.id.tv_age_left)
    TextView tvAgeLeft;
    @BindView(R.id.ll_info_user_left)
    LinearLayout llInfoUserLeft;
    @BindView(R.id.ll_add_user_left)
    LinearLayout llAddUserLeft;

    @BindView(R.id.im_user_right)
    CircleImageView imUserRight;
    @BindView(R.id.tv_name_right)
    TextView tvNameRight;
    @BindView(R.id.tv_age_right)
    TextView tvAgeRight;
    @BindView(R.id.ll_info_user_right)
    LinearLayout llInfoUserRight;
    @BindView(R.id.ll_add_user_right)
    LinearLayout llAddUserRight;
    @BindView(R.id.tv_type_normal)
    TextView tv_type_normal;
    @BindView(R.id.tv_type_private)
    TextView tv_type_private;

    /**
     * Kept so a second denial does not stack another dialog on one that is still showing.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Request code checked in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    private static final int MY_PERMISSIONS_REQUEST = 0;
    @BindView(R.id.tv_address_left)
    TextView tvAddressLeft;
    @BindView(R.id.tv_address_right)
    TextView tvAddressRight;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Ids of the guests chosen for the left and right seats. They are null until setUserInfo fills
     * them, and while both stay empty no invite request is sent.
     */
    private String leftUserId;
    private String rightUserId;
    /**
     * Avatar and download link passed to every share button; initView reads them once, so they
     * reflect the data cached at that point.
     */
    private String shareImg;
    private String shareUrl;
    /**
     * Province and city joined for display; stays null when both are empty.
     */
    private String address;

    /**
     * Chosen room type: false is normal and sends server type 1, true is private and sends type 2
     * (see startRoom).
     */
    private boolean isPrivateRoom = false;

    /**
     * Plain launch with no extras, so both guest seats start empty.
     */
    public static void start(Context c) {
        Intent intent = new Intent();
        intent.setClass(c, ReadyToCreateMatchRoomActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_match_room_ready;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        BGViewUtil.initTransP(bg);


        // Both reads expect the user info and app config to be cached already, and they are not
        // re-read later.
        shareImg = SaveData.getInstance().getUserInfo().getAvatar();
        shareUrl = ConfigModel.getInitData().getApp_h5().getDownload_url();

        // The failure text shows only when province and city are both empty. With just one empty
        // the join still runs, e.g. an empty province and city X shows "·X".
        if (TextUtils.isEmpty(CuckooApplication.getInstances().getProvince()) && TextUtils.isEmpty(CuckooApplication.getInstances().getCity())) {
            tv_address.setText("位置加载失败");
        } else {
            address = CuckooApplication.getInstances().getProvince() + "·" + CuckooApplication.getInstances().getCity();
            tv_address.setText(address);
        }
    }

    /**
     * Restyles the two type tabs from isPrivateRoom so the selected one gets the filled background
     * and white text; callers set the flag before calling.
     */
    private void changeRoomType() {
        if (isPrivateRoom) {//私密房间
            tv_type_normal.setBackgroundResource(R.drawable.bg_live_type_unselect);
            tv_type_normal.setTextColor(getResources().getColor(R.color.color_666666));
            tv_type_private.setBackgroundResource(R.drawable.bg_live_type_selected);
            tv_type_private.setTextColor(getResources().getColor(R.color.white));
        } else {//普通房间
            tv_type_normal.setBackgroundResource(R.drawable.bg_live_type_selected);
            tv_type_normal.setTextColor(getResources().getColor(R.color.white));
            tv_type_private.setBackgroundResource(R.drawable.bg_live_type_unselect);
            tv_type_private.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Single handler for every clickable view on this screen, with each case matched by view id.
     */
    @OnClick({R.id.im_share_qq, R.id.im_share_wx, R.id.im_share_wx_friend, R.id.im_share_qzone, R.id.btn_submit, R.id.close, R.id.im_add_user_left, R.id.ll_info_user_left, R.id.im_add_user_right, R.id.ll_info_user_right, R.id.tv_type_normal, R.id.tv_type_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_normal:
                isPrivateRoom = false;
                changeRoomType();
                break;
            case R.id.tv_type_private:
                isPrivateRoom = true;
                changeRoomType();
                break;
            case R.id.im_share_qq:
                Utils.showShare(this, QQ.NAME, shareUrl, shareImg, null);
                break;
            case R.id.im_share_wx:
                Utils.showShare(this, Wechat.NAME, shareUrl, shareImg, null);
                break;
            case R.id.im_share_wx_friend:
                Utils.showShare(this, WechatMoments.NAME, shareUrl, shareImg, null);
                break;
            case R.id.im_share_qzone:
                Utils.showShare(this, QZone.NAME, shareUrl, shareImg, null);
                break;
            case R.id.im_add_user_left:
            case R.id.ll_info_user_left:
                // REQUEST_MALE and REQUEST_FEMALE are the request codes onActivityResult uses to
                // tell which side the returned guest fills.
                InviteUserListActivity.start(this, 1, 2, InviteUserListActivity.REQUEST_MALE);
                break;
            case R.id.im_add_user_right:
            case R.id.ll_info_user_right:
                // The right seat uses the other request code so the result lands on the right
                // card.
                InviteUserListActivity.start(this, 2, 3, InviteUserListActivity.REQUEST_FEMALE);
                break;
            case R.id.btn_submit:
                // Room creation waits on permissions: startRoom runs now only if both are already
                // granted, otherwise after the system prompt.
                checkPermissionStatus();
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    /**
     * Asks for camera and microphone together if either one is missing, and the result array comes
     * back in that same order.
     */
    private void checkPermissionStatus() {
        if ((ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED)) {
            //申请相机和录音权限
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, MY_PERMISSIONS_REQUEST);
        } else {
            startRoom();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Index 0 is camera and index 1 is microphone, matching the request array; both must
            // be granted to continue.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startRoom();
            } else {
                // A denial while the dialog is still open adds nothing new.
                if (confirmDialog != null && confirmDialog.dialog.isShowing()) {
                    return;
                }
                if (confirmDialog != null) {
                    confirmDialog.hide();
                }
                // Non-cancelable dialog. Its right button opens this app's system settings page so
                // the user can grant the permissions by hand, and its left button runs no action
                // here.
                confirmDialog = new ConfirmDialog(this)
                        .setCancelable(false)
                        .setTitle(getString(R.string.tips))
                        .setContent(getString(R.string.check_camera_audio_permission))
                        .setLeftButton("取消")
                        .setRightButton("去设置")
                        .setRightButtonTextColor(getResources().getColor(R.color.orange))
                        .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                            @Override
                            public void onClickRight() {
                                Intent intent = new Intent();
                                // NEW_TASK lets the settings screen open as its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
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

    /**
     * Maps the chosen type to the server code: private sends 2, normal sends 1.
     */
    private void startRoom() {
        if (isPrivateRoom) {
            requestStartRoom(2);
        } else {
            requestStartRoom(1);
        }
    }

    /**
     * Shows the loading dialog before the call. On reply code 1 the dialog is left open for
     * inviteUserUpMic to close; on any other code or a network error it is closed here with a
     * toast.
     */
    private void requestStartRoom(int type) {
        showLoadingDialog("");
        Api.startRoom(type, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRtcRoom jsonObj = JsonRtcRoom.getJsonObj(s, JsonRtcRoom.class);
                if (jsonObj.getCode() == 1) {
                    inviteUserUpMic(jsonObj);
                } else {
                    ToastUtils.showShort(jsonObj.getMsg());
                    hideLoadingDialog();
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
     * Picks the invite request from which seats hold a guest. With none it goes straight to the
     * room; only right sends rightUserId with seat "3"; only left sends leftUserId with seat "2".
     * With both, ids 12 and 34 go as "12,34" with seats "2,3", so ids and seats pair up by
     * position.
     */
    private void inviteUserUpMic(JsonRtcRoom data) {
        if (TextUtils.isEmpty(leftUserId) && TextUtils.isEmpty(rightUserId)) {
            startRoomIntent(data);
            hideLoadingDialog();
            return;
        }
        if (TextUtils.isEmpty(leftUserId)) {
            requestInviteUpMic(data, rightUserId, "3");
        } else if (TextUtils.isEmpty(rightUserId)) {
            requestInviteUpMic(data, leftUserId, "2");
        } else {
            requestInviteUpMic(data, leftUserId + "," + rightUserId, "2,3");
        }
    }

    /**
     * Opens the room only if the invite reply is ok. On a failed reply or error it shows the
     * message and stays on this screen, though requestStartRoom has already created the room.
     */
    private void requestInviteUpMic(JsonRtcRoom data, String user, String mic_location) {
        Api.inviteUserUpMic(user, mic_location, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonObj.isOk()) {
                    startRoomIntent(data);
                } else {
                    ToastUtils.showShort(jsonObj.getMsg());
                }
                hideLoadingDialog();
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
     * Passes the created room's id and data, the current user as creator, and the anchor role to
     * the host room screen.
     */
    private void startRoomIntent(JsonRtcRoom data) {
        Intent intent = new Intent(this, LiveRtcCreaterActivity.class);
        intent.putExtra("room_id", data.getRoom_info().getId());
        intent.putExtra("creater_id", SaveData.getInstance().getId());
        intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
        intent.putExtra("room_data", data.getRoom_info());
        if (data.getUser() != null) {
            intent.putExtra("key_room_user", data.getUser());
        }
        // The host takes seat 1 in a room of 3, leaving seats 2 and 3 for the invited guests.
        intent.putExtra("key_up_mic_location", 1);
        intent.putExtra("room_max_user", 3);
        startActivity(intent);
        // Closes this screen so going back does not return to the setup step.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only successful results are handled. The request code picks the seat: REQUEST_MALE fills the
     * left card and REQUEST_FEMALE the right.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == InviteUserListActivity.REQUEST_MALE) {
                setUserInfo(true, data.getParcelableExtra(INVITE_USER));
            } else if (requestCode == InviteUserListActivity.REQUEST_FEMALE) {
                setUserInfo(false, data.getParcelableExtra(INVITE_USER));

            }
        }
    }

    /**
     * Swaps the side's add button for its info card and stores the guest id that inviteUserUpMic
     * uses later. It also fills avatar, name, age with its suffix, and location. A later pick for
     * the same side replaces the earlier one.
     */
    private void setUserInfo(boolean isLeft, BaseUserData data) {
        String location;
        // Location falls back to the unknown text when both parts are empty, shows only the city
        // when the province is empty, and otherwise joins them as province·city.
        if (TextUtils.isEmpty(data.getProvince()) && TextUtils.isEmpty(data.getCity())) {
            location = CuckooApplication.getInstances().getString(R.string.unknow);
        } else if (TextUtils.isEmpty(data.getProvince())) {
            location = data.getCity();
        } else {
            location = data.getProvince() + "·" + data.getCity();
        }
        if (isLeft) {
            llAddUserLeft.setVisibility(View.GONE);
            llInfoUserLeft.setVisibility(View.VISIBLE);
            leftUserId = data.getId();
            BGViewUtil.loadUserIcon(data.getAvatar(), imUserLeft);
            tvNameLeft.setText(data.getUser_nickname());
            tvAgeLeft.setText(data.getAge() + CuckooApplication.getInstances().getString(R.string.age));
            tvAddressLeft.setText(location);
        } else {
            llAddUserRight.setVisibility(View.GONE);
            llInfoUserRight.setVisibility(View.VISIBLE);
            rightUserId = data.getId();
            BGViewUtil.loadUserIcon(data.getAvatar(), imUserRight);
            tvNameRight.setText(data.getUser_nickname());
            tvAgeRight.setText(data.getAge() + CuckooApplication.getInstances().getString(R.string.age));
            tvAddressRight.setText(location);
        }
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initPlayerDisplayData() {

    }
}
