/*
 * Bridges JavaScript calls from a WebView page into native actions. Each @JavascriptInterface
 * method receives string arguments from the page, and many of these arguments are ignored. A
 * method either starts a screen with the stored Activity, opens an H5 page whose URL comes from
 * ConfigModel's init data, or forwards to the OnJsCallBack given by the host. goAuth asks the
 * server for the user's binding and authentication state and chooses a toast or the real-name
 * screen from the reply.
 */
package com.dalvetec.helper;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.ui.activity.ApplyYuelaoQuestTopActivity;
import com.dalvetec.rtcroom.ui.activity.ApplyYuelaoVideoListActivity;
import com.dalvetec.rtcroom.ui.activity.BindTeacherActivity;
import com.dalvetec.rtcroom.ui.activity.ReadyRealAuthActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.utils.ClipboardUtils;
import com.dalvetec.voice.json.JsonRequestIsBindMobile;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.common.Common;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class JsClickInterface {
    private Activity activity;
    /**
     * Must be non-null, since the methods call it without a check.
     */
    private OnJsCallBack onJsCallBack;

    public JsClickInterface(Activity activity, OnJsCallBack onJsCallBack) {
        this.activity = activity;
        this.onJsCallBack = onJsCallBack;
    }

    @JavascriptInterface
    public void upload_avatar(String readyPath) {
        onJsCallBack.upload_avatar(readyPath);
    }

    @JavascriptInterface
    public void Recharge_url(String r) {
        // The argument r is ignored. The page opens titled with the coin name and loads the
        // recharge URL from init data.
        WebViewActivity.openH5Activity(activity, true,
                CuckooApplication.getInstances().getString(R.string.coin_name), ConfigModel.getInitData().getApp_h5().getRecharge_url());
    }

    @JavascriptInterface
    public void applyForInvitationr_url(String r) {
    }

    @JavascriptInterface
    public void homepage(String userId) {
        Common.jumpUserPage(activity, userId);
    }

    @JavascriptInterface
    public void applyForLook_url(String r) {
        ApplyYuelaoVideoListActivity.start(activity);
    }

    @JavascriptInterface
    public void applyForAnswer_url(String r) {
        ApplyYuelaoQuestTopActivity.start(activity);
    }

    @JavascriptInterface
    public void guardianJump(String userId) {
        // Opens the guard page with an empty title and passes userId along to it.
        WebViewActivity.openH5Activity(activity, true, "", ConfigModel.getInitData().getApp_h5().getGuard_url(), userId);
    }

    @JavascriptInterface
    public void copyText(String copyText) {
        ClipboardUtils.copyText(copyText);
        ToastUtils.showLong(CuckooApplication.getInstances().getString(R.string.copy_success));
    }

    @JavascriptInterface
    public void closeWebView(String r) {
        onJsCallBack.closeWebView();
    }

    @JavascriptInterface
    public void UserAccessRoom(String liveUid, String userId) {
        // Both ids arrive as strings and go through Integer.parseInt, so a non-numeric value
        // throws NumberFormatException. userId is passed before liveUid, the user joins as an
        // audience member, and the application context is used instead of the activity.
        Common.enterRtcRoom(CuckooApplication.getInstances(), Integer.parseInt(userId), Integer.parseInt(liveUid), TRTCCloudDef.TRTCRoleAudience, 0);
    }

    @JavascriptInterface
    public void accelerateB_url(String r) {
        BindTeacherActivity.start(activity);
    }

    @JavascriptInterface
    public void inComeredEnvelope_url(String r) {
        // Shares the same authentication check as authentication_YN_url.
        goAuth();
    }

    @JavascriptInterface
    public void authentication_YN_url(String r) {
        goAuth();
    }

    @JavascriptInterface
    public void grant_url(String r) {
        onJsCallBack.bindWx();
    }

    @JavascriptInterface
    public void not_certified_url(String r) {
        ReadyRealAuthActivity.start(activity, false);
    }


    private void goAuth() {
        // The request runs asynchronously, and its reply is handled in onSuccess.
        Api.isBingingMobile(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestIsBindMobile result = JsonRequestIsBindMobile.getJsonObj(s);
                // Code 1 means the request succeeded. Any other code shows the server's message
                // instead.
                if (result.getCode() == 1) {
                    // An is_auth of 1 shows the auth_successed toast and 0 shows the authing
                    // toast. Any other value, for example 2, opens ReadyRealAuthActivity.
                    if (result.getIs_auth() == 1) {
                        ToastUtils.showShort(activity.getString(R.string.auth_successed));
                    } else if (result.getIs_auth() == 0) {
                        ToastUtils.showShort(activity.getString(R.string.authing));
                    } else {
                        ReadyRealAuthActivity.start(activity, false);
                    }
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }


    /**
     * Callbacks the host supplies for the actions this class does not carry out itself.
     */
    public interface OnJsCallBack {
        void upload_avatar(String readyPath);

        void closeWebView();

        void bindWx();
    }
}
