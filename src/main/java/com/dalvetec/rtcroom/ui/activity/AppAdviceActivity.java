/*
 * Sends the user's written feedback for a room to the server. initData reads the room id from the
 * launching intent, and the send button calls doSubmit. doSubmit checks the text and posts it with
 * Api.doSendAdvice. The screen closes only when the server's JSON reply reports success; otherwise
 * the reply's message or the network error is shown as a toast.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.voice.json.JsonRequestBase;
import com.lzy.okgo.callback.StringCallback;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class AppAdviceActivity extends BaseActivity {

    // 房间id
    public static final String ROOM_ID = "ROOM_ID";

    @BindView(R.id.edit_text)
    MaterialEditText editText;

    private int roomId;
    private String content;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_app_advice;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(R.string.activity_app_advice_title);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initData() {
        roomId = getIntent().getIntExtra(ROOM_ID, 0);
    }

    @OnClick(R.id.send_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.send_btn:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        content = editText.getText().toString();

        // Null or zero-length text stops here with a toast and sends no request; text made only of
        // spaces is not empty and is sent.
        if (TextUtils.isEmpty(content)) {
            showToastMsg(getString(R.string.des_content_not_empty));
            return;
        }

        Api.doSendAdvice(roomId, content, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply body is parsed into JsonRequestBase; a success status closes the
                // screen, while any other status keeps the typed text in place so the user can
                // send again.
                JsonRequestBase requestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (requestBase.isOk()) {
                    finish();
                } else {
                    ToastUtils.showShort(requestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
