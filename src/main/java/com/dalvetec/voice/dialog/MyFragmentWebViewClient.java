/*
 * Intercepts navigations in the dialog's WebView and turns some URLs into native actions. Wallet
 * links request a charge or VIP order from the server and then start payment, invite_share opens
 * CuckooShareDialog with an invite link, and tel, sms and mailto links go to the system. Any other
 * non-empty URL is left to the WebView after the progress animation is started through
 * IWebPageView. When a page finishes, the client hides the progress bar and asks the view to
 * inject click handlers. When built by LiveWebViewDialogFragment, the IWebPageView and the
 * DialogFragment it holds are the same fragment.
 */
package com.dalvetec.voice.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.alipay.AlipayService;
import com.dalvetec.api.Api;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestRecharge;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.webview.config.IWebPageView;
import com.dalvetec.voice.wxpay.WChatPayService;
import com.lzy.okgo.callback.StringCallback;

import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragmentWebViewClient extends WebViewClient {
    private IWebPageView mIWebPageView;
    private DialogFragment mDialogFragment;

    public MyFragmentWebViewClient(IWebPageView baseWebPageView, DialogFragment webPageFragment) {
        this.mIWebPageView = baseWebPageView;
        this.mDialogFragment=webPageFragment;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        Log.e("shouldOverride", url);
        // An empty URL is handed back to the WebView without starting the progress animation.
        if (TextUtils.isEmpty(url)) return false;

        if (url.contains("wallet://open_native")){
            LogUtils.d("=====>url" + url);
            LogUtils.d("=====>pay_info" + url.substring("wallet://open_native?".length()));
            String id = getParameter(url, "id", "0");
            String pay_type = getParameter(url, "pay_type", "1");
            Api.doRequestCharge(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), id, pay_type, new StringCallback() {
                @Override
                public void onSuccess(final String body, final Call call, final Response response) {
                    JsonRequestRecharge jsonRequestRecharge = JsonRequestBase.getJsonObj(body, JsonRequestRecharge.class);
                    // Only code 1 proceeds to payService with the returned pay data; any other
                    // code toasts the message from the response.
                    if (jsonRequestRecharge.getCode()==1) {
                        payService(jsonRequestRecharge);
                    }else{
                        ToastUtils.showShort(jsonRequestRecharge.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
            return true;
        }
        if (url.contains("wallet://open_central")){
            LogUtils.d("=====>url" + url);
            LogUtils.d("=====>pay_info" + url.substring("wallet://open_central?".length()));
            String id = getParameter(url, "id", "0");
            String pay_type = getParameter(url, "pay_type", "1");

            // Same flow as the charge above, but the order request goes through Api.doByVip.
            Api.doByVip(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), id, pay_type, new StringCallback() {
                @Override
                public void onSuccess(final String body, final Call call, final Response response) {
                    JsonRequestRecharge jsonRequestRecharge = JsonRequestBase.getJsonObj(body, JsonRequestRecharge.class);
                    if (jsonRequestRecharge.getCode()==1) {
                        payService(jsonRequestRecharge);
                    }else{
                        ToastUtils.showShort(jsonRequestRecharge.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });

            return true;
        }
        if (url.contains("invite_share")) {

            // The share link is the configured download URL with invite_code set to the saved user
            // id, joined with '&' or '?' by the same position check used in newInstance. The
            // navigation is consumed even when the configured URL is empty.
            CuckooShareDialog dialog = new CuckooShareDialog(mDialogFragment.getActivity());
            dialog.setImg(SaveData.getInstance().getUserInfo().getAvatar());
            ConfigModel confModel = ConfigModel.getInitData();
            String u_url = confModel.getApp_h5().getDownload_url();
            if (TextUtils.isEmpty(u_url)){
                ToastUtils.showShort("数据错误");
                return true;
            }

            if (u_url.indexOf("?")>0){
                u_url = u_url + "&invite_code="+SaveData.getInstance().getId();
            }else{
                u_url = u_url + "?invite_code="+SaveData.getInstance().getId();
            }
            dialog.setShareUrl(u_url);
            dialog.show();
            return true;
        }

        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
            // A missing handler app is ignored, and true is still returned so the WebView never
            // tries to load these schemes itself.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mDialogFragment.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            return true;
        }
        mIWebPageView.startProgress();
        return false;
    }


    /**
     * 获取指定请求参数的值
     *
     * @param url URL
     * @param key 请求参数名称
     * @param defaultValue 参数值为空时返回的默认值
     * @return 如果url中有key参数，则返回其对应的值（值为空时返回doValue）；
     * 若没有指定的参数、URL中没有参数或解析失败，则返回null
     */
    public static String getParameter(String url, String key, String defaultValue) {
        // Decodes the whole URL, then scans parameters left to right and returns at the first one
        // named key. The name ends at the first '=', so k=a=b yields a=b, and a whitespace-only
        // value counts as empty. A parameter without '=' makes substring throw, which the catch
        // turns into null.
        try {
            String Query = URLDecoder.decode(url, "utf-8");
            // 分隔链接和所带参数 '?'
            if (Query.indexOf('?') != -1) {
                Query = Query.substring(Query.indexOf('?') + 1);
                HashMap<String, String> table = new HashMap<String, String>();
                String[] params = Query.split("&");
                for (int i = 0; i < params.length; i++) {
                    // 从左到右截取'='符号的
                    String name = params[i].substring(0, params[i].indexOf("="));
                    // 从右到左截取'='符号的
                    String value = params[i]
                            .substring(params[i].indexOf("=") + 1);
                    if (name.equals(key)) {
                        if (value == null || "".equals(value.trim())) {
                            return defaultValue;
                        }
                        return value;
                    }else{
                        table.put(name, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * When is_wap is 1, post_url goes to Utils.openWeb and the dialog stays open. Otherwise, type
     * 1 sends pay_info as a string to AlipayService, any other type parses it as JSON for
     * WChatPayService, and only this in-app path dismisses the fragment.
     */
    private void  payService(JsonRequestRecharge jsonRequestRecharge){
        if (StringUtils.toInt(jsonRequestRecharge.getPay().getIs_wap()) == 1) {
            //外链
            Utils.openWeb(mDialogFragment.getActivity(), jsonRequestRecharge.getPay().getPost_url());
        } else {
            //内嵌
            if (StringUtils.toInt(jsonRequestRecharge.getPay().getType()) == 1) {
                // 支付宝
                AlipayService alipayService = new AlipayService(mDialogFragment.getActivity());
                //回调
                alipayService.payV2(jsonRequestRecharge.getPay().getPay_info());
            } else {
                // 微信
                WChatPayService wxPayService = new WChatPayService(mDialogFragment.getActivity());
                JSONObject payInfo = JSON.parseObject(jsonRequestRecharge.getPay().getPay_info());
                wxPayService.callWxPay(payInfo);
            }
            mDialogFragment.dismiss();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for every finished page, so the click handlers are injected again after each
        // navigation.
        mIWebPageView.hindProgressBar();
        mIWebPageView.addImageClickListener();
        super.onPageFinished(view, url);
    }

    @Override
    public void onScaleChanged(final WebView view, final float oldScale, final float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // Only a zoom jump of more than 7 in one step gets a response: the initial scale is set to
        // old/new as a percentage. For example, going from 1 to 9 gives a delta of 8 and an
        // initial scale of 11.
        float scaleDelta = newScale - oldScale;
        if (scaleDelta > 7) {
            view.setInitialScale((int) (oldScale / newScale * 100));
        }
    }
}
