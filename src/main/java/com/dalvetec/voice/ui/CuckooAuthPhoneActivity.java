/*
 * A screen that binds a mobile number to an account, or changes it, using an SMS verification
 * code. initView reads three intent extras: the isLogin flag, a required UserModel and an optional
 * current number, and the number decides the title and whether a notice shows. The send-code tap
 * checks the number, requests a code and runs a 60-second countdown that keeps the button
 * disabled. Submit checks the inputs, shows a wait dialog and calls the binding API. On success
 * the login flow opens the profile-completion screen and the other flow shows the server message;
 * both then close. onDestroy cancels any running countdown.
 */
package com.dalvetec.voice.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.dalvetec.rtcroom.ui.activity.PerfectRegisterInfoNewActivity;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;

import okhttp3.Call;
import okhttp3.Response;

public class CuckooAuthPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.tv_phone_status)
    TextView tv_phone_status;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * User passed in under "USER_LOGIN_INFO". Its id and token are used only when isLogin is true,
     * and in that case it is forwarded to the next screen.
     */
    private UserModel userModel;
    /**
     * Current bound number from the intent. Null or empty selects bind mode; any other value
     * selects change mode.
     */
    private String nowPhone;
    /**
     * 记录是否是登录的时候绑定手机
     */
    private boolean isLogin = false;
    /**
     * Holds the countdown from the latest send-code tap so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_auth_phone;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initView() {
        isLogin = getIntent().getBooleanExtra("isLogin",false);
        userModel = getIntent().getParcelableExtra("USER_LOGIN_INFO");
        // finish() only schedules the close, so the rest of initView still runs after this toast.
        if (null == userModel) {
            ToastUtils.showShort("用户信息为空");
            finish();
        }
        nowPhone = getIntent().getStringExtra("nowPhone");
        // In change mode the change_phone_notice template is filled through String.format with the
        // current number.
        if (TextUtils.isEmpty(nowPhone)) {
            //绑定手机号
            getTopBar().setTitle(getString(R.string.bind_mobile));
            tv_phone_status.setVisibility(View.GONE);
        }else{
            //修改手机号
            getTopBar().setTitle(R.string.title_change_phone);
            tv_phone_status.setVisibility(View.VISIBLE);
            String notice = String.format(getString(R.string.change_phone_notice),
                    nowPhone);
            tv_phone_status.setText(notice);
        }
        // Submit is wired here and not through @OnClick, so onClick only ever receives the
        // send-code view.
        findViewById(R.id.btn_submit).setOnClickListener(view -> clickSubmit());
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to tv_send_code after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_send_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                clickSendCode();
                break;
        }
    }

    private void clickSubmit(){
        String phone = et_phone.getText().toString();
        String code = ed_code.getText().toString();
        // Only emptiness and an exact length of 11 characters are checked here, unlike the
        // Utils.isMobile check used before sending a code. A 10-digit entry is rejected with a
        // toast.
        if (TextUtils.isEmpty(phone) || phone.length()!=11){
            showToastMsg(getString(R.string.plase_input_correct_mobile));
            return;
        }
        if (TextUtils.isEmpty(code)){
            showToastMsg(getString(R.string.input_send_code));
            return;
        }
        LoadingDialogHelp.showWaitDialog(this);
        // In the login flow the id and token come from the passed-in userModel; otherwise they
        // come from the saved session in SaveData.
        Api.bingingMobile(isLogin?userModel.getUser_id():SaveData.getInstance().getId(),isLogin?userModel.getToken():SaveData.getInstance().getToken(), phone, code, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequestBase json = JsonRequestBase.getJsonObj(s,JsonRequestBase.class);
                LoadingDialogHelp.hideWaitDialog();
                // Only code 1 counts as success. Any other code shows the server message and
                // leaves the screen open so the user can retry.
                if (json.getCode() == 1){
                    if (isLogin){
                        //登录的时候绑定手机号
                        //跳转到完善用户信息页面
                        Intent intent = new Intent(getNowContext(), PerfectRegisterInfoNewActivity.class);
                        intent.putExtra("USER_LOGIN_INFO", userModel);
                        startActivity(intent);
                    }else{
                        ToastUtils.showShort(json.getMsg());
                    }
                    finish();
                }else{
                    ToastUtils.showShort(json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The wait dialog is hidden on both the success and the error path, so it never
                // stays on screen after a reply.
                LoadingDialogHelp.hideWaitDialog();
            }
        });
    }

    private void clickSendCode() {
        // The request is sent asynchronously and the button is disabled at once. It is enabled
        // again only by onFinish, 60 seconds later, even if the request fails.
        if (Utils.isMobile(et_phone.getText().toString())) {
            sendCode(et_phone.getText().toString());
            tv_send_code.setEnabled(false);
            // The total is 60,000 ms with a tick every 1,000 ms. onTick shows whole seconds left
            // by integer division, so 59,500 ms shows "59 S".
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_send_code.setText(millisUntilFinished / 1000 + " S");
                }

                @Override
                public void onFinish() {
                    tv_send_code.setText(getString(R.string.send_code));
                    tv_send_code.setEnabled(true);
                }
            }.start();
        } else {
            showToastMsg(getString(R.string.mobile_login_mobile_error));
        }
    }

    /**
     * 发送验证码方法
     *
     * @param phone
     */
    private void sendCode(String phone) {
        // On success the server's "msg" field is shown whatever the result was. Error handling is
        // left to the JsonCallback base class.
        Api.sendCodeByRegister(phone, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                String msg = ApiUtils.getJsonObj2(s).getString("msg");
                showToastMsg(msg);
            }
        });
    }
}
