/*
 * Final step of account deletion. It checks the typed phone number against the logged-in user's
 * mobile and requests a verification code, with a 60-second countdown before another can be sent.
 * After a confirmation dialog, it sends the phone and code to the delete-account API. A server
 * result code of 1 logs the user out; any other code shows the server message. The timer and
 * dialog are kept in fields so that later clicks and onDestroy act on the current instance.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.api.ApiUtils;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class DeleteAccountSendCodeActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.ed_code)
    EditText ed_code;

    private QMUITopBar qmuiTopBar;
    private ConfirmDialog confirmDialog;
    /**
     * Set only once a code has been requested; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.qmui_top_bar);
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qmuiTopBar.setTitle("账号注销");
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_delete_account_send_code;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no onTick or onFinish runs against the views of a
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @OnClick({R.id.tv_btn, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                clickSubmit();
                break;
            case R.id.tv_send_code:
                clickSendCode();
                break;
        }
    }

    private void clickSendCode() {
        // Utils.isMobile checks the format first. The number must then equal the mobile in the
        // saved user info; on a mismatch the method returns before any request or countdown
        // starts.
        if (Utils.isMobile(et_phone.getText().toString())) {
            if (!et_phone.getText().toString().equals(SaveData.getInstance().getUserInfo().getMobile())) {
                ToastUtils.showShort("您输入的手机号和当前账号不符，请重新输入");
                return;
            }
            sendCode(et_phone.getText().toString());
            // Disabling the button blocks further send requests until onFinish re-enables it, so
            // only one timer runs per countdown.
            tv_send_code.setEnabled(false);

            // Runs for 60000 ms with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates the seconds; for example, 42300 ms remaining
                    // shows "42 S".
                    tv_send_code.setText(millisUntilFinished / 1000 + " S");

                }

                @Override
                public void onFinish() {
                    // Restores the original label and re-enables sending once the full minute has
                    // passed.
                    tv_send_code.setText(getString(R.string.send_code));
                    tv_send_code.setEnabled(true);
                }
            }.start();
        } else {
            showToastMsg(getString(R.string.mobile_login_mobile_error));
        }
    }

    private void sendCode(String mobile) {
        Api.sendCodeByRegister(mobile, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return DeleteAccountSendCodeActivity.this.getNowContext();
            }

            @Override
            public void onSuccess(String t, Call call, Response response) {
                super.onSuccess(t, call, response);
                // Shows the "msg" field of the response JSON as a toast, whatever outcome it
                // reports.
                showToastMsg(ApiUtils.getJsonObj2(t).getString("msg"));
            }
        });
    }

    private void clickSubmit() {
        String phone = et_phone.getText().toString();
        final String code = ed_code.getText().toString();
        // Unlike clickSendCode, this path checks only that the phone is non-empty and exactly 11
        // characters long, then that a code was typed.
        if (TextUtils.isEmpty(phone) || (phone.length() != 11)) {
            showToastMsg(getString(R.string.plase_input_correct_mobile));
            return;
        }
        if(TextUtils.isEmpty(code)) {
            showToastMsg(getString(R.string.input_send_code));
            return;
        }
        // Hides any earlier dialog before the field is replaced, so repeated submits leave just
        // one visible.
        if(confirmDialog!=null){
            confirmDialog.hide();
        }
        confirmDialog = new ConfirmDialog(this)
                .setCancelable(true)
                .setContent("确认注销该账户？")
                .setLeftButton("取消")
                .setRightButton("确定")
                .setRightButtonTextColor(getResources().getColor(R.color.red))
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickRight() {
                        // The wait dialog shows while the request runs and is hidden in both
                        // onSuccess and onError.
                        LoadingDialogHelp.showWaitDialog(DeleteAccountSendCodeActivity.this);
                        Api.deleteAccount(phone, code, new JsonCallback() {
                            @Override
                            public Context getContextToJson() {
                                return DeleteAccountSendCodeActivity.this.getNowContext();
                            }

                            @Override
                            public void onSuccess(String t, Call call, Response response) {
                                super.onSuccess(t, call, response);
                                JsonRequestBase base = JsonRequestBase.getJsonObj(t, JsonRequestBase.class);
                                LoadingDialogHelp.hideWaitDialog();
                                // A code of 1 is the only value treated as success and leads to
                                // logout; every other value just shows the returned message, and
                                // the user stays on this screen.
                                if (base.getCode() == 1) {
                                    LoginUtils.doLoginOut(DeleteAccountSendCodeActivity.this);
                                } else {
                                    ToastUtils.showShort(base.getMsg());
                                }

                            }

                            @Override
                            public void onError(Call call, okhttp3.Response response, Exception e) {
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
    }
}
