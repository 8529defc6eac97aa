/*
 * Drives a phone-number sign-in screen. A send-code tap validates the number, requests an SMS code
 * and locks the button behind a 60-second countdown. A submit tap starts a two-stage login: the
 * first request checks the account's cancellation status. Status 0 reads install referral data and
 * then logs in, status 1 offers to restore an account pending cancellation, and status 2 shows a
 * message supplied by the server. A successful login either hands the user data to
 * LoginUtils.doLogin or opens the profile-completion screen with that data.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.api.ApiUtils;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequestAccountStatus;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestUserBase;
import com.dalvetec.voice.modle.CuckooOpenInstallModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    /**
     * These view fields are filled by LoginActivity_ViewBinding once the layout is inflated and
     * are set back to null by its unbind.
     */
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    private String uuid;

    /**
     * The countdown started by clickSendCode is kept here so onDestroy can cancel it; a running
     * timer would otherwise keep writing to tv_send_code after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {

        uuid = Utils.getUniquePsuedoID();
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initView() {
        getTopBar().setTitle("手机号登录");
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks before the activity is torn down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both tappable views reach this method through the bound debouncing listeners, and the view
     * id picks the action.
     */
    @OnClick({R.id.tv_send_code, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                clickSendCode();
                break;
            case R.id.btn_submit:
                clickDoLogin();
                break;
        }
    }

    private void clickDoLogin() {
        // An empty code shows the not-empty toast and sends no request.
        if (!et_code.getText().toString().equals("")) {
            doPhoneLogin(et_mobile.getText().toString(), et_code.getText().toString());
        } else {
            showToastMsg(getString(R.string.mobile_login_code_not_empty));
        }
    }

    private void clickSendCode() {
        // The button is disabled and the timer started only when the number passes Utils.isMobile;
        // an invalid number shows an error toast and leaves the button usable.
        if (Utils.isMobile(et_mobile.getText().toString())) {
            sendCode(et_mobile.getText().toString());
            tv_send_code.setEnabled(false);
            //设置倒计时
            timer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_send_code.setText("（" + millisUntilFinished / 1000 + "）");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the label is reset and the button is enabled again
                    // so another code can be requested.
                    tv_send_code.setText("发送验证码");
                    tv_send_code.setEnabled(true);
                }
            };
            timer.start();
        } else {
            showToastMsg(getString(R.string.mobile_login_mobile_error));
        }
    }

    /**
     * A single reference is kept so that a newer status dialog can hide the one shown before it.
     */
    private ConfirmDialog confirmDialog;

    /**
     * This is the first stage of login: it asks the server for this mobile's cancellation status
     * and branches on data.status. Only code 1 with status 0 goes on to the actual login request.
     */
    private void doPhoneLogin(final String mobile, final String code) {
        // The loading dialog opened here stays up through the install lookup and the login request
        // in the status 0 branch. It is hidden by the other branches, the error callbacks, or the
        // login reply.
        showLoadingDialog(getString(R.string.loading_login));
        Api.appeal_cancellation_status(mobile, "", new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequestAccountStatus json = JsonRequestAccountStatus.getJsonObj(s);
                if (json.getCode() == 1 && json.getData().getStatus() == 0) {
                    // Install data arrives asynchronously, so the login request is sent from
                    // inside this callback so that the invite code and agent can be included.
                    OpenInstall.getInstall(new AppInstallAdapter() {
                        @Override
                        public void onInstall(AppData appData) {
                            //获取渠道数据
                            appData.getChannel();
                            //获取自定义数据
                            String inviteCode = "";
                            String agent = "";
                            String data = appData.getData();
                            // With no custom install data, the invite code and agent are sent as
                            // empty strings; otherwise the JSON payload is parsed into the model
                            // and both of its fields are used.
                            if (!TextUtils.isEmpty(data)) {
                                CuckooOpenInstallModel model = JSON.parseObject(data, CuckooOpenInstallModel.class);
                                inviteCode = model.getInvite_code();
                                agent = model.getAgent();
                            }

                            // A freshly computed pseudo ID is passed here rather than the uuid
                            // field.
                            Api.userLogin(mobile, code, inviteCode, agent, Utils.getUniquePsuedoID(), new JsonCallback() {
                                @Override
                                public Context getContextToJson() {
                                    return getNowContext();
                                }

                                @Override
                                public void onError(okhttp3.Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The dialog is hidden before parsing, so it closes even when
                                    // the server reports failure.
                                    hideLoadingDialog();
                                    JsonRequestUserBase jsonObj = JsonRequestUserBase.getJsonObj(s);
                                    if (jsonObj.getCode() == 1) {
                                        // When is_reg_perfect is 1, the user data goes straight to
                                        // LoginUtils.doLogin. Any other value opens
                                        // PerfectRegisterInfoNewActivity with the data under the
                                        // USER_LOGIN_INFO extra and finishes this screen.
                                        if (jsonObj.getData().getIs_reg_perfect() == 1) {
                                            LoginUtils.doLogin(LoginActivity.this,jsonObj.getData());                                        }
                                        else {
                                            Intent intent = new Intent(getNowContext(),PerfectRegisterInfoNewActivity.class);
                                            intent.putExtra("USER_LOGIN_INFO",jsonObj.getData());
                                            startActivity(intent);
                                            finish();
                                        }
                                    } else {
                                        // On a code other than 1, the server message is toasted
                                        // and the user stays on this screen to retry.
                                        ToastUtils.showShort(jsonObj.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } else if (json.getCode() == 1 && json.getData().getStatus() == 1) {
                    // Status 1 builds a non-cancelable dialog that includes data.time in its text
                    // and offers a restore button.
                    hideLoadingDialog();
                    // Any earlier status dialog is hidden before the field is replaced, so dialogs
                    // do not stack.
                    if (confirmDialog != null) {
                        confirmDialog.hide();
                    }
                    confirmDialog = new ConfirmDialog(LoginActivity.this)
                            .setCancelable(false)
                            .setContent("该账号已申请注销，点击恢复账号可撤销申请，如不恢复"
                                    + json.getData().getTime() + "将自动注销账号，清空所有数据")
                            .setLeftButton("考虑一下")
                            .setRightButton("恢复账号")
                            .setRightButtonTextColor(getResources()
                                    .getColor(R.color.color_green_01d9ae))
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickLeft() {
                                }

                                @Override
                                public void onClickRight() {
                                    // The restore request uses LoadingDialogHelp's wait dialog,
                                    // because the activity loading dialog was already hidden
                                    // above.
                                    LoadingDialogHelp.showWaitDialog(LoginActivity.this);
                                    Api.resume_account(mobile, "", new JsonCallback() {
                                        @Override
                                        public Context getContextToJson() {
                                            return getNowContext();
                                        }

                                        @Override
                                        public void onError(okhttp3.Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            LoadingDialogHelp.hideWaitDialog();
                                        }

                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            super.onSuccess(s, call, response);
                                            JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);

                                            LoadingDialogHelp.hideWaitDialog();
                                            // Both outcomes only toast the server message; the
                                            // screen stays open so the user can submit again.
                                            if (base.getCode() == 1) {
                                                ToastUtils.showShort(base.getMsg());
                                            } else {
                                                ToastUtils.showShort(base.getMsg());
                                            }
                                        }
                                    });
                                }
                            });
                    confirmDialog.show();
                } else if (json.getCode() == 1 && json.getData().getStatus() == 2) {
                    // Status 2 shows the server message in a non-cancelable dialog with an empty
                    // left label and a right button that takes no further action.
                    hideLoadingDialog();
                    if (confirmDialog != null) {
                        confirmDialog.hide();
                    }
                    confirmDialog = new ConfirmDialog(LoginActivity.this)
                            .setCancelable(false)
                            .setContent(json.getData().getMessage())
                            .setLeftButton("")
                            .setRightButton("我知道了")
                            .setRightButtonTextColor(getResources().getColor(R.color.orange))
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickLeft() {
                                }

                                @Override
                                public void onClickRight() {
                                }
                            });
                    confirmDialog.show();
                } else {
                    // Any other code or status toasts the server message and closes the loading
                    // dialog.
                    ToastUtils.showShort(json.getMsg());
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Requests an SMS code for the number and shows the reply's msg field on success. The
     * countdown in clickSendCode is started whatever this request returns.
     */
    private void sendCode(String mobile) {
        Api.sendCodeByRegister(mobile, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);

                showToastMsg(ApiUtils.getJsonObj2(s).getString("msg"));
            }
        });
    }

}
