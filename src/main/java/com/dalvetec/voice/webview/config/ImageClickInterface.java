/*
 * Object whose annotated methods page JavaScript can call once a WebView exposes it; it keeps the
 * Context given at construction.
 */
package com.dalvetec.voice.webview.config;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public class ImageClickInterface {

    private Context context;

    public ImageClickInterface(Context c) {
        this.context = c;
    }

    @JavascriptInterface
    public void textClick(String text, String url) {
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(url)) {
            } else {
            }
        }
    }

    /**
     * 供h5页面js调用的图片点击回调
     */
    @JavascriptInterface
    public void imageClick(String imgUrl, String imgTitle) {
    }
}
