package com.dalvetec.voice.webview.config;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.alipay.AlipayService;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.json.JsonGetDynamicDetail;
import com.dalvetec.rtcroom.json.JsonMatchMakerUp;
import com.dalvetec.rtcroom.ui.activity.BecomeMatchMakerSuccessActivity;
import com.dalvetec.rtcroom.ui.activity.DynamicDetailActivity;
import com.dalvetec.rtcroom.ui.activity.MainActivityNewActivity;
import com.dalvetec.rtcroom.ui.activity.MatchMakerUpActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.utils.ClipboardUtils;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.dialog.CuckooShareDialog;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestRecharge;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.dalvetec.voice.wxpay.WChatPayService;
import com.ksy.statlibrary.util.NetworkUtil;
import com.lzy.okgo.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class CuckooWebViewClient extends WebViewClient {
    private IWebPageView mIWebPageView;
    /**
     * The same object as mIWebPageView, cast once so it can start and finish activities; passing a
     * view that is not a WebViewActivity fails with ClassCastException in the constructor.
     */
    private WebViewActivity mActivity;
    /**
     * Set only by the two-argument constructor; when it is null, the personals_jump link restarts
     * the main screen instead of completing registration.
     */
    private UserModel mUserModel;

    public CuckooWebViewClient(IWebPageView view) {
        mIWebPageView = view;
        mActivity = (WebViewActivity) view;
    }

    public CuckooWebViewClient(IWebPageView view, UserModel userModel) {
        mIWebPageView = view;
        mActivity = (WebViewActivity) view;
        mUserModel = userModel;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Branches are tested in order with contains or startsWith, so the first marker found anywhere
     * in the URL wins. Returning true stops the WebView from loading the URL; the fall-through
     * returns false so the WebView loads it after startProgress.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty URL is left to the WebView without starting the progress indicator.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.contains("bogo://yuelao_details_jump")) {//上传资料申请成为红娘
            requestBecomeMatchMaker();
            return true;
        } else if (url.contains("bogo://vue_like_href")) {//朋友圈资料点赞跳转
            // The id comes from the query, so ...?id=12 gives "12"; a missing or blank id sends
            // "0" to the server.
            String id = getParameter(url, "id", "0");
            // The server's detail record is needed to open DynamicDetailActivity. Code 1 means
            // success, any other code shows the server message, and network errors only reach the
            // base handler.
            Api.get_dynamic_details(SaveData.getInstance().getId(),
                    SaveData.getInstance().getToken(), id, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JsonGetDynamicDetail entity = JsonGetDynamicDetail.getJsonObj(s, JsonGetDynamicDetail.class);
                            if (entity.getCode() == 1) {
                                Intent intent = new Intent(mActivity, DynamicDetailActivity.class);
                                intent.putExtra("DYNAMIC_DATA", entity.getData());
                                mActivity.startActivity(intent);
                            } else {
                                ToastUtils.showShort(entity.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
            return true;
        } else if (url.contains("bogo://vue_commente_href")) {//朋友圈资料评论跳转
            String id = getParameter(url, "id", "0");
            // Same fetch-and-open flow as the like link; only the matched marker differs.
            Api.get_dynamic_details(SaveData.getInstance().getId(),
                    SaveData.getInstance().getToken(), id, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JsonGetDynamicDetail entity = JsonGetDynamicDetail.getJsonObj(s, JsonGetDynamicDetail.class);
                            if (entity.getCode() == 1) {
                                Intent intent = new Intent(mActivity, DynamicDetailActivity.class);
                                intent.putExtra("DYNAMIC_DATA", entity.getData());
                                mActivity.startActivity(intent);
                            } else {
                                ToastUtils.showShort(entity.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
            return true;
        } else if (url.contains("wallet://open_native")) {//微信，支付宝支付
            LogUtils.d("=====>url" + url);
            LogUtils.d("=====>pay_info" + url.substring("wallet://open_native?".length()));
            String payId = getParameter(url, "id", "0");
            String payType = getParameter(url, "pay_type", "1");
            // Creates the recharge order on the server; a code 1 reply carries the pay details
            // that payService dispatches on.
            Api.doRequestCharge(SaveData.getInstance().getId(),
                    SaveData.getInstance().getToken(),
                    payId,
                    payType,
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JsonRequestRecharge result = JsonRequestBase.getJsonObj(s, JsonRequestRecharge.class);
                            if (result.getCode() == 1) {
                                payService(result);
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
            return true;
        } else if (url.contains("wallet://open_central")) {
            LogUtils.d("=====>url" + url);
            LogUtils.d("=====>pay_info" + url.substring("wallet://open_central?".length()));
            String payId = getParameter(url, "id", "0");
            String payType = getParameter(url, "pay_type", "1");
            // The VIP purchase calls doByVip but parses the reply as the same recharge type and
            // shares payService.
            Api.doByVip(SaveData.getInstance().getId(),
                    SaveData.getInstance().getToken(),
                    payId,
                    payType,
                    new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JsonRequestRecharge result = JsonRequestBase.getJsonObj(s, JsonRequestRecharge.class);
                            if (result.getCode() == 1) {
                                payService(result);
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
            return true;
        } else if (url.contains("invite_share")) {//邀请好友
            CuckooShareDialog mCuckooShareDialog = new CuckooShareDialog(mActivity);
            mCuckooShareDialog.setImg(SaveData.getInstance().getUserInfo().getAvatar());
            // The download URL comes from the cached init config; an empty value shows an error
            // toast and still consumes the link.
            String shareUrl = ConfigModel.getInitData().getApp_h5().getDownload_url();
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtils.showShort("数据错误");
                return true;
            }
            // A '?' after the first character means a query already exists, so the invite code is
            // joined with '&'. For user id 42, d?c=1 becomes d?c=1&invite_code=42, while d becomes
            // d?invite_code=42.
            if (shareUrl.indexOf("?") > 0) {
                shareUrl = shareUrl + "&invite_code=" + SaveData.getInstance().getId();
            } else {
                shareUrl = shareUrl + "?invite_code=" + SaveData.getInstance().getId();
            }
            mCuckooShareDialog.setShareUrl(shareUrl);
            mCuckooShareDialog.show();
            return true;
        } else if (url.contains("bogo://become_match_maker")) {//申请成为红娘
            MatchMakerUpActivity.start(mActivity);
            return true;
        } else if (url.contains("bogo://personals_jump")) {
            if (mUserModel != null) {
                LoginUtils.doPerfectRegisterInfoComplete(mActivity, mUserModel);
            } else {
                // Without a user model, the main screen starts on a fresh task, and NEW_TASK plus
                // CLEAR_TASK empties the back stack before this page finishes.
                Intent intent = new Intent(mActivity, MainActivityNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
            return true;
        } else if (url.contains("bogo://voice?link=")) {
            // Everything after the prefix length is copied without decoding, which matches the
            // link only when the URL begins with the prefix.
            String link = url.substring("bogo://voice?link=".length());
            ClipboardUtils.copyText(link);
            return true;
        } else if (url.startsWith("http://v.youku.com/")) {
            // Youku links go to an external viewer through ACTION_VIEW with the BROWSABLE category
            // instead of loading in the WebView.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            //用来接收一些带有BROWSABLE协议数据
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            mActivity.startActivity(intent);
            return true;
        } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
            // If no app handles the scheme, the exception is swallowed and true is still returned,
            // so the WebView never tries to load tel:, sms: or mailto: itself.
            try {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(url));
                mActivity.startActivity(intent1);   //启动
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }

        // Only URLs that no branch consumed reach here, and the WebView loads them.
        mIWebPageView.startProgress();
        return false;
    }

    /**
     * Asks the server to accept the current user as a matchmaker. Success opens the success
     * screen, a refusal shows the server message, and a network failure toasts the exception
     * message.
     */
    private void requestBecomeMatchMaker() {
        Api.requestBecomeMatchMaker(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonMatchMakerUp result = JsonMatchMakerUp.getJsonObj(s, JsonMatchMakerUp.class);
                if (result.isOk()) {
                    BecomeMatchMakerSuccessActivity.start(mActivity);
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * An is_wap of 1 opens post_url in a web page whatever the type. Otherwise type 1 passes the
     * raw pay_info string to Alipay, and any other type parses pay_info as a JSON object for
     * WeChat Pay. StringUtils.toInt turns the string fields into numbers for these checks.
     */
    private void payService(JsonRequestRecharge result) {
        if (StringUtils.toInt(result.getPay().getIs_wap()) == 1) {
            Utils.openWeb(mActivity, result.getPay().getPost_url());
        } else {
            if (StringUtils.toInt(result.getPay().getType()) == 1) {//支付宝
                new AlipayService(mActivity).payV2(result.getPay().getPay_info());
            } else {//微信支付
                WChatPayService service = new WChatPayService(mActivity);
                service.callWxPay(JSON.parseObject(result.getPay().getPay_info()));
            }
        }
    }

    /**
     * 获取指定URL地址中 参数名为param 的值
     */
    public static String getParameter(String url, String param, String defValue) {
        // The whole URL is percent-decoded first, and then the text after the first '?' is split
        // on '&'; a malformed escape throws inside the try and yields defValue. The first pair
        // whose name equals param wins, and its value is everything after its first '=', so
        // ?id=5&id=6 gives 5 and ?k=a=b gives a=b for k. A blank value, an absent key or a URL
        // without '?' returns defValue.
        try {
            url = URLDecoder.decode(url, "utf-8");
            HashMap<String, String> map = new HashMap<>();
            int i = url.indexOf('?');
            if (i != -1) {
                String[] strArr = url.substring(url.indexOf('?') + 1).split("&");
                for (int j = 0; j < strArr.length; j++) {
                    // Segments without '=', such as a bare flag, are skipped.
                    if (strArr[j].indexOf("=") == -1) {
                        continue;
                    }
                    String name = strArr[j].substring(0, strArr[j].indexOf("="));
                    String value = strArr[j].substring(strArr[j].indexOf("=") + 1);
                    if (name.equals(param)) {
                        return value == null || "".equals(value.trim()) ? defValue : value;
                    } else {
                        map.put(name, value);
                    }
                }
            } else {
                return defValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * After each page load, reports the URL to the page view, hides progress, then asks the view
     * to attach its image-click handling.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        mIWebPageView.getCurrentUrl(url);
        mIWebPageView.hindProgressBar();
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            mIWebPageView.hindProgressBar();
        }
        mIWebPageView.addImageClickListener();
        super.onPageFinished(view, url);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // A single zoom jump of more than 7 is pulled back by setting the initial scale to
        // oldScale/newScale as a percentage; e.g. going from 1.0 to 9.0 gives (int) 11.1 = 11.
        if (newScale - oldScale > 7) {
            view.setInitialScale((int) (oldScale / newScale * 100));
        }
    }

    /**
     * Takes a URL's scheme query parameter, percent-decodes it and opens it with ACTION_VIEW as a
     * new task. Returns false when there is no usable query, no scheme key, or starting throws,
     * and true otherwise, even if no activity matched and nothing started. A failed decode leaves
     * the raw value in use.
     */
    private boolean handlerAlipay(String url) {
        DealedUrl dealedUrl = dealUrl(url);
        String paramsStr = dealedUrl.params;
        if (TextUtils.isEmpty(paramsStr)) {
            return false;
        }

        // Keys are read from the filtered string, so a scheme value holding an unencoded '=' was
        // already dropped by dealUrl.
        TreeMap<String, String> params = getMapFromString(paramsStr);
        if (!params.containsKey("scheme")) {
            return false;
        }

        String dst = params.get("scheme");
        try {
            dst = URLDecoder.decode(dst, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dst));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivityIfNeeded is attempted only when at least one activity matches the
            // intent.
            if (mActivity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                mActivity.startActivityIfNeeded(intent, -1);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Splits a URL at its first '?' into the base and a query rebuilt from only those '&' segments
     * that split into exactly two parts on '='; e.g. p?a=1&b&c=2=3&d=4 yields url p and params
     * a=1&d=4. String.split drops trailing empty parts, so a= splits into one part and is dropped
     * too. Without '?', params is empty.
     */
    private static DealedUrl dealUrl(String url) {
        DealedUrl dealedUrl = new DealedUrl();
        if (!url.contains("?")) {
            dealedUrl.url = url;
            dealedUrl.params = "";
            return dealedUrl;
        }

        String params = url.substring(url.indexOf("?") + 1);
        dealedUrl.url = url.substring(0, url.indexOf("?"));

        String segs[] = params.split("&");

        StringBuilder sb = new StringBuilder();
        for (String segment : segs) {
            String ps[] = segment.split("=");
            if (ps.length != 2) continue;
            String key = segment.split("=")[0];
            sb.append(segment);
            sb.append("&");
        }

        // Removes the '&' left after the last kept segment; skipped when no segment was kept.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        dealedUrl.params = sb.toString();
        return dealedUrl;
    }

    /**
     * Builds a key-sorted map from a=1&b=2 style text. Segments with fewer than two parts are
     * skipped, extra parts are ignored (a=1=2 stores 1 for a), and a repeated key keeps its last
     * value.
     */
    private static TreeMap<String, String> getMapFromString(String params) {
        TreeMap<String, String> result = new TreeMap<>();
        if (TextUtils.isEmpty(params)) {
            return result;
        }

        String[] segs = params.split("&");

        for (String segment : segs) {
            String[] ps = segment.split("=");
            if (ps.length < 2) {
                continue;
            }
            result.put(ps[0], ps[1]);
        }

        return result;
    }

    /**
     * Result holder for dealUrl: the URL before '?' and the filtered query without it.
     */
    private static class DealedUrl {
        public String url;
        public String params;
    }

}
