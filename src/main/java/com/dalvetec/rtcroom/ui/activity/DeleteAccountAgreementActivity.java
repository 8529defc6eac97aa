/*
 * Shows the account deletion agreement. initView sets up a top bar with a back button and a title,
 * then requestData fetches the agreement behind a wait dialog and renders its HTML into
 * tv_content. The parsed reply is kept in requestObj, which onViewClicked reads to pass its data
 * to DeleteAccountDetailActivity under 'data'. A non-1 code or a failed request closes the screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequestDeleteAccountAgreement;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class DeleteAccountAgreementActivity extends BaseActivity {

    private QMUITopBar qmuiTopBar;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Set only when a reply arrives; the tv_btn handler forwards getData() from it.
     */
    private JsonRequestDeleteAccountAgreement requestObj;

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.qmui_top_bar);
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qmuiTopBar.setTitle("注销协议");
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestData() {
        // The wait dialog is hidden on both the success and error paths below, right after the
        // superclass callback runs.
        LoadingDialogHelp.showWaitTextDialog(DeleteAccountAgreementActivity.this, "获取注销协议中...");
        Api.delAccountAgreement(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return DeleteAccountAgreementActivity.this.getNowContext();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                LoadingDialogHelp.hideWaitDialog();
                requestObj = JsonRequestDeleteAccountAgreement.getJsonObj(result);
                // Code 1 means the agreement was returned. Any other code shows the server message
                // and closes the screen, since there is nothing to display or forward.
                if (requestObj.getCode() == 1) {
                    // Html.fromHtml turns the server's HTML markup into styled text for the
                    // TextView.
                    tv_content.setText(Html.fromHtml(requestObj.getData().getCancellation_content()));
                } else {
                    ToastUtils.showShort(requestObj.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                finish();
            }
        });
    }

    @OnClick({R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                Intent intent = new Intent(this, DeleteAccountDetailActivity.class);
                // The detail screen receives the agreement data object itself, not the rendered
                // text.
                intent.putExtra("data", requestObj.getData());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_delete_account_agree;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void initSet() {
    }
}
