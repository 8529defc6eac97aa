/*
 * Shows a full-screen success page with a translucent status bar and dark status-bar text. It then
 * opens CreateImGroupActivity and finishes, either when a 10-second countdown ends or when the
 * background is tapped, whichever happens first. The timer is cancelled on tap and in onDestroy,
 * so the next screen is opened at most once. The remaining BaseActivity hooks are empty.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.base.BaseActivity;
import com.dalvetec.utils.BGViewUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yiyuan.xiangqin.R;

/**
 * @desc 成为红娘成功
 */
public class BecomeMatchMakerSuccessActivity extends BaseActivity {
    @BindView(R.id.bg)
    View bg;

    public static void start(Context context) {
        Intent starter = new Intent(context, BecomeMatchMakerSuccessActivity.class);
        context.startActivity(starter);
    }

    /**
     * Runs 10,000 ms with 1,000 ms ticks; the ticks do nothing, so the only effect is onFinish
     * firing 10 s after initView starts the timer.
     */
    private CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            CreateImGroupActivity.start(BecomeMatchMakerSuccessActivity.this);
            finish();
        }
    };

    @Override
    protected void initView() {
        /*全屏显示*/
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  // 黑色字体
        // Applies the shared BGViewUtil transparency setup to the full-screen background view.
        BGViewUtil.initTransP(bg);
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_become_match_maker;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    @OnClick(R.id.bg)
    public void onClick(View view) {
        if (view.getId() == R.id.bg) {
            // Cancelling first stops onFinish from launching a second CreateImGroupActivity after
            // this tap has already launched one.
            if (timer != null) {
                timer.cancel();
            }
            CreateImGroupActivity.start(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown from opening the next screen after the user has already left
        // this one, for example with back.
        if (timer != null) {
            timer.cancel();
        }
    }
}
