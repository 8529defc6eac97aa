/*
 * Supports the invite web page. Forwards load progress to InviteWebViewActivity and handles HTML5
 * fullscreen video by laying the page's custom view over the whole window in landscape. Leaving
 * fullscreen removes the view and switches to portrait. A non-null mCustomView means fullscreen is
 * active.
 */
package com.dalvetec.voice.webview.config;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalvetec.rtcroom.ui.activity.InviteWebViewActivity;

/**
 * 邀请页：进度交给页面；网页视频全屏时铺满窗口并横屏
 */
public class CuckooInviteWebChromeClient extends WebChromeClient {
    private InviteWebViewActivity mActivity;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;

    public CuckooInviteWebChromeClient(InviteWebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mActivity.progressChanged(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view can be shown at a time. A second request is refused by telling the
        // page at once that it is hidden.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mCustomView);
        mCustomView = null;
        // The callback is told after the view is removed. The orientation is set to portrait, not
        // back to its previous value.
        mCustomViewCallback.onCustomViewHidden();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
