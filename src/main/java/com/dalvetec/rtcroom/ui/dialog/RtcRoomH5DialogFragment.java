/*
 * Shows an H5 page in a bottom panel two-thirds of the screen tall. newInstance builds the URL and
 * keeps it both in mUrl and in the arguments bundle. initView sets up the WebView and then loads
 * that URL. The JS bridge and the web client call back into the IWebPageView and OnJsCallBack
 * methods to drive progress, visibility and closing.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalvetec.helper.JsClickInterface;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.dalvetec.voice.dialog.MyFragmentWebViewClient;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.webview.config.IWebPageView;
import com.yiyuan.xiangqin.R;

/**
 * 房间里从底部弹出的 H5 面板
 */
public class RtcRoomH5DialogFragment extends CuckooBaseDialogFragment implements IWebPageView, JsClickInterface.OnJsCallBack {

    private WebView webView;
    private ProgressBar mProgressBar;
    private String mUrl;

    /**
     * isToken 为 true 时地址带上 uid、token
     */
    public static RtcRoomH5DialogFragment newInstance(String url, boolean isToken) {
        RtcRoomH5DialogFragment fragment = new RtcRoomH5DialogFragment();
        // Runs before the arguments are read; any bundle that init() attached is reused below, so
        // its entries are kept.
        fragment.init();
        if (isToken) {
            // Same separator rule as the activity version, but url must not be null here because
            // contains is called on it directly.
            url += (url.contains("?") ? "&" : "?") + "uid=" + SaveData.getInstance().getId() + "&token=" + SaveData.getInstance().getToken();
        }
        fragment.mUrl = url;
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString("url", url);
        // Arguments survive the fragment being recreated, while mUrl does not, and initView falls
        // back to them.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_dialog_fragment;
    }

    @Override
    public void initView(View view) {
        webView = view.findViewById(R.id.web_view);
        mProgressBar = view.findViewById(R.id.pb_progress);
        view.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsClickInterface(getActivity(), this), "AndroidJs");
        webView.setWebViewClient(new MyFragmentWebViewClient(this, this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressChanged(newProgress);
            }
        });
        // After recreation mUrl is null, so the URL is read back from the arguments.
        if (mUrl == null && getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
        webView.loadUrl(mUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // For example, a screen 1920 px tall gives a panel 1280 px tall, full width and anchored
        // to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
    }

    @Override
    public void onDestroyView() {
        // Destroyed together with the view that holds it, before the rest of the view teardown.
        webView.destroy();
        super.onDestroyView();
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
        // Posted through the WebView, so dismiss runs on the UI thread whatever thread the bridge
        // calls on.
        webView.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    public void bindWx() {
    }
}
