/*
 * Adds a small round orange button to the bottom right of an activity's content frame; tapping it
 * opens the guide URL from the request config in a web page. init must run first to create the
 * view, which starts hidden. showWindow reveals it only when the URL is non-empty, hideWindow
 * hides it, and destoryWindow detaches it and drops the reference. The view is tagged, so a second
 * init on the same activity replaces the earlier button instead of stacking another.
 */
package com.dalvetec.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.voice.drawable.BGDrawable;
import com.dalvetec.voice.manage.RequestConfig;

/**
 * 首页右下角的浮动入口，点击打开新手指南（配置 newBitGuideUrl），没有地址时不显示
 */
public class FloatWindowUtils {

    private static final String TAG = "main_float_window";

    /**
     * Last view created by init; it is null before init and after destoryWindow, which turns show
     * and hide into no-ops.
     */
    private TextView floatView;

    public void init(final Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // 同一页面只留一个
        View old = content.findViewWithTag(TAG);
        if (old != null) {
            content.removeView(old);
        }
        floatView = new TextView(activity);
        floatView.setTag(TAG);
        floatView.setText("新手指南");
        floatView.setTextColor(Color.WHITE);
        floatView.setTextSize(12);
        floatView.setGravity(Gravity.CENTER);
        floatView.setBackground(new BGDrawable().color(Color.parseColor("#FF8A00")).cornerAll(25));
        // Hidden at first because showWindow decides visibility, and the guide URL may be empty.
        floatView.setVisibility(View.GONE);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read when tapped, not during init, so a config change made after init
                // still takes effect.
                WebViewActivity.openH5Activity(activity, true, "新手指南", RequestConfig.getConfigObj().getNewBitGuideUrl());
            }
        });
        // A 50dp square placed 15dp from the right edge and 80dp above the bottom.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SDViewUtil.dp2px(50), SDViewUtil.dp2px(50), Gravity.END | Gravity.BOTTOM);
        lp.rightMargin = SDViewUtil.dp2px(15);
        lp.bottomMargin = SDViewUtil.dp2px(80);
        content.addView(floatView, lp);
    }

    public void showWindow() {
        if (floatView != null && !TextUtils.isEmpty(RequestConfig.getConfigObj().getNewBitGuideUrl())) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void hideWindow() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void destoryWindow() {
        // The parent check skips the cast and removal when the view is already detached.
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }
}
