/*
 * Shows an incoming red packet with its type and its sender's nickname, and lets the user claim it
 * with one tap. The tap calls Api.getRedEnvelope with the packet's id. On success a toast shows
 * the amount, otherwise it shows the server's message, and the dialog closes either way. Touching
 * outside does not close the dialog, and show arms a 60000 ms dismiss runnable before displaying
 * it.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.json.JsonReceiveRedPacket;
import com.dalvetec.rtcroom.msg.CustomMsgRedPacket;
import com.dalvetec.voice.dialog.BGDialogBase;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class ReceiveRedPacketDialog extends BGDialogBase implements View.OnClickListener{

    /**
     * Package-private so that ReceiveRedPacketDialog_ViewBinding can assign it.
     */
    @BindView(R.id.tv_red_packet_type)
    TextView tvRedPacketType;
    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    private Activity mActivity;
    private CustomMsgRedPacket msg;

    public ReceiveRedPacketDialog(@NonNull Activity context, CustomMsgRedPacket msg) {
        super(context);
        mActivity = context;
        this.msg = msg;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_receive_red_packet);
        setCanceledOnTouchOutside(false);
        padding(0,0,0, 0);
        initView();
    }

    private void initView() {
        // Type 1 selects the all_red_packet string, and any other type selects gest_red_packet.
        if (msg.getRed_envelope().getType() == 1){
            tvRedPacketType.setText(mActivity.getString(R.string.all_red_packet));
        }else {
            tvRedPacketType.setText(mActivity.getString(R.string.gest_red_packet));
        }
        tvSenderName.setText("["+msg.getUser().getUser_nickname()+"]");
    }

    private void getRedPacket() {
        // dismiss is called only from onSuccess, so if the request fails the dialog stays open
        // until the user closes it or the dismiss runnable fires.
        Api.getRedEnvelope(msg.getRed_envelope().getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonReceiveRedPacket json = JsonReceiveRedPacket.getJsonObj(s, JsonReceiveRedPacket.class);
                if (json.isOk()){
                    // The amount from the response fills the placeholder in the
                    // get_red_packet_success format string.
                    ToastUtils.showShort(String.format(getContext().getString(R.string.get_red_packet_success), json.getMoney()));
                } else{
                    ToastUtils.showShort(json.getMsg());
                }
                dismiss();
            }
        });
    }

    @OnClick(R.id.ll_red_packet)
    public void onViewClicked() {
        getRedPacket();
    }

    @Override
    public void show() {
        // The dismiss runnable is started before super.show().
        startDismissRunnable(60000);
        super.show();
    }
}
