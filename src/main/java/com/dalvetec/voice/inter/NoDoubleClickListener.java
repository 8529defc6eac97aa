/*
 * Throttles clicks: onNoDoubleClick runs only when more than two seconds have passed since the
 * last accepted click.
 */
package com.dalvetec.voice.inter;

import android.view.View;

import java.util.Calendar;

/**
 * 功能:防止快速点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 2000;//2000毫秒
    private  long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A click exactly 2000 ms later is dropped; the initial 0 in lastClickTime lets the first
        // click through.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
