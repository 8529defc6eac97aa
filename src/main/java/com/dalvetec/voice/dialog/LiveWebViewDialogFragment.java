/*
 * Full-screen bottom dialog hosting a WebView that loads an H5 page whose URL is built by
 * newInstance and may carry the user's id and token, a room id and a target user id. onCreateView
 * binds the views, configures the WebView and starts loading. MyFragmentWebViewClient, given this
 * fragment as both the IWebPageView and the DialogFragment, then drives the progress bar, injects
 * click handlers when a page finishes, and can dismiss the dialog after a payment. Progress is
 * animated in two timed phases, to 900 and then to 1000, coordinated through the public
 * mProgress90 and mPageFinish flags.
 */
package com.dalvetec.voice.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.helper.JavaScriptInterface;
import com.dalvetec.helper.JsClickInterface;
import com.dalvetec.voice.R;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.webview.config.IWebPageView;

public class LiveWebViewDialogFragment extends DialogFragment implements IWebPageView, View.OnClickListener, JsClickInterface.OnJsCallBack {
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.close_view)
    View close_view;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    /**
     * Gates the second progress phase: at its last step, startProgress90 continues to 1000 only if
     * this is already true.
     */
    public boolean mPageFinish;
    /**
     * Set once the timed first phase reaches 900; until then progressChanged ignores real page
     * progress.
     */
    public boolean mProgress90;
    private WebChromeClient mWebChromeClient;
    private String mUrl;
    private String title;
    private boolean isToken;
    private boolean _isVisible;

    /**
     * Parameters are appended in a fixed order, each joined with '&' if a '?' occurs after
     * position 0 and with '?' otherwise. For example, base "page" with voice_id 12, no user params
     * and an empty toUid gives "page?voice_id=12&development_version=" followed by its fixed
     * value.
     */
    public static LiveWebViewDialogFragment newInstance(String weburl,boolean isOutsideTouch, boolean addUserParams, String voice_id,String toUid) {
        LiveWebViewDialogFragment liveWebViewDialogFragment = new LiveWebViewDialogFragment();
        liveWebViewDialogFragment.setCancelable(isOutsideTouch);

        if (addUserParams) {
            UserModel userModel = SaveData.getInstance().getUserInfo();
            String separator = "";
            if (weburl.indexOf("?")>0){
                separator = "&";
            }else{
                separator =  "?";
            }
            weburl = weburl + (separator + "uid=" + userModel.getId() + "&token=" + userModel.getToken());
        }

        //把房间id传过去
        if(!TextUtils.isEmpty(voice_id)){
            weburl = weburl + (weburl.indexOf("?")>0 ? "&" : "?") + "voice_id="+voice_id;
        }
        if (!TextUtils.isEmpty(toUid)) {
            weburl = weburl + (weburl.indexOf("?")>0 ? "&" : "?") + "touid=" + toUid;
        }

        //测试版本
        weburl = weburl + (weburl.indexOf("?")>0 ? "&" : "?") + "development_version=20210325";

        liveWebViewDialogFragment.mUrl = weburl;

        return liveWebViewDialogFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned here is the one DialogFragment places into the dialog from
        // onCreateDialog, so binding, WebView setup and the first load all happen before the
        // dialog shows.
        View view = inflater.inflate(R.layout.webview_dialog_fragment, null);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        mProgressBar.setVisibility(View.VISIBLE);
        return view;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_view:
                dismiss();
                break;
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // The layout set here is replaced by the view from onCreateView; this dialog contributes
        // the transparent theme, the bottom-to-top animation and the full-screen bottom placement.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(R.layout.webview_dialog_fragment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams  layoutParams=window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        return dialog;
    }



    /**
     * Loads mUrl, so it must run after initView has configured the WebView and installed its
     * clients, as onCreateView does.
     */
    public void initData() {
        // the URL may carry the login token, so it is not written to the log
        LogUtils.i("===>loadUrl");
        web_view.loadUrl(mUrl);
    }

    private void initView(View root) {
        close_view.setOnClickListener(this);

        //1.初始化webview
        web_view.setBackgroundColor(Color.TRANSPARENT);

        //2.初始化基础状态
        mProgressBar.setVisibility(View.VISIBLE);

        WebSettings settings = web_view.getSettings();

        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        // JsClickInterface receives this fragment as its OnJsCallBack, so page scripts using the
        // AndroidJs object can call back into this fragment.
        web_view.addJavascriptInterface(new JsClickInterface(getActivity(), LiveWebViewDialogFragment.this), "AndroidJs");
        web_view.addJavascriptInterface(new JavaScriptInterface(), "JavaScriptInterface");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebChromeClient = new WebChromeClient();
        web_view.setWebChromeClient(mWebChromeClient);
        // This fragment is passed twice: once as the IWebPageView for progress and injection
        // callbacks, and once as the DialogFragment used to dismiss and to reach the activity for
        // payments and sharing.
        web_view.setWebViewClient(new MyFragmentWebViewClient(this, LiveWebViewDialogFragment.this));
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        web_view.destroy();

    }

    @Override
    public void showWebView() {
        web_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        web_view.setVisibility(View.INVISIBLE);
    }


    @Override
    public void hindProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void startProgress() {
        startProgress90();
    }

    @Override
    public void progressChanged(int newProgress) {
        if (mProgress90) {
            if (newProgress * 10 > 900) {
                mProgressBar.setProgress(newProgress * 10);
                if (newProgress * 10 == 1000) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void bindWx() {

    }

    @Override
    public void upload_avatar(String img) {

    }

    @Override
    public void addImageClickListener() {
        web_view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));" +
                "}" +
                "}" +
                "})()");

        web_view.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * Posts 900 runnables on the bar at once, the i-th delayed by 2*i ms, so the bar climbs by one
     * every 2 ms and reaches 900 after about 1.8 s. Only the last step sets mProgress90 and may
     * chain the second phase.
     */
    public void startProgress90() {
        final int progress = 900;
        for (int i = 0; i < progress; i++) {
            int finalI = i + 1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(finalI);
                    if (finalI == progress) {
                        mProgress90 = true;
                        if (mPageFinish) {
                            startProgress90to100();
                        }
                    }
                }
            }, 2 * (i + 1));
        }
    }

    /**
     * Posts one runnable per step, starting from the progress field value 900 up to 1000, each
     * delayed 2 ms times step+1 counted from this call; the step that sets 1000 hides the bar.
     */
    public void startProgress90to100() {
        for (int i = progress; i <= 1000; i++) {
            int finalI = i + 1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(finalI);
                    if (finalI == 1000) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, 2 * (i + 1));
        }
    }

    final int progress = 900;

    @Override
    public void closeWebView() {
        dismiss();
    }

    @Override
    public void getCurrentUrl(String webViewUrl) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }
}
