/*
 * Shows the account's phone binding, real-name verification and WeChat binding status, and lets
 * the user act on each. Every time the screen resumes, requestData fetches the status from the
 * server, stores it in requestObj and updates the labels. onViewClicked later reads that same
 * requestObj to decide whether a row opens another screen or only shows a toast. The isMine intent
 * extra picks the title and hides the delete-account row. WeChat binding goes through the static
 * bindWeChat, which asks the WeChat platform for the user's profile, sends its user id to the
 * server and, on success, runs a callback that re-runs requestData.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestIsBindMobile;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.CuckooAuthPhoneActivity;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class CuckooAccountLinkActivity extends BaseActivity {

    private QMUITopBar qmuiTopBar;
    /**
     * Set from the "isMine" extra in initView; it is false when the extra is absent, which shows
     * the delete-account row and its divider.
     */
    private boolean isMine = false;
    @BindView(R.id.tv_wx_status)
    TextView tvWxStatus;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.iv_auth_phone_complete)
    ImageView ivAuthPhoneComplete;
    @BindView(R.id.ll_delete_account)
    LinearLayout ll_delete_account;
    @BindView(R.id.line)
    View line;
    /**
     * Holds the latest status response. It is replaced on each successful request and read by
     * onViewClicked.
     */
    private JsonRequestIsBindMobile requestObj;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_account_link;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.qmui_top_bar);
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        finish();
                    }
                });
        isMine = getIntent().getBooleanExtra("isMine", false);
        qmuiTopBar.setTitle(isMine ? "认证中心" : "安全中心");

        // The delete-account row and its divider line are always toggled together: both hidden
        // when isMine is true, both shown otherwise.
        if (isMine) {
            ll_delete_account.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            ll_delete_account.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes changes made in screens opened from here, such as
        // binding a phone, show up when the user comes back.
        requestData();
    }

    private void requestData() {
        // The wait dialog opened here is closed in both onSuccess and onError, so each response
        // path ends with hideWaitDialog.
        LoadingDialogHelp
                .showWaitTextDialog(this, "获取认证信息中...");
        Api.isBingingMobile(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                requestObj = JsonRequestIsBindMobile.getJsonObj(s);
                // Code 1 means the request succeeded. Any other code only shows the server message
                // and leaves the labels as they were.
                if (requestObj.getCode() == 1) {

                    if (requestObj.getIs_binding_mobile() == 1) {
                        ivAuthPhoneComplete.setVisibility(View.VISIBLE);
                        // The number is shown masked and only when bound. If it is not bound, only
                        // the check icon is hidden and the phone label keeps its previous text.
                        tvPhone.setText(toHidePhone(requestObj.getMobile()));
                    } else {
                        ivAuthPhoneComplete.setVisibility(View.GONE);
                    }

                    // is_auth has three states: 1 is verified and shown in grey, 0 is under
                    // review, and any other value counts as unverified; the last two are shown in
                    // red.
                    if (requestObj.getIs_auth() == 1) {
                        tvAuthStatus.setText(getString(R.string.auth_complete));
                        tvAuthStatus.setTextColor(getResources().getColor(R.color.color_666666));
                    } else if (requestObj.getIs_auth() == 0) {
                        tvAuthStatus.setText("审核中");
                        tvAuthStatus.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tvAuthStatus.setText("未认证");
                        tvAuthStatus.setTextColor(getResources().getColor(R.color.red));
                    }

                    // is_wx is treated as bound only when it equals 1; every other value shows the
                    // not-bound text in red.
                    if (requestObj.getIs_wx() == 1) {
                        tvWxStatus.setText(getString(R.string.bind_complete));
                        tvWxStatus.setTextColor(getResources().getColor(R.color.color_666666));
                    } else {
                        tvWxStatus.setText(getString(R.string.not_bind));
                        tvWxStatus.setTextColor(getResources().getColor(R.color.red));
                    }

                } else {
                    ToastUtils.showShort(requestObj.getMsg());
                }
                // Reached for both success and failure codes, closing the dialog opened at the
                // start of requestData.
                LoadingDialogHelp.hideWaitDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @OnClick({R.id.ll_phone,
            R.id.ll_auth,
            R.id.ll_wx,
            R.id.ll_delete_account
    })

    public void onViewClicked(View view) {
        // Each branch reads requestObj from the last successful requestData, so its decision
        // reflects the status at the most recent refresh.
        switch (view.getId()) {
            case R.id.ll_delete_account:
                startActivity(new Intent(this, DeleteAccountAgreementActivity.class));
                break;
            case R.id.ll_phone:
                // Only an unbound phone opens the phone verification screen, passing the current
                // mobile and the saved user info; a bound phone just shows a toast.
                if (requestObj.getIs_binding_mobile() != 1) {
                    Intent intent = new Intent(this, CuckooAuthPhoneActivity.class);
                    intent.putExtra("nowPhone", requestObj.getMobile());
                    intent.putExtra("USER_LOGIN_INFO", SaveData.getInstance().getUserInfo());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("已绑定手机号");
                }

                break;

            case R.id.ll_auth:
                // Uses the same three-way is_auth split as the status label. Only a value other
                // than 1 or 0 starts the real-name flow; the other two values show a toast.
                if (requestObj.getIs_auth() == 1) {
                    ToastUtils.showShort(getString(R.string.auth_successed));
                } else if (requestObj.getIs_auth() == 0) {
                    ToastUtils.showShort(getString(R.string.authing));
                } else {
                    ReadyRealAuthActivity.start(this, false);
                }
                break;

            case R.id.ll_wx:
                if (requestObj.getIs_wx() == 1) {
                    ToastUtils.showShort(getString(R.string.wx_is_bind_complete));
                } else {
                    clickWeChat();
                }

                break;
        }
    }

    public void clickWeChat() {
        // Passes requestData as the on-bound callback, so the WeChat label and the cached
        // requestObj refresh after a successful bind.
        bindWeChat(this, new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    /**
     * Requests the WeChat user profile and binds its user id to the account; onBound runs when the
     * bind succeeds. Only action 8 is handled, so errors and cancel change nothing.
     */
    public static void bindWeChat(Activity activity, Runnable onBound) {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.showUser(null);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // action 8: user info request finished
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//平台库的管理类
                    platDB.getUserId();

                    // The bind request is started on the activity's UI thread, so onBound and the
                    // toast also run from there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The platform database's user id is the value sent to the server as
                            // the WeChat identity.
                            Api.bindWx(platDB.getUserId(), new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                                    // onBound runs only when binding succeeds. The server
                                    // message is shown either way.
                                    if (base.isOk()) {
                                        onBound.run();
                                    }
                                    ToastUtils.showShort(base.getMsg());
                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        plat.removeAccount(true);
    }

    /**
     * Masks the middle four digits of the first run of 11 digits, e.g. "13812345678" becomes
     * "138****5678". A string without 11 consecutive digits is returned unchanged, and phone must
     * be non-null.
     */
    public String toHidePhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

}
