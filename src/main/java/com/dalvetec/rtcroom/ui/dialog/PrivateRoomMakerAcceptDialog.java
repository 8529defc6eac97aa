/*
 * Shows a modal notice that another user accepted the current user's application, with that user's
 * avatar, name and profile taken from the message. It offers reject or accept under a ten-second
 * countdown. Reject asks the server to stop the link mic for the current user and then closes.
 * Accept either posts an EChangeRoom event when the user is already in a room or opens
 * LiveRtcViewerActivity in the anchor role at the message's mic location. The countdown starts in
 * init, is cancelled in onStop, and closes the dialog when it runs out.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.msg.CustomMsgAllApplyPrivateRoom;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.dialog.BGDialogBase;
import com.dalvetec.voice.event.EChangeRoom;
import com.dalvetec.voice.manage.SaveData;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PrivateRoomMakerAcceptDialog extends BGDialogBase implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_matcher_avater)
    CircleImageView ivMatcherAvater;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.user_default_view)
    UserDefaultInfoView userDefaultView;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Supplies the room id, mic location and applicant info for every action; when it is null,
     * initView leaves the views unfilled.
     */
    private CustomMsgAllApplyPrivateRoom msg;
    /**
     * When true, the launching activity is finished after the viewer activity starts.
     */
    private boolean isFinishActivity;
    /**
     * A positive value means the user is already in a room, so accepting switches rooms through an
     * event instead of starting a new activity.
     */
    private int nowRoomId;
    private Activity mActivity;

    public PrivateRoomMakerAcceptDialog(@NonNull Activity context, CustomMsgAllApplyPrivateRoom msg, boolean isFinishActivity, int nowRoomId) {
        super(context);
        this.mActivity = context;
        this.msg = msg;
        this.isFinishActivity = isFinishActivity;
        this.nowRoomId = nowRoomId;
        init();
    }

    /**
     * The timer field is initialized before the constructor body runs, so it already exists when
     * init starts it.
     */
    private void init() {
        setContentView(R.layout.dialog_invite_room);
        // Outside taps do not close the dialog, so only the two buttons or the end of the
        // countdown can.
        setCanceledOnTouchOutside(false);
        padding(50, 0, 50, 0);
        initView();
        timer.start();
    }

    private void initView() {

        if (msg == null) {
            return;
        }
        CustomMsgAllApplyPrivateRoom.ApplyInfo apply_info = msg.getApply_info();
        BGViewUtil.loadImg(apply_info.getAvatar(), ivMatcherAvater);
        tvDes.setText(apply_info.getUser_nickname() + "同意您的相亲申请");
        tvName.setText(apply_info.getUser_nickname());
        userDefaultView.setView(apply_info.getProvince(), apply_info.getCity(), apply_info.getAge(), apply_info.getSex(), 0);


    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // The reject request runs in the background while the dialog closes at once,
                // without waiting for its result.
                requestReject();
                dismiss();
                break;
            case R.id.tv_right:
                acceptInvite();
                break;
        }
    }

    private void requestReject() {
        // A successful response is ignored; on error, only the exception's message is toasted.
        Api.stopLinkMic(msg.getRoom_id(), SaveData.getInstance().getId(), new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });

    }

    private void acceptInvite() {
        // The event carries room type "2", the anchor role and the message's mic location for the
        // room change.
        if (nowRoomId > 0) {
            EChangeRoom event = new EChangeRoom();
            event.setRommType("2");
            event.setRoomId(msg.getRoom_id());
            event.setLocation(msg.getLocation());
            event.setRole(TRTCCloudDef.TRTCRoleAnchor);
            EventBus.getDefault().post(event);
        } else {
            Intent intent = new Intent(mActivity, LiveRtcViewerActivity.class);
            intent.putExtra("room_id", msg.getRoom_id());
            intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
            intent.putExtra("key_up_mic_location", msg.getLocation());
            intent.putExtra("room_max_user", 3);
            mActivity.startActivity(intent);
            dismiss();
            // The activity is finished only after startActivity, so the viewer is launched while
            // the caller is still alive.
            if (isFinishActivity) {
                mActivity.finish();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops further onTick text updates and keeps onFinish from dismissing a dialog
        // that has already stopped.
        if (timer != null) timer.cancel();
    }

    /**
     * Runs for 10000 ms with one tick per 1000 ms; the label shows whole seconds by integer
     * division, so 9400 ms left reads as 9s.
     */
    private CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_right.setText("接受(" + (millisUntilFinished / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };


}
