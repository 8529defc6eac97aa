/*
 * Presents a blocking agreement prompt whose text comes from the initial configuration as HTML,
 * with links that open the privacy policy and service terms pages. Either answer records in the
 * private "login" preferences that the prompt was shown, then reports the choice through
 * AgreeDialogCallback and dismisses the dialog. Declining also finishes the host activity.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.voice.dialog.BGDialogBase;
import com.dalvetec.voice.modle.ConfigModel;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.yiyuan.xiangqin.R;

public class LoginAgreeDialog extends BGDialogBase implements View.OnClickListener {

    /**
     * Receives the user's answer. It must be non-null, because both buttons call it.
     */
    private AgreeDialogCallback callback;
    private SharedPreferences mPreferences;
    /**
     * Kept as an Activity so that declining can finish it.
     */
    private Activity mContext;

    private TextView mTvDes;
    private TextView mTvLeft;
    private TextView mTvRight;

    public LoginAgreeDialog(@NonNull Activity context, AgreeDialogCallback callback) {
        super(context);
        this.callback = callback;
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_login_agree);

        // Neither outside taps nor the back key close the dialog, so the two buttons are the only
        // way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        padding(50, 0, 50, 0);
        mPreferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        mTvDes = findViewById(R.id.tv_des);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
        findViewById(R.id.terms_of_service).setOnClickListener(this);
        // The configuration's registration tips are parsed as HTML, so markup in that text is
        // shown as formatting.
        mTvDes.setText(Html.fromHtml(ConfigModel.getInitData().getRegistration_tips()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_policy://隐私协议
                WebViewActivity.openH5Activity(getContext(), false, "用户隐私政策",
                        ConfigModel.getInitData().getApp_h5().getPrivate_clause_url());
                break;
            case R.id.terms_of_service://服务协议
                WebViewActivity.openH5Activity(getContext(), false, mContext.getString(R.string.terms_of_service),
                        ConfigModel.getInitData().getApp_h5().getService_agreement_url());
                break;
            case R.id.tv_left://取消
                // The flag is written before the callback and the dismissal, so it is recorded for
                // either choice.
                SharedPreferenceUtils.putData(mPreferences, "login_agree_dialog_showed", true);
                callback.onSelect(false);
                dismiss();
                // Declining finishes the host activity after the callback has run and the dialog
                // is dismissed.
                mContext.finish();
                break;
            case R.id.tv_right://确定

                SharedPreferenceUtils.putData(mPreferences, "login_agree_dialog_showed", true);
                callback.onSelect(true);
                dismiss();
                break;
        }
    }

    /**
     * Single result method: true when the user accepts, false when the user declines.
     */
    public interface AgreeDialogCallback {
        void onSelect(boolean confirm);
    }
}
