/*
 * Hosts an H5 page in a WebView. openH5Activity builds the final URL by adding login and
 * target-user parameters, then passes the title and URL as extras. initView sets up the WebView,
 * the two JS bridges and the clients, and initData loads the URL. The page reaches back through
 * the OnJsCallBack methods, while the web client drives the progress and visibility hooks.
 * Changing the avatar spans two steps: upload_avatar opens the picker, and onActivityResult
 * uploads the cropped image, saves it to the profile and reloads the page.
 */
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

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.JavaScriptInterface;
import com.dalvetec.helper.JsClickInterface;
import com.dalvetec.helper.UploadImageQiniuHelper;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.webview.config.CuckooWebViewClient;
import com.dalvetec.voice.webview.config.IWebPageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * H5 页面：is_token 时地址带上 uid、token，页面里的 app 链接由 CuckooWebViewClient 处理
 */
public class WebViewActivity extends BaseActivity implements IWebPageView, JsClickInterface.OnJsCallBack {

    private WebView webView;
    private ProgressBar mProgressBar;
    private String title;

    /**
     * Same as the five-argument form with an empty userId, so no touid is added.
     */
    public static void openH5Activity(Context context, boolean isToken, String title, String url) {
        openH5Activity(context, isToken, title, url, "");
    }

    /**
     * userId 作为 touid 带给页面
     */
    public static void openH5Activity(Context context, boolean isToken, String title, String url, String userId) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isToken) {
            // The separator depends on whether a query already exists: "page" becomes
            // "page?uid=…&token=…", while "page?a=1" becomes "page?a=1&uid=…&token=…". Values are
            // appended as they are, without encoding.
            url += (url.contains("?") ? "&" : "?") + "uid=" + SaveData.getInstance().getId() + "&token=" + SaveData.getInstance().getToken();
        }
        if (!TextUtils.isEmpty(userId)) {
            // Checked after the token step, so when isToken has already added a query, touid is
            // joined with "&".
            url += (url.contains("?") ? "&" : "?") + "touid=" + userId;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs the new-task flag.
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
        // Compatibility mode lets an HTTPS page load some HTTP content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page script reaches this activity through the "AndroidJs" object, which calls the
        // callback methods further down.
        webView.addJavascriptInterface(new JsClickInterface(this, this), "AndroidJs");
        webView.addJavascriptInterface(new JavaScriptInterface(), "JavaScriptInterface");
        webView.setWebViewClient(new CuckooWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressChanged(newProgress);
            }

            // A title passed in the extras wins; the page's own title is used only when none was
            // passed.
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
        // Kept in a field because initSet and onReceivedTitle both read it.
        title = getIntent().getStringExtra("title");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the activity only when there is
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity itself is torn down.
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

    /**
     * 页面要换头像：选一张图裁成方形，上传后存为头像，存进登录信息并刷新页面
     */
    @Override
    public void upload_avatar(String readyPath) {
        // Switches to the UI thread, so the picker is started from there whatever thread the
        // bridge calls on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Allows one image, cropped to a 1:1 square, so the result carries the cut path
                // that onActivityResult uploads.
                PictureSelector.create(WebViewActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also returns on cancel, so nothing is uploaded.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        UploadImageQiniuHelper helper = new UploadImageQiniuHelper();
        helper.setUploadImageListener(new UploadImageQiniuHelper.UploadImageListener() {
            @Override
            public void onUploadComplete(List<String> uploadImageUrls) {
                UserModel user = SaveData.getInstance().getUserInfo();
                // Resends the stored profile fields unchanged, except that the avatar is replaced
                // by the first uploaded URL.
                Api.doRequestPerfectInfo(user.getId(), user.getToken(), user.getUser_nickname(), uploadImageUrls.get(0), user.getAge(), user.getSex(), user.getProvince(), user.getCity(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        // The local user and the page are updated only on success; the server
                        // message is shown either way.
                        if (base.isOk()) {
                            user.setAvatar(uploadImageUrls.get(0));
                            SaveData.getInstance().saveData(user);
                            webView.reload();
                        }
                        ToastUtils.showShort(base.getMsg());
                    }
                });
            }

            @Override
            public void onGetSignError() {
            }

            @Override
            public void onPublishProgress(long progress, long max) {
            }
        });
        // Uploads the cropped file of the first picked item; the cut path exists because cropping
        // was enabled.
        helper.uploadImageFiles(Collections.singletonList(new File(PictureSelector.obtainMultipleResult(data).get(0).getCutPath())));
    }

    @Override
    public void closeWebView() {
        // Finishes on the UI thread, whatever thread the bridge calls this on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 页面的绑定微信：同安全中心，微信授权后绑定，成功时刷新页面
     */
    @Override
    public void bindWx() {
        CuckooAccountLinkActivity.bindWeChat(this, new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }
}
