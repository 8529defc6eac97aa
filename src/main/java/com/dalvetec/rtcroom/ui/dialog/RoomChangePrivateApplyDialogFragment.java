/*
 * Shows a centered, non-cancelable dialog that asks the users on the wheat list to approve turning
 * the room private, and tracks their votes until everyone agrees, someone rejects, or a 30-second
 * countdown runs out. initView compares the local id with the request sender to choose the role:
 * the applicant sees a waiting state and counts as agreed, while the other users get reject and
 * agree buttons. It then fills up to three slots from the applicant and the first two other users
 * in a copy of the current wheat list. Agreements come from the local agree click, once its group
 * message is sent, or from onResponseChangeRommPrivateEvent, which the host calls for other users'
 * responses. Both paths increment agreeCount, and when it reaches the list size the room creator's
 * instance passes the comma-joined ids to the callback. A rejection, a failed send, or a timeout
 * without agreement closes the dialog.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.msg.CustomLiveRequestChangePrivate;
import com.dalvetec.rtcroom.msg.CustomLiveResponseChangePrivate;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.dalvetec.voice.manage.SaveData;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 开启同意转成专属房间弹框
 * </pre>
 */
@SuppressLint("ValidFragment")
public class RoomChangePrivateApplyDialogFragment extends CuckooBaseDialogFragment {

    /**
     * Three slots: slot 1 is always the applicant, and slots 2 and 3 hold the first two other
     * wheat-list users. rl_user_3 is made visible in initView only when a second other user
     * exists.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_avatar_1)
    CircleImageView ivAvatar1;
    @BindView(R.id.tv_pos_1)
    TextView tvPos1;
    @BindView(R.id.rl_user_1)
    RelativeLayout rlUser1;
    @BindView(R.id.iv_avatar_2)
    CircleImageView ivAvatar2;
    @BindView(R.id.tv_pos_2)
    TextView tvPos2;
    @BindView(R.id.rl_user_2)
    RelativeLayout rlUser2;
    @BindView(R.id.iv_avatar_3)
    CircleImageView ivAvatar3;
    @BindView(R.id.tv_pos_3)
    TextView tvPos3;
    @BindView(R.id.rl_user_3)
    RelativeLayout rlUser3;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * Holds the reject and agree buttons. It is shown when tvWait is hidden and hidden when tvWait
     * is shown, depending on whether the local user still has to vote.
     */
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    private LiveRtcBaseActivity activity;
    /**
     * Its sender is the applicant. initView dereferences it, so it must be supplied through the
     * three-argument constructor.
     */
    private CustomLiveRequestChangePrivate customLiveRequestChangePrivate;
    private String userId1;//申请人
    private String userId2;//麦位上的第一个其他用户
    private String userId3;//麦位上的第二个其他用户
    /**
     * Starts at 1 because the applicant counts as having agreed. Completion is reached when this
     * equals wheatListBeans.size().
     */
    private int agreeCount = 1;
    /**
     * Set to true for the applicant in initView and after a local agree tap. It blocks repeat
     * agree taps and makes the timeout dismiss the dialog instead of sending a rejection.
     */
    private boolean isAgree;// 是否已同意
    private RoomChangePrivateApplyDialogFragmentCallback callback;
    /**
     * A snapshot of the wheat list taken once in initView. Its size is the number of agreements
     * needed, including users beyond the two shown in slots 2 and 3.
     */
    private List<RtcRoomData.WheatListBean> wheatListBeans = new ArrayList<>();

    /**
     * Leaves activity, request and callback null. An instance recreated this way is dismissed in
     * onCreate before initView would use them.
     */
    public RoomChangePrivateApplyDialogFragment() {
    }

    public RoomChangePrivateApplyDialogFragment(LiveRtcBaseActivity activity, CustomLiveRequestChangePrivate customLiveRequestChangePrivate, RoomChangePrivateApplyDialogFragmentCallback callback) {
        this.activity = activity;
        this.customLiveRequestChangePrivate = customLiveRequestChangePrivate;
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialogGift);
        // A restored instance has lost its constructor arguments, so it is closed instead of
        // shown.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_change_private_apply_dialog;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The countdown runs for both roles: it drives the agree label for voters and the wait
        // label for the applicant.
        timer.start();

