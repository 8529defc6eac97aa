/*
 * Launch screen without a layout. initData calls loadConfig, which asks RequestConfig for the
 * server config. In its callback, an empty config shows a toast and schedules another attempt
 * after three seconds. Otherwise it opens the main screen for a logged-in user, or the login
 * choice screen if not, and finishes.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.manage.SaveData;
import com.yiyuan.xiangqin.R;

/**
 * 启动页：拉取服务器配置（拉到为止），已登录进首页，否则进登录选择页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return 0;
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
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
        loadConfig();
    }

    /**
     * 各页面都要读配置：没拉到时提示，3 秒后重试
     */
    private void loadConfig() {
        RequestConfig.requestConfig(new Runnable() {
            @Override
            public void run() {
                // Ends the retry loop once the activity is closing, so no screen is opened after
                // the user has left.
                if (isFinishing()) {
                    return;
                }
                if (RequestConfig.getConfigJson().isEmpty()) {
                    ToastUtils.showShort(R.string.splash_config_failed);
                    // Posted to the main looper, so loadConfig runs again on the main thread 3000
                    // ms later. This repeats until config arrives or the activity finishes.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadConfig();
                        }
                    }, 3000);
                    return;
                }
                startActivity(new Intent(SplashActivity.this, SaveData.getInstance().isLogin ? MainActivityNewActivity.class : LoginSelectActivity.class));
                finish();
            }
        });
    }
}
