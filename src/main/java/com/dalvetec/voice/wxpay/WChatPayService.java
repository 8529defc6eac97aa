/*
 * Starts a WeChat payment from the payment data the server sent: callWxPay creates a WeChat API
 * handle for the app id, registers it, copies the fields into one PayReq and sends it. When
 * sendReq reports failure, a short toast tells the user that WeChat pay could not be opened.
 */
package com.dalvetec.voice.wxpay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：按服务端下发的 pay_info 组装 PayReq 调起微信。
 */
public class WChatPayService {
    private final Activity mActivity;

    public WChatPayService(Activity activity) {
        mActivity = activity;
    }

    public void callWxPay(JSONObject payInfo) {
        String appId = payInfo.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
        // The app id is registered before sendReq. Each PayReq field below is copied unchanged
        // from payInfo, so a missing key leaves that field null.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = payInfo.getString("partnerid");
        req.prepayId = payInfo.getString("prepayid");
        req.packageValue = payInfo.getString("package");
        req.nonceStr = payInfo.getString("noncestr");
        req.timeStamp = payInfo.getString("timestamp");
        req.sign = payInfo.getString("sign");
        if (!api.sendReq(req)) {
            ToastUtils.showShort("无法调起微信支付");
        }
    }
}