        if (SaveData.getInstance().getId().equals(customLiveRequestChangePrivate.getSender().getUser_id())) {
            llAction.setVisibility(View.GONE);
            tvWait.setVisibility(View.VISIBLE);
            tvStatus.setText("等待其他用户同意申请");
            // Marking the applicant as agreed makes a timeout simply dismiss the dialog rather
            // than send a rejection on the applicant's behalf.
            this.isAgree = true;
        } else {
            llAction.setVisibility(View.VISIBLE);
            tvWait.setVisibility(View.GONE);
            tvStatus.setText("是否同意转成专属房间");
        }
        userId1 = customLiveRequestChangePrivate.getSender().getUser_id();
        BGViewUtil.loadUserIcon(customLiveRequestChangePrivate.getSender().getAvatar(), ivAvatar1);
        tvPos1.setText("已同意");
        tvPos1.setBackgroundResource(R.drawable.bg_pink_r10);

        wheatListBeans.addAll(LiveInformation.getInstance().getWheatList());
        int index = 0;
        // Skips the applicant. Example: with the list [A (applicant), B, C, D], userId2 is B and
        // userId3 is C. D gets no slot but still raises the required count to 4.
        for (int i = 0; i < wheatListBeans.size(); i++) {
            if (!wheatListBeans.get(i).getUser_id().equals(customLiveRequestChangePrivate.getSender().getUser_id())) {
                index++;
                if (index == 1) {
                    userId2 = wheatListBeans.get(i).getUser_id();
                    BGViewUtil.loadUserIcon(wheatListBeans.get(i).getAvatar(), ivAvatar2);
                } else if (index == 2) {
                    rlUser3.setVisibility(View.VISIBLE);
                    userId3 = wheatListBeans.get(i).getUser_id();
                    BGViewUtil.loadUserIcon(wheatListBeans.get(i).getAvatar(), ivAvatar3);
                }
            }
        }
    }

    /**
     * Handles another user's response message. A value of 0 rejects, and any other value counts as
     * an agreement.
     */
    public void onResponseChangeRommPrivateEvent(CustomLiveResponseChangePrivate customLiveResponseChangePrivate) {
        // A single rejection closes the dialog for every client that receives it.
        if (customLiveResponseChangePrivate.getIsAgree() == 0) {// 拒绝
            ToastUtils.showShort(customLiveResponseChangePrivate.getSender().getUser_nickname() + "拒绝了");
            dismiss();
        } else {
            agreeCount++;
            // A sender matching neither slot, such as a fourth mic user, still increments
            // agreeCount but changes no label.
            if (customLiveResponseChangePrivate.getSender().getUser_id().equals(userId2)) {
                tvPos2.setText("已同意");
                tvPos2.setBackgroundResource(R.drawable.bg_green_r10);
            }
            if (customLiveResponseChangePrivate.getSender().getUser_id().equals(userId3)) {
                tvPos3.setText("已同意");
                tvPos3.setBackgroundResource(R.drawable.bg_green_r10);
            }
            // Example: with three users on the list, the count starts at 1 and reaches 3 after two
            // agreements. Only the creator's client invokes the callback, so the change is
            // requested once, and every client dismisses the dialog.
            if (agreeCount == wheatListBeans.size()) {
                if (SaveData.getInstance().getId().equals(LiveInformation.getInstance().getCreaterId())) {
                    if (callback != null) {
                        // userId3 stays empty when only one other user is on the list, so the ids
                        // become "applicant,user2".
                        if (TextUtils.isEmpty(userId3)) {
                            callback.onChangeRoomPrivate(userId1 + "," + userId2);
                        } else {
                            callback.onChangeRoomPrivate(userId1 + "," + userId2 + "," + userId3);
                        }
                    }
                }
                dismiss();
            }
        }
    }

    /**
     * Fixes the window at 290×312 dp with no dimming and a transparent background.
     * setCancelable(false) keeps outside taps and back from closing the dialog during the vote.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //此处可以设置dialog显示的位置
        params.gravity = Gravity.CENTER;

        params.width = SDViewUtil.dp2px(290);
        params.height = SDViewUtil.dp2px(312);

        params.dimAmount = 0f; // 黑暗度
        dialogWindow.setAttributes(params);

        dialogWindow.setWindowAnimations(R.style.LiveGiftDialogAnimation);

        //设置透明背景

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置false则不能通过点击dialog本身以外的区域进行关闭
        this.setCancelable(false);
    }

    @OnClick({R.id.tv_reject, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reject:
                // Stopping the timer first keeps onFinish from sending a second rejection while
                // this one is in flight.
                if (timer != null) {
                    timer.cancel();
                }
                reject();
                break;
            case R.id.tv_agree:
                // Ignores repeat taps, and also any tap by the applicant, who already counts as
                // agreed.
                if (isAgree) {
                    break;
                }
                // Set before sending so taps made while the send is pending are ignored. It is not
                // reset if the send fails, because the dialog is dismissed then.
                isAgree = true;
                CustomLiveResponseChangePrivate customLiveResponseChangePrivate = new CustomLiveResponseChangePrivate();
                customLiveResponseChangePrivate.setIsAgree(1);
                // Nothing local changes until the group send succeeds. On failure a toast shows
                // the error and the dialog closes.
                activity.getLiveIM().sendGroupMsg(customLiveResponseChangePrivate, new TIMValueCallBack<TIMMessage>() {

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);

                        dismiss();
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        LogUtils.d("发送消息成功 msg type:" + customLiveResponseChangePrivate.getType());

                        // Counts the local user's own agreement here, then marks whichever slot
                        // holds the local id.
                        agreeCount++;
                        if (SaveData.getInstance().getUserInfo().getUser_id().equals(userId2)) {
                            tvPos2.setText("已同意");
                            tvPos2.setBackgroundResource(R.drawable.bg_green_r10);
                        }
                        if (SaveData.getInstance().getUserInfo().getUser_id().equals(userId3)) {
                            tvPos3.setText("已同意");
                            tvPos3.setBackgroundResource(R.drawable.bg_green_r10);
                        }
                        // Same completion rule as in onResponseChangeRommPrivateEvent. Only the
                        // creator's client reports the ids, and then the dialog closes.
                        if (agreeCount == wheatListBeans.size()) {
                            if (SaveData.getInstance().getId().equals(LiveInformation.getInstance().getCreaterId())) {
                                if (callback != null) {
                                    if (TextUtils.isEmpty(userId3)) {
                                        callback.onChangeRoomPrivate(userId1 + "," + userId2);
                                    } else {
                                        callback.onChangeRoomPrivate(userId1 + "," + userId2 + "," + userId3);
                                    }
                                }
                            }
                            dismiss();
                        } else {//等待其他人同意
                            // Switches to the same waiting state the applicant sees while the
                            // remaining users decide.
                            llAction.setVisibility(View.GONE);
                            tvWait.setVisibility(View.VISIBLE);
                            tvStatus.setText("等待其他用户同意申请");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Sends a rejection (isAgree 0) to the group and closes the dialog whether the send succeeds
     * or fails. It is used both by the reject button and by a timeout for a user who has not
     * agreed.
     */
    private void reject() {
        CustomLiveResponseChangePrivate customLiveResponseChangePrivate = new CustomLiveResponseChangePrivate();
        customLiveResponseChangePrivate.setIsAgree(0);
        activity.getLiveIM().sendGroupMsg(customLiveResponseChangePrivate, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(CuckooApplication.getInstances().getString(R.string.send_msg_failed) + " s:" + desc);

                dismiss();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                LogUtils.d("发送消息成功 msg type:" + customLiveResponseChangePrivate.getType());

                ToastUtils.showShort(customLiveResponseChangePrivate.getSender().getUser_nickname() + "拒绝了");
                isAgree = false;
                dismiss();
            }
        });
    }

    /**
     * A 30-second countdown that ticks every second. Integer division floors the label, so 12,400
     * ms remaining shows 12s. Both labels are updated even though only one is visible for each
     * role.
     */
    private CountDownTimer timer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvAgree.setText("同意(" + millisUntilFinished / 1000 + "s)");
            tvWait.setText("等待对方同意(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // On expiry, a user who agreed, or the applicant, just closes the dialog. Anyone else
            // automatically rejects.
            if (isAgree) {
                dismiss();
            } else {
                reject();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching views or sending messages after
        // the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Implemented by the host. It receives the applicant id followed by the slot-2 id and, when
     * present, the slot-3 id, separated by commas.
     */
    public interface RoomChangePrivateApplyDialogFragmentCallback {
        void onChangeRoomPrivate(String userIds);//转换的userId以逗号隔开
    }

}
