/*
 * Keeps http and https links inside the invite WebView and hands every other scheme to the system.
 * The page start and finish hooks drive the activity's simulated progress bar, its current-URL
 * tracking and its image click hook.
 */
package com.dalvetec.voice.webview.config;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvetec.rtcroom.ui.activity.InviteWebViewActivity;

/**
 * 邀请页：网页内跳转留在本页并走假进度，非 http(s) 的链接交给系统
 */
public class CuckooInviteWebViewClient extends WebViewClient {
    private InviteWebViewActivity mActivity;

    public CuckooInviteWebViewClient(InviteWebViewActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself, and a null URL is also left to the
        // WebView.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            // The link opens in whatever app handles its scheme. If no app does, the link is
            // dropped but still counted as handled.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // mPageFinish is reset so the progress animation knows a new load has started.
        mActivity.mPageFinish = false;
        mActivity.startProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mActivity.mPageFinish = true;
        // 假进度已到 90% 时由这里走完，否则到 90% 时再接着走
        if (mActivity.mProgress90) {
            mActivity.startProgress90to100();
        }
        mActivity.getCurrentUrl(url);
        mActivity.addImageClickListener();
        super.onPageFinished(view, url);
    }
}
