/*
 * Shows whether a phone is bound and whether real-name verification is done, and opens the
 * matching screen when a row is tapped. requestData runs on every resume, fetches the status and
 * updates both labels. A row whose step is finished or pending is made non-clickable, so the click
 * handler is reached only for steps still to do. hasTopBar returns true, and initView sets the
 * title on the bar from getTopBar.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequestIsBindMobile;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.CuckooAuthPhoneActivity;
import com.dalvetec.voice.ui.live.OtherActivity;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class CuckooAccountSecureActivity extends BaseActivity {

    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.tv_mobile_status)
    TextView tv_mobile_status;
    @BindView(R.id.tv_user_info_status)
    TextView tv_user_info_status;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_account_secure;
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
    protected void initSet() {

    }

    @Override
    protected void initView() {
        getTopBar().setTitle(R.string.activity_cuckoo_account_secure);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on each resume shows the result of the phone or verification screen once the
        // user returns.
        requestData();
    }

    private void requestData() {
        // No wait dialog is shown, and this callback overrides only onSuccess.
        Api.isBingingMobile(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequestIsBindMobile jsonObj = JsonRequestIsBindMobile.getJsonObj(s);
                // A code other than 1 shows the server message and leaves both labels and row
                // states unchanged.
                if(jsonObj.getCode() == 1){
                    // A bound phone is shown unmasked here, and its row stops accepting taps.
                    if(jsonObj.getIs_binding_mobile() == 1){
                        tv_mobile_status.setText(jsonObj.getMobile());
                        ll_mobile.setClickable(false);
                    }else{
                        tv_mobile_status.setText(getString(R.string.not_bind));
                    }
                    // Values 1 (verified) and 0 (applying) both disable the row. Any other value
                    // shows the needs-verification text and leaves the row clickable.
                    if(jsonObj.getIs_auth() == 1){
                        tv_user_info_status.setText(getString(R.string.auth_complete));
                        ll_user_info.setClickable(false);
                    }else if(jsonObj.getIs_auth() == 0){
                        tv_user_info_status.setText(getString(R.string.applying));
                        ll_user_info.setClickable(false);
                    } else{
                        tv_user_info_status.setText(getString(R.string.auth_status_need));
                    }
                }else{
                    ToastUtils.showShort(jsonObj.getMsg());
                }

            }
        });
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    @OnClick(value = {R.id.ll_mobile,R.id.ll_user_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mobile:
                // Only the saved login info is passed. Unlike the link screen, no current number
                // is sent.
                startActivity(new Intent(this,CuckooAuthPhoneActivity.class).putExtra("USER_LOGIN_INFO", SaveData.getInstance().getUserInfo()));
                break;
            case R.id.ll_user_info:
                // The real-name flow is opened through OtherActivity with the REAL_AUTH type.
                OtherActivity.start(this, OtherActivity.Type.REAL_AUTH);
                break;
        }
    }
}
