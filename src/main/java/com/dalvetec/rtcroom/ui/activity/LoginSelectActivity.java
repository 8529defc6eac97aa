/*
 * Login choice screen that gates every login path behind the isAgree terms flag, shows the QQ and
 * WeChat buttons only when the init config enables them, and runs third-party login through
 * ShareSDK. A platform user-info callback hops to the UI thread and passes the platform user id to
 * doPlatLogin, which first queries the account's cancellation status. Status 0 reads OpenInstall
 * install data for invite and agent codes, then calls the platform auth login and routes to
 * LoginUtils.doLogin, registration completion or phone binding. Status 1 offers account recovery,
 * and status 2 shows a server notice.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.dialog.LoginAgreeDialog;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequestAccountStatus;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestUserBase;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.CuckooOpenInstallModel;
import com.dalvetec.voice.ui.CuckooAuthPhoneActivity;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.yiyuan.xiangqin.R;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择登录
 */
public class LoginSelectActivity extends BaseActivity {


    /**
     * Set to VISIBLE in initView only when open_login_wx is 1; for any other value it keeps the
     * visibility declared in the layout.
     */
    @BindView(R.id.click_wx)
    ImageView click_wx;
    @BindView(R.id.click_qq)
    ImageView click_qq;
    /**
     * Checkbox image whose selected/unselected state is kept in step with isAgree by onClick and
     * the agree dialog callback.
     */
    @BindView(R.id.iv_select)
    ImageView iv_select;
    /**
     * Device id filled in initData and sent with the platform auth login request.
     */
    private String uuid ;
    /**
     * Recreated on each onResume while terms are not agreed; the old instance is dismissed first
     * so two dialogs never stack.
     */
    private LoginAgreeDialog loginAgreeDialog;
    //是否同意服务条款
    private boolean isAgree;
    private SharedPreferences mPreferences;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login_select;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initView() {
        mPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        ConfigModel configModel = configModel = ConfigModel.getInitData();
        // Only the exact value 1 turns the QQ button on.
        if (configModel.getOpen_login_qq() == 1) {
            click_qq.setVisibility(View.VISIBLE);
        }

        if (configModel.getOpen_login_wx() == 1) {
            click_wx.setVisibility(View.VISIBLE);
        }

        boolean isShowed = (boolean) SharedPreferenceUtils.getData(mPreferences, "login_agree_dialog_showed", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any resume without agreement re-shows the dialog, for example on returning from the
        // terms WebViewActivity without having ticked the box.
        if (!isAgree) {
            if (loginAgreeDialog!=null)
                loginAgreeDialog.dismiss();

            loginAgreeDialog = new LoginAgreeDialog(this, new LoginAgreeDialog.AgreeDialogCallback() {
                @Override
                public void onSelect(boolean agree) {
                    // Flag and checkbox image change together so the screen and the gate in
                    // onClick and the login handlers agree.
                    isAgree = agree;
                    iv_select.setImageResource(agree ? R.mipmap.ic_agree_selected : R.mipmap.ic_agree_unselect);
                }
            });
            loginAgreeDialog.show();
        }
    }

    @Override
    protected void initData() {
        // Computed once per activity instance; doPlatLogin reads it later through
        // Api.doPlatAuthLogin.
        uuid = Utils.getUniquePsuedoID();
    }

    @OnClick({R.id.btn_submit, R.id.terms_of_service, R.id.iv_select,R.id.privacy_policy})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The plain login button also requires agreement; without it a toast asks the user
                // to agree first and no screen opens.
                if (!isAgree) {
                    ToastUtils.showShort("请先同意登录协议");
                } else
                    goActivity(LoginActivity.class);
                break;
            case R.id.iv_select:
                // The image is chosen from the old flag value before the flip: if isAgree was
                // true, the image turns unselected and the flag becomes false.
                if(isAgree){
                    iv_select.setImageResource(R.mipmap.ic_agree_unselect);
                }else
                    iv_select.setImageResource(R.mipmap.ic_agree_selected);
                isAgree = !isAgree;
                break;
            case R.id.terms_of_service:
                // Both policy pages take their URLs from the init config's app_h5 block; opening
                // one pauses this screen, so onResume runs again on return.
                WebViewActivity.openH5Activity(this, false, getString(R.string.terms_of_service), ConfigModel.getInitData().getApp_h5().getService_agreement_url());
                break;
            case R.id.privacy_policy:
                WebViewActivity.openH5Activity(this, false, "用户隐私政策",ConfigModel.getInitData().getApp_h5().getPrivate_clause_url());
        }
    }
    @OnClick(R.id.click_wx)
    public void clickWeChat(){
        // Guard runs before any ShareSDK call, so nothing is requested from WeChat until the terms
        // are agreed.
        if(!isAgree){
            ToastUtils.showShort("请先同意勾选登录协议");
            return;
        }
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.showUser(null);//执行登录，登录后在回调里面获取用户资料
        weChat.SSOSetting(false);  //设置false表示使用SSO授权方式登录，设置true表示使用传统授权方式登录
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action continues; other action codes, errors and cancels do
                // nothing, and no loading dialog is up yet to be hidden.
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    String userId = platDB.getUserId();
                    // doPlatLogin shows dialogs and starts requests from the UI, so it is posted
                    // with runOnUiThread, which runs it at once if already on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doPlatLogin(userId);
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

        weChat.removeAccount(true);
    }



    /**
     * Holds the status dialog shown by doPlatLogin; a previous one is hidden before a new one
     * replaces it.
     */
    private ConfirmDialog confirmDialog;
    @OnClick(R.id.click_qq)
    public void clickQQ(){
        // Same agreement guard as the WeChat path.
        if(!isAgree){
            ToastUtils.showShort("请先同意勾选登录协议");
            return;
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.showUser(null);//执行登录，登录后在回调里面获取用户资料
        qq.SSOSetting(false);  //设置false表示使用SSO授权方式登录，设置true表示使用传统授权方式登录
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Same flow as WeChat: only the user-info action hands the QQ user id to
                // doPlatLogin.
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    String userId = platDB.getUserId();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doPlatLogin(userId);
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

        qq.removeAccount(true);
    }

    /**
     * The loading dialog opened here is hidden on every branch that gets a response: in the auth
     * login callbacks for status 0, directly for the other statuses, and in onError.
     */
    private void doPlatLogin(final String platId) {

        showLoadingDialog(getString(R.string.loading_login));
        //查询账号注销状态
        Api.appeal_cancellation_status("",platId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequestAccountStatus obj = JsonRequestAccountStatus.getJsonObj(s);
                // Code 1 with status 0 continues the login; for example code 1 with status 1 skips
                // to the recovery dialog below, and any other code or status ends in a toast.
                if(obj.getCode() == 1 && obj.getData().getStatus()==0){
                    // Install data from OpenInstall supplies the invite and agent codes attached
                    // to this login.
                    OpenInstall.getInstall(new AppInstallAdapter() {

                        @Override
                        public void onInstall(AppData appData) {
                            //获取渠道编号
                            String channelCode = appData.getChannel();
                            //获取自定义数据
                            String bindData = appData.getData();
                            String inviteCode = "";
                            String agentCode = "";
                            // With empty bind data both codes stay empty strings and are sent that
                            // way; otherwise fastjson parses the data into CuckooOpenInstallModel.
                            if(!TextUtils.isEmpty(bindData)){
                                CuckooOpenInstallModel cuckooOpenInstallModel = JSON.parseObject(bindData, CuckooOpenInstallModel.class);
                                inviteCode = cuckooOpenInstallModel.getInvite_code();
                                agentCode = cuckooOpenInstallModel.getAgent();
                            }
                            Api.doPlatAuthLogin(platId, inviteCode,agentCode, uuid, new JsonCallback() {
                                @Override
                                public Context getContextToJson() {
                                    return getNowContext();
                                }

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Hidden before branching so every response outcome removes
                                    // the loading dialog.
                                    hideLoadingDialog();
                                    JsonRequestUserBase jsonObj = JsonRequestUserBase.getJsonObj(s);
                                    // With code 1, a non-empty mobile and is_reg_perfect 1 log
                                    // straight in; a mobile with any other is_reg_perfect opens
                                    // PerfectRegisterInfoNewActivity and finishes this screen; an
                                    // empty mobile opens CuckooAuthPhoneActivity with isLogin true
                                    // and keeps this screen in the back stack.
                                    if (jsonObj.getCode() == 1) {
                                        if(!TextUtils.isEmpty(jsonObj.getData().getMobile())){
                                            if(jsonObj.getData().getIs_reg_perfect()==1){

                                                LoginUtils.doLogin(LoginSelectActivity.this,jsonObj.getData());
                                            }else{
                                                Intent intent = new Intent(getNowContext(), PerfectRegisterInfoNewActivity.class);
                                                intent.putExtra("USER_LOGIN_INFO",jsonObj.getData());
                                                startActivity(intent);
                                                finish();
                                            }

                                        }else{
                                            //未绑定手机号去手机登陆
                                            Intent intent = new Intent(getNowContext(), CuckooAuthPhoneActivity.class);
                                            intent.putExtra("isLogin",true);
                                            intent.putExtra("USER_LOGIN_INFO",jsonObj.getData());
                                            startActivity(intent);
                                        }
                                    }
                                    // The server message is toasted for every code, including
                                    // failures.
                                    showToastMsg(jsonObj.getMsg());
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    hideLoadingDialog();
                                }
                            });

                            // Runs right after the request is queued, before any response arrives.
                            Log.d("OpenInstall", "getInstall : installData = " + appData.toString());
                        }


                    });

                }else if(obj.getCode() == 1 && obj.getData().getStatus()==1){
                    // Status 1 means cancellation is pending: the dialog text embeds the
                    // server-provided time, the left button does nothing and the right button asks
                    // the server to restore the account.
                    hideLoadingDialog();
                    if (confirmDialog != null) {
                        confirmDialog.hide();
                    }
                    confirmDialog = new ConfirmDialog(LoginSelectActivity.this)
                            .setCancelable(false)
                            .setContent("该账号已申请注销，点击恢复账号可撤销申请，如不恢复"+obj.getData().getTime()+"将自动注销账号，清空所有数据")
                            .setLeftButton("考虑一下")
                            .setRightButton("恢复账号")
                            .setRightButtonTextColor(getResources().getColor(R.color.color_green_01d9ae))
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickRight() {
                                    // LoadingDialogHelp's wait dialog is separate from the
                                    // activity's loading dialog, which was already hidden above.
                                    LoadingDialogHelp.showWaitDialog(LoginSelectActivity.this);
                                    //恢复账号
                                    Api.resume_account("",platId, new JsonCallback() {
                                        @Override
                                        public Context getContextToJson() {
                                            return getNowContext();
                                        }

                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            super.onSuccess(s, call, response);
                                            JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                                            // The wait dialog closes before the server message is
                                            // toasted; after a restore the user taps a login
                                            // button again to sign in.
                                            LoadingDialogHelp.hideWaitDialog();
                                            if (jsonObj.getCode() == 1) {
                                               ToastUtils.showShort(jsonObj.getMsg());
                                            }else
                                                ToastUtils.showShort(jsonObj.getMsg());
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);

                                            LoadingDialogHelp.hideWaitDialog();
                                        }
                                    });
                                }
                                @Override
                                public void onClickLeft() {
                                }
                            });
                    confirmDialog.show();

                }else if(obj.getCode() == 1 && obj.getData().getStatus()==2){
                    // Status 2 shows a one-button notice with the server's message; the left label
                    // is empty and both callbacks do nothing.
                    hideLoadingDialog();
                    if (confirmDialog != null) {
                        confirmDialog.hide();
                    }
                    confirmDialog = new ConfirmDialog(LoginSelectActivity.this)
                            .setCancelable(false)
                            .setContent(obj.getData().getMessage())
                            .setLeftButton("")
                            .setRightButton("我知道了")
                            .setRightButtonTextColor(getResources().getColor(R.color.orange))
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickRight() {

                                }

                                @Override
                                public void onClickLeft() {

                                }
                            });
                    confirmDialog.show();

                }else{
                    // Covers any other code, and code 1 with a status other than 0, 1 or 2.
                    ToastUtils.showShort(obj.getMsg());
                    hideLoadingDialog();
                }



            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or parse failure: the base handler runs first, then the loading dialog
                // is closed.
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });

    }
}
