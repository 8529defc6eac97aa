/*
 * Hosts a WebView page opened through openH5Activity with url, title and is_token extras. When
 * is_token is set, the saved user's id and token are appended as query parameters before loading.
 * initView configures the WebView and installs chrome and view clients that report back through
 * the IWebPageView methods here; initData relies on webView having been set there. The progress
 * bar runs a simulated ramp to 900. Real progress above 90% or startProgress90to100 then carries
 * it to 1000 and hides it, coordinated through mProgress90 and mPageFinish. Back presses walk
 * WebView history before finishing.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.R;

import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.JavaScriptInterface;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.webview.config.CuckooInviteWebChromeClient;
import com.dalvetec.voice.webview.config.CuckooInviteWebViewClient;
import com.dalvetec.voice.webview.config.IWebPageView;
import com.dalvetec.voice.webview.config.ImageClickInterface;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 允许Token方式登录的H5
 * */
public class InviteWebViewActivity extends BaseActivity
        implements IWebPageView, View.OnClickListener{
    @BindView(R.id.title)
    TextView titleView;

    private boolean isToken;
    /**
     * Checked when the simulated ramp reaches 900: if it is already true, the ramp goes straight
     * on to 1000.
     */
    public boolean mPageFinish;
    /**
     * Set once the simulated ramp reaches 900; until then progressChanged ignores real progress.
     */
    public boolean mProgress90;
    private WebView webView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private String title;

    private CuckooInviteWebChromeClient mWebChromeClient;

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return com.yiyuan.xiangqin.R.layout.activity_web_view_invite;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);//设置状态栏透明
        // Dark status-bar icons so they stay readable over the translucent bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mProgressBar = findViewById(com.yiyuan.xiangqin.R.id.pb_progress);
        webView = findViewById(com.yiyuan.xiangqin.R.id.webview_detail);
        initWebView();
    }

    @Override
    protected void initSet() {
        setTitle(getString(com.yiyuan.xiangqin.R.string.activity_web_view_invite));
    }

    @Override
    protected void initData() {
        getIntentData();
        webView.loadUrl(mUrl);
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            isToken = getIntent().getBooleanExtra("is_token",false);

            // The separator depends on an existing query: "page?a=1" gets "&uid=…&token=…", "page"
            // gets "?uid=…&token=…". A '?' at index 0 takes the second branch.
            if(isToken){
                UserModel user = SaveData.getInstance().getUserInfo();
                if(mUrl.indexOf("?")>0){
                    mUrl += "&uid="+user.getId()+"&token="+user.getToken();
                }else {
                    mUrl += "?uid="+user.getId()+"&token="+user.getToken();
                }

            }
        }
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    private void initWebView() {
        // Visible from the start; hidden by hindProgressBar or when progress reaches 1000.
        mProgressBar.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//隐藏缩放控件
        webSettings.setAppCacheEnabled(true);////启用或禁用Application Caches功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);//webview是否采用宽视角，如果网页采用了适应窗口的宽度的的话，这个选项不用设为true，否则需要设为true。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        webSettings.setSupportMultipleWindows(true);//设置支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)
        // Two script bridges are exposed; "injectedObject" is the one the scripts in
        // addImageClickListener call.
        webView.addJavascriptInterface(new JavaScriptInterface(), "JavaScriptInterface");

        //在安卓5.0以上的版本,https,http混用的时候需要进行处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setTextZoom(80);//设置文本内容缩放显示
        mWebChromeClient = new CuckooInviteWebChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);
        webView.addJavascriptInterface(new ImageClickInterface(this), "injectedObject");
        webView.setWebViewClient(new CuckooInviteWebViewClient(this));
    }

    @Override
    public void hindProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void startProgress() {
        //loading 90%
        startProgress90();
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
        if (mProgress90) {
            // WebView reports 0–100 and the bar runs to 1000, so the value is scaled by 10. Only
            // values above 900 are applied, so real progress only moves the bar past the fake 90%:
            // 95 becomes 950 and is shown, 80 becomes 800 and is skipped.
            int progress = 10 * newProgress;
            if (progress > 900) {
                mProgressBar.setProgress(progress);
                if (progress == 1000) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void addImageClickListener() {
        // Sets onclick on every img present at this moment to call injectedObject.imageClick with
        // its src and has_link; the second script does the same for anchors via textClick with
        // type and item_pk. Elements added to the page later are not wired.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{" +
                "objs[i].onclick=function()" +
                "{" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));" +
                "}" +
                "}" +
                "})()");
        webView.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<objs.length;i++)" +
                "{" +
                "objs[i].onclick=function()" +
                "{" +
                "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}" +
                "}" +
                "})()");
    }

    @Override
    public void getCurrentUrl(String url) {

    }

    public void startProgress90() {
        int fakeProgress = 0;
        // Posts 900 delayed steps, step n after 2n ms, so the bar reaches 900 about 1.8 s after
        // the call. The last step sets mProgress90 and, if the page has already finished, chains
        // the rest of the ramp.
        while (fakeProgress < 900) {
            fakeProgress++;
            final int progress = fakeProgress;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(progress);
                    if (progress == 900) {
                        mProgress90 = true;
                        if (mPageFinish) {
                            startProgress90to100();
                        }
                    }
                }
            }, fakeProgress * 2);
        }
    }

    public void startProgress90to100() {
        int fakeProgress = 900;
        // Each delay is 2 ms per progress unit counted from this call, so these steps fire roughly
        // 1.8–2 s after it. The step whose value is 1000 hides the bar.
        while (fakeProgress <= 1000) {
            fakeProgress++;
            final int progress = fakeProgress;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(progress);
                    if (progress == 1000) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, fakeProgress * 2);
        }
    }

    public void hideCustomView() {
        // Leaving a full-screen custom view also locks the screen back to portrait.
        mWebChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while there is history. Otherwise clickBack blanks the page,
            // finishes, and returns false, so the key is left unhandled.
            return clickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers applies to every WebView in the process, not just this one.
        webView.resumeTimers();
        //非横屏时固定为竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent and emptied before destroy().
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            // Clearing both clients after blanking stops callbacks from reaching this activity
            // once it is destroyed.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            // Nulled so the check above skips the teardown if onDestroy runs again.
            webView = null;
        }
    }

    /**
     * An overload taking String, separate from the platform's setTitle(CharSequence); it writes
     * into the bound title view, so binding must have run first.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Builds the intent with the three extras that getIntentData reads back.
     */
    public static void openH5Activity(Context context, boolean isToken, String title, String url) {
        final Intent intent = new Intent(context, InviteWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_token", isToken);
        context.startActivity(intent);
    }

    @OnClick({com.yiyuan.xiangqin.R.id.title_back, com.yiyuan.xiangqin.R.id.btn_more})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.yiyuan.xiangqin.R.id.title_back:
                clickBack();
                break;
            case com.yiyuan.xiangqin.R.id.btn_more:
                // Opens the configured withdrawal page in WebViewActivity with isToken true.
                WebViewActivity.openH5Activity(this, true, getString(com.yiyuan.xiangqin.R.string.my_income), ConfigModel.getInitData().getApp_h5().getShare_withdrawal_url());
                break;
        }
    }

    private boolean clickBack() {
        // History is tried first, and the activity finishes only when there is nothing to go back
        // to.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        webView.loadUrl("about:blank");
        finish();
        return false;
    }
}
