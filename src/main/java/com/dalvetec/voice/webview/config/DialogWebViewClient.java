/*
 * Lets the WebView load every URL itself while keeping a host IWebPageView's progress indicator in
 * step: each non-empty navigation starts progress and each finished page hides it.
 */
package com.dalvetec.voice.webview.config;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DialogWebViewClient extends WebViewClient {
    private IWebPageView mIWebPageView;

    public DialogWebViewClient(IWebPageView view) {
        mIWebPageView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty URL returns false like any other, only without starting progress.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        mIWebPageView.startProgress();
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mIWebPageView.hindProgressBar();
        super.onPageFinished(view, url);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // Same reset as the main client: a zoom jump above 7 sets the initial scale to
        // oldScale/newScale percent.
        if (newScale - oldScale > 7) {
            view.setInitialScale((int) (oldScale / newScale * 100));
        }
    }
}
