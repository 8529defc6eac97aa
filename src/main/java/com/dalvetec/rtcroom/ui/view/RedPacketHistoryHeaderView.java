/*
 * Header for a red packet history list that shows the current user's avatar and a summary of
 * either packets sent or packets received. init() inflates header_red_packet_history, binds the
 * views and loads the avatar from the stored user info. setSendData and setGetData each show their
 * own panel, hide the other and fill the shared name and coin labels, so whichever is called last
 * decides what is shown.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvetec.rtcroom.json.JsonRequestReceiveRedPacketHistory;
import com.dalvetec.rtcroom.json.JsonRequestSendRedPacketHistory;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketHistoryHeaderView extends FrameLayout {


    @BindView(R.id.im_avater)
    CircleImageView imAvater;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_coin)
    TextView tvTotalCoin;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.tv_red_packet_num)
    TextView tvRedPacketNum;
    @BindView(R.id.tv_luck)
    TextView tvLuck;
    @BindView(R.id.ll_get)
    LinearLayout llGet;
    /**
     * Count label for the send panel; the receive panel uses tvRedPacketNum instead.
     */
    @BindView(R.id.tv_send_count)
    TextView tv_send_count;

    public RedPacketHistoryHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public RedPacketHistoryHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketHistoryHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The avatar is loaded only here, so it is not refreshed if the stored user info changes
     * later.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_red_packet_history, null, false);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        // SaveData must already hold user info when this view is built.
        BGViewUtil.loadImg(SaveData.getInstance().getUserInfo().getAvatar(), imAvater);
    }

    public void setSendData(JsonRequestSendRedPacketHistory.DataBean data) {
        llSend.setVisibility(VISIBLE);
        llGet.setVisibility(GONE);
        // The name label is the user_send_count format string with the current nickname filled in.
        tvName.setText(String.format(getContext().getString(R.string.user_send_count), SaveData.getInstance().getUserInfo().getUser_nickname()));
        // The coin_unit string is appended directly to the number, with no separator added here.
        tvTotalCoin.setText(data.getCoin() + getContext().getString(R.string.coin_unit));
        tv_send_count.setText(data.getCount());

    }

    public void setGetData(JsonRequestReceiveRedPacketHistory.DataBean data) {
        llSend.setVisibility(GONE);
        llGet.setVisibility(VISIBLE);
        // Receive mode uses the user_get_count format for the label and the profit field for the
        // total.
        tvName.setText(String.format(getContext().getString(R.string.user_get_count), SaveData.getInstance().getUserInfo().getUser_nickname()));
        tvTotalCoin.setText(data.getProfit() + getContext().getString(R.string.coin_unit));
        tvRedPacketNum.setText(data.getCount());
        tvLuck.setText(data.getIs_solidifying());
    }
}
