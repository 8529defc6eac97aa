/*
 * Confirms a request to join the mic in a room and sends it to the server. When coin is positive,
 * the dialog shows the per-minute rose cost. The left button only closes the dialog, and the right
 * one calls applyLinkMic. On code 1 the dialog closes. On code 10002 the recharge web page opens
 * and the dialog stays up. Any other code shows the server's message as a toast.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.dialog.BGDialogBase;
import com.dalvetec.voice.drawable.BGDrawable;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.modle.ConfigModel;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyEnterPrivateRoomDialog extends BGDialogBase implements View.OnClickListener {
    private Context        mContext;
    /**
     * Per-minute cost shown to the user; zero or less hides the cost line.
     */
    private int            coin;
    private int            roomId;
    private TextView       mTvDes;
    private TextView       mTvLeft;
    private TextView       mTvRight;

    public ApplyEnterPrivateRoomDialog(@NonNull Context context, int roomId, int coin) {
        super(context);
        mContext = context;
        this.coin = coin;
        this.roomId = roomId;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_apply_enter_private_room);
        // Outside taps don't close it, so the dialog ends only through its buttons or a successful
        // request.
        setCanceledOnTouchOutside(false);
        // White background with all corners rounded by 10.
        BGViewUtil.setBackgroundDrawable(getContentView(), new BGDrawable().color(Color.WHITE).cornerAll(10));
        padding(50, 0, 50, 0);
        initView();
    }

    private void initView() {

        mTvDes = findViewById(R.id.tv_des);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        if (coin > 0) {
            mTvDes.setVisibility(View.VISIBLE);
            mTvDes.setText("(上台将消耗" + coin + "玫瑰/分钟)");
        } else {
            // INVISIBLE rather than GONE keeps the cost line's space, so the layout height does
            // not change between the free and paid cases.
            mTvDes.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                applyWheat();
                break;
        }
    }

    /**
     * Sends the mic application for roomId; the response code decides between closing, recharging
     * and showing an error.
     */
    private void applyWheat() {
        Api.applyLinkMic(roomId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase info = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (info.getCode() == 1) {
                    dismiss();
                } else if(info.getCode()==10002){
                    WebViewActivity.openH5Activity(mContext,true, CuckooApplication.getInstances().getString(R.string.coin_name), ConfigModel.getInitData().getApp_h5().getRecharge_url());
                } else {
                    ToastUtils.showShort( info.getMsg() );
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or parse failures show the exception message as a toast and keep the
                // dialog open.
                super.onError(call, response, e);
                ToastUtils.showShort( e.getMessage() );
            }
        });
    }
}
