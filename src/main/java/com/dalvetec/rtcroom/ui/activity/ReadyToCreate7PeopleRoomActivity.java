/*
 * Lets the host pick a room type and up to six invitees, then opens a seven-seat room and moves to
 * the live room screen. The submit button runs checkPermissionStatus; once camera and microphone
 * are granted, startRoom calls Api.startRoom with the type chosen in the radio group. On success,
 * inviteUserUpMic either goes straight to startRoomIntent or first sends the invitees' ids and
 * locations through requestInviteUpMic. The selectList collected in onActivityResult is shared
 * with the adapter and read by getUid and getLocation. The loading dialog shown in
 * requestStartRoom stays up across both requests and is hidden at the end of each path.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.adapter.GridAddUserAdapter;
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
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReadyToCreate7PeopleRoomActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Extra key under which the user picker returns the chosen BaseUserData, read in
     * onActivityResult.
     */
    public static final String INVITE_USER = "invite_user";
    /**
     * Request code that onRequestPermissionsResult checks to recognise its own permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST = 0;
    @BindView(R.id.rv_select_user)
    RecyclerView rvSelectUser;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.bg)
    LinearLayout bg;
    private ConfirmDialog confirmDialog;
    protected TRTCCloud mTRTCCloud;
    private GridAddUserAdapter adapter;
    /**
     * Sent as the room type to Api.startRoom; it stays 3 unless onCheckedChanged picks another
     * button.
     */
    private int type = 3; // 3：交友房 4：我要相亲房 5：七人明星相亲房
    /**
     * The adapter is given this same list object, so users appended in onActivityResult appear
     * once the adapter is notified. Its order fixes the order of both comma strings sent to the
     * server.
     */
    private List<BaseUserData> selectList = new ArrayList<>();
    @BindView(R.id.radio_7_make_star)
    RadioButton radio_7_make_star;
    private String shareImg;
    private String shareUrl;
    /**
     * Read from the launch intent in initView and used only to show or hide the star-room option.
     */
    private boolean canStartStarRoom = false;

    public static void start(Context context, boolean canStartStarRoom) {
        Intent intent = new Intent(context, ReadyToCreate7PeopleRoomActivity.class);
        intent.putExtra("canStartStarRoom", canStartStarRoom);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_7_people_room_ready;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        QMUIStatusBarHelper.translucent(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        BGViewUtil.initTransP(bg);

        // When the extra is absent it defaults to false, which hides the option, so type 5 cannot
        // be chosen from this screen.
        canStartStarRoom = getIntent().getBooleanExtra("canStartStarRoom", false);
        if (canStartStarRoom) {
            radio_7_make_star.setVisibility(View.VISIBLE);
        }else {
            radio_7_make_star.setVisibility(View.GONE);
        }
        radioGroup.setOnCheckedChangeListener(this);

        // Both share values are read once here, so later changes to the avatar or the config do
        // not reach the share buttons.
        shareImg = SaveData.getInstance().getUserInfo().getAvatar();
        shareUrl = ConfigModel.getInitData().getApp_h5().getDownload_url();

        LinearLayoutManager manager = new LinearLayoutManager(getNowContext(), RecyclerView.HORIZONTAL, false);
        adapter = new GridAddUserAdapter(this, onAddClickListener);
        adapter.setList(selectList);
        // The picker grid is capped at 6 entries; startRoomIntent later passes 7 as room_max_user.
        adapter.setSelectMax(6);
        rvSelectUser.setAdapter(adapter);
        rvSelectUser.setLayoutManager(manager);
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    /**
     * If either permission is missing, both are requested, and the result arrives later in
     * onRequestPermissionsResult, which starts the room from there. If both are already held, the
     * room starts at once.
     */
    private void checkPermissionStatus() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
            };
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST);
        } else {
            startRoom();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Indexes 0 and 1 follow the order of the requested array, camera first and then
            // microphone; both must be granted.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startRoom();
            } else {
                // If the explanation dialog is already on screen, a second one is not stacked on
                // top of it.
                if (confirmDialog != null && confirmDialog.dialog.isShowing()) {
                    return;
                }
                if (confirmDialog != null) {
                    confirmDialog.hide();
                }
                // The dialog cannot be dismissed by tapping outside it. The right button opens
                // this app's page in system settings, and the left button's callback is empty.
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
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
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
    protected void initSet() {

    }

    /**
     * Each share button passes the app download URL and the user's avatar to Utils.showShare with
     * a different platform name. Submit only starts the permission check; the room request follows
     * from it.
     */
    @OnClick({R.id.close, R.id.im_share_qq, R.id.im_share_qzone, R.id.im_share_wx, R.id.im_share_wx_friend, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.finish();
                break;
            case R.id.im_share_qq:
                Utils.showShare(ReadyToCreate7PeopleRoomActivity.this, QQ.NAME, shareUrl, shareImg, null);
                break;
            case R.id.im_share_qzone:
                Utils.showShare(ReadyToCreate7PeopleRoomActivity.this, QZone.NAME, shareUrl, shareImg, null);
                break;
            case R.id.im_share_wx:
                Utils.showShare(ReadyToCreate7PeopleRoomActivity.this, Wechat.NAME, shareUrl, shareImg, null);
                break;
            case R.id.im_share_wx_friend:
                Utils.showShare(ReadyToCreate7PeopleRoomActivity.this, WechatMoments.NAME, shareUrl, shareImg, null);
                break;
            case R.id.btn_submit:
                //开始创建7人房 + 邀请侍从上麦
                checkPermissionStatus();
                break;
            default:
                break;
        }
    }

    private void startRoom() {
        requestStartRoom(this.type);
    }

    // 发送请求 开启房间
    private void requestStartRoom(int select_room_type) {
        // The dialog shown here is hidden on the error and non-success paths below. On success,
        // inviteUserUpMic or requestInviteUpMic hides it.
        showLoadingDialog("");
        Api.startRoom(select_room_type, new StringCallback() {
            @Override
            public void onSuccess(String jsonResult, Call call, Response response) {
                JsonRtcRoom room = JsonRtcRoom.getJsonObj(jsonResult, JsonRtcRoom.class);
                // A code of 1 means the room was opened; any other code shows the server's
                // message, and the user stays on this screen.
                if (room.getCode() == 1) {
                    inviteUserUpMic(room);
                } else {
                    ToastUtils.showShort(room.getMsg());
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

    private void inviteUserUpMic(JsonRtcRoom room) {
        // With no invitees there is no second request, so the room screen opens at once.
        if (selectList.size() == 0) { // 没有侍从 直接进入房间
            startRoomIntent(room);
            hideLoadingDialog();
        } else {
            requestInviteUpMic(room, getUid(), getLocation());
        }
    }

    /**
     * Joins each invitee's location with commas, adding a comma only once the builder is
     * non-empty. For example, locations 2 and 3 give "2,3", and an empty list gives "". The loop
     * runs in the same order as getUid, so the i-th id pairs with the i-th location.
     */
    private String getLocation() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(",");
            }
            stringBuilder.append(selectList.get(i).getLocation());
        }
        Log.i("邀请用户", "getLocation: " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Joins invitee ids the same way, for example ids 15 and 22 give "15,22".
     */
    private String getUid() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectList.size(); i++) {
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(",");
            }
            stringBuilder.append(selectList.get(i).getId());
        }
        Log.i("邀请用户", "getUid: " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Runs only after the room has been opened by requestStartRoom. If the server rejects the
     * invitation, a toast is shown and this screen stays open; the room screen is started only
     * when isOk() is true.
     */
    private void requestInviteUpMic(JsonRtcRoom room, String uid, String location) {
        Api.inviteUserUpMic(uid, location, new StringCallback() {
            @Override
            public void onSuccess(String jsonResult, Call call, Response response) {
                JsonRequestBase json = JsonRequestBase.getJsonObj(jsonResult, JsonRequestBase.class);
                if (json.isOk()) {
                    startRoomIntent(room);
                } else {
                    ToastUtils.showShort(json.getMsg());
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
     * Opens the creator's live screen as the TRTC anchor. It passes the room id, the creator's id,
     * the full room info, mic location 1 and a seven-user limit. Finishing this activity
     * afterwards keeps Back from returning to the setup screen.
     */
    private void startRoomIntent(JsonRtcRoom room) {
        Intent intent = new Intent(ReadyToCreate7PeopleRoomActivity.this, LiveRtcCreaterActivity.class);
        intent.putExtra("room_id", room.getRoom_info().getId());
        intent.putExtra("creater_id", SaveData.getInstance().getId());
        intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
        intent.putExtra("room_data", room.getRoom_info());
        // The user payload is added only when the server returned one.
        if (room.getUser() != null) {
            intent.putExtra("key_room_user", room.getUser());
        }
        intent.putExtra("key_up_mic_location", 1);
        intent.putExtra("room_max_user", 7);
        startActivity(intent);
        ReadyToCreate7PeopleRoomActivity.this.finish();
    }


    /**
     * Callbacks from the grid's add and delete items. Only the add callback acts; onDelUserClick
     * has an empty body, so this activity never removes entries from selectList.
     */
    private GridAddUserAdapter.OnAddUserClickListener onAddClickListener = new GridAddUserAdapter.OnAddUserClickListener() {
        @Override
        public void onAddUserClick() {
            // REQUEST_NO_FILTER must match the request code checked in onActivityResult. The third
            // argument grows with the list: 0 invitees passes 2, three invitees pass 5.
            InviteUserListActivity.start(ReadyToCreate7PeopleRoomActivity.this, 0, selectList.size() + 2, InviteUserListActivity.REQUEST_NO_FILTER);
        }

        @Override
        public void onDelUserClick(int position) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A picked user is accepted only with RESULT_OK and the picker's request code. If an invitee
     * with the same id is already listed, a toast is shown and the list is left unchanged.
     * Otherwise the user is appended and the whole grid is redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == InviteUserListActivity.REQUEST_NO_FILTER) { // 选择用户
                BaseUserData invitee = data.getParcelableExtra(INVITE_USER);
                for (BaseUserData select : selectList) {
                    if (select.getId().equals(invitee.getId())) {
                        ToastUtils.showShort("该用户已在邀请名单中");
                        return;
                    }
                }
                selectList.add(invitee);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps each radio button id to a room type: friends 3, match 4, star 5. Any other id leaves
     * type unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_7_make_friend) {
            // 7 人交友
            type = 3;
        } else if (checkedId == R.id.radio_7_make_match) {
            // 7 人相亲
            type = 4;
        } else if (checkedId == R.id.radio_7_make_star) {
            // 7 人明星相亲
            type = 5;
        }
    }
}
