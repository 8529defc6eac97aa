/*
 * Shows a choice screen before real-name authentication. The start method puts a login flag into
 * the intent, and initView reads it back into isLogin. A tap on either button passes that flag on
 * to the chosen authentication activity and then closes this one.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvetec.base.BaseActivity;
import com.yiyuan.xiangqin.R;

/**
 * 认证前的说明页：选身份证实名认证或视频认证
 */
public class ReadyRealAuthActivity extends BaseActivity {

    private boolean isLogin;

    public static void start(Context context, boolean isLogin) {
        Intent intent = new Intent(context, ReadyRealAuthActivity.class);
        intent.putExtra("IS_FROM_LOGIN", isLogin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ready_real_auth;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void initView() {
        // Defaults to false when the extra is absent, for example when the activity is started
        // without going through start().
        isLogin = getIntent().getBooleanExtra("IS_FROM_LOGIN", false);
        setOnclickListener(R.id.btn_id_card_auth, R.id.btn_video_auth);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(R.string.ready_real_auth_title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_id_card_auth) {
            RealAuthActivity.start(this, isLogin);
        } else if (v.getId() == R.id.btn_video_auth) {
            VideoAuthActivity.start(this, isLogin);
        }
        // Runs after either choice, so this screen closes and is not left behind the
        // authentication page.
        finish();
    }
}
