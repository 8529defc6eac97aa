package com.dalvetec.rtcroom.ui.view;

import android.view.View;

/**
 * Forwards a click to onMultiClick only if at least 300 ms have passed since the last accepted
 * click; lastClickTime is static, so every subclass instance shares one throttle.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于300毫秒
    private static final int MIN_CLICK_DELAY_TIME = 300;
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

}
