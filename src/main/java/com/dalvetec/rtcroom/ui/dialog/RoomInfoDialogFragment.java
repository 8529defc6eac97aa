/*
 * Shows a summary dialog for a closed room, with the online user count, the rose gift profit and
 * the room time in minutes, taken from the room_info passed to the constructor. The dialog closes
 * when the close button is tapped, when the user taps outside it, or after a 10-second countdown
 * that is shown on the button.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.dalvetec.voice.json.live.LiveChangeRoomPrivateBean;
import com.yiyuan.xiangqin.R;

/**
 * <pre>
 *     desc   : 关闭房间详情
 * </pre>
 */
@SuppressLint("ValidFragment")
public class RoomInfoDialogFragment extends CuckooBaseDialogFragment {

    @BindView(R.id.tv_online_user_num)
    TextView tvOnlineUserNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    private LiveRtcBaseActivity activity;
    /**
     * Read in initView, so it must be supplied through the two-argument constructor.
     */
    private LiveChangeRoomPrivateBean.DataBean room_info;

    public RoomInfoDialogFragment() {
    }

    public RoomInfoDialogFragment(LiveRtcBaseActivity activity, LiveChangeRoomPrivateBean.DataBean room_info) {
        this.activity = activity;
        this.room_info = room_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialogGift);
        // A restored instance has no room_info, so it is closed instead of shown.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_info_dialog;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        timer.start();
        tvOnlineUserNum.setText(room_info.getOnline_num() + "人");
        tvCoin.setText(room_info.getGift_profit() + "玫瑰");
        // Dividing by 60 drops partial minutes when the value is an integer: 125 becomes "2分钟".
        tvTime.setText(room_info.getRoom_time() / 60 + "分钟");
    }

    /**
     * Same window sizing and transparency as the private-room apply dialog, but cancelable, so
     * outside taps and back close it.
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
        //设置true则可以通过点击dialog本身以外的区域进行关闭
        this.setCancelable(true);
    }

    @OnClick(R.id.tv_agree)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree://关闭
                dismiss();
                break;
        }
    }

    /**
     * A 10-second countdown that ticks every second. The label floors the remaining time, so 9,950
     * ms shows 9s, and the dialog closes itself at the end.
     */
    private CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvAgree.setText("关闭(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from writing to tvAgree after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

}
