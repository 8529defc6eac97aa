package com.dalvetec.rtcroom.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.JavaScriptInterface;
import com.dalvetec.helper.JsClickInterface;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.webview.config.CuckooWebViewClient;
import com.dalvetec.voice.webview.config.IWebPageView;
import com.yiyuan.xiangqin.R;

/**
 * H5 页面：is_token 时地址带上 uid、token，页面里的 app 链接由 CuckooWebViewClient 处理
 */
public class WebViewActivity extends BaseActivity implements IWebPageView, JsClickInterface.OnJsCallBack {

    private WebView webView;
    private ProgressBar mProgressBar;
    private String title;

    public static void openH5Activity(Context context, boolean isToken, String title, String url) {
        openH5Activity(context, isToken, title, url, "");
    }

    /**
     * userId 作为 touid 带给页面
     */
    public static void openH5Activity(Context context, boolean isToken, String title, String url, String userId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isToken) {
            url += (url.contains("?") ? "&" : "?") + "uid=" + SaveData.getInstance().getId() + "&token=" + SaveData.getInstance().getToken();
        }
        if (!TextUtils.isEmpty(userId)) {
            url += (url.contains("?") ? "&" : "?") + "touid=" + userId;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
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
        mProgressBar = findViewById(R.id.pb_progress);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.addJavascriptInterface(new JsClickInterface(this, this), "AndroidJs");
        webView.addJavascriptInterface(new JavaScriptInterface(), "JavaScriptInterface");
        webView.setWebViewClient(new CuckooWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 没传标题时用网页标题
                if (TextUtils.isEmpty(title)) {
                    getTopBar().setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(title);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void startProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void getCurrentUrl(String url) {
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void progressChanged(int newProgress) {
        mProgressBar.setProgress(newProgress);
    }

    @Override
    public void addImageClickListener() {
    }

    @Override
    public void upload_avatar(String readyPath) {
    }

    @Override
    public void closeWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void bindWx() {
    }
}
