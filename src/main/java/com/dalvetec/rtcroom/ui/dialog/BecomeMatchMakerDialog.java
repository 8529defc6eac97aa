/*
 * Presents a fixed 290 by 271 dp prompt about becoming a matchmaker. The left button closes it.
 * The right button opens the application web page from the app config and then closes it. A
 * separate server request method starts the success screen when the response is OK and shows the
 * server message otherwise.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.json.JsonMatchMakerUp;
import com.dalvetec.rtcroom.ui.activity.BecomeMatchMakerSuccessActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.dialog.BGDialogBase;
import com.dalvetec.voice.modle.ConfigModel;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @descrip 成为媒婆
 */
public class BecomeMatchMakerDialog extends BGDialogBase implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvRight;
    private Activity mActivity;

    public BecomeMatchMakerDialog(@NonNull Activity activity) {
        super(activity);
        mActivity = activity;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_become_match_maker);
        // Only the buttons close the dialog; outside taps are ignored.
        setCanceledOnTouchOutside(false);
        // Sizes go through dp2px so the dialog keeps the same physical size on every screen
        // density.
        setWidth(SDViewUtil.dp2px(290));
        setHeight(SDViewUtil.dp2px(271));
        padding(0, 0, 0, 0);
        initView();
    }

    private void initView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                // The page opens with an empty title before the dialog dismisses, so the web
                // screen appears as this prompt goes away.
                WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getApplyFor_url());
                dismiss();
                break;
        }
    }

    /**
     * On an OK response it opens the success screen with the stored activity and dismisses.
     * Otherwise it toasts the server message and stays open.
     */
    private void requestBecomeMatchMaker() {
        Api.requestBecomeMatchMaker(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonMatchMakerUp info = JsonMatchMakerUp.getJsonObj(s, JsonMatchMakerUp.class);
                if (info.isOk()) {
                    BecomeMatchMakerSuccessActivity.start(mActivity);
                    dismiss();
                } else {
                    ToastUtils.showShort(info.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shows the exception message and leaves the dialog open.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
