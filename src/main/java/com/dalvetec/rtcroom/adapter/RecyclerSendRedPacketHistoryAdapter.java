/*
 * Fills the red_packet_history_item layout with one sent red-packet record: a type label, a status
 * label, the send day as month-day, and the coin amount followed by a unit string. The
 * received-history adapter uses the same layout, but this one also writes tv_status, so every bind
 * makes that view visible before setting its text.
 */
package com.dalvetec.rtcroom.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.dalvetec.rtcroom.json.JsonRequestSendRedPacketHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RecyclerSendRedPacketHistoryAdapter extends BaseQuickAdapter<JsonRequestSendRedPacketHistory.DataBean.RedEnvelopeBean, BaseViewHolder> {

    private Context context;

    public RecyclerSendRedPacketHistoryAdapter(@Nullable List<JsonRequestSendRedPacketHistory.DataBean.RedEnvelopeBean> data, Context context) {
        super(R.layout.red_packet_history_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonRequestSendRedPacketHistory.DataBean.RedEnvelopeBean item) {
        // The status view is made visible on every bind because a status is always written into
        // it.
        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        // Only type 1 gets the all_red_packet label, and any other type gets gest_red_packet. Only
        // status 2 reads finished, and every other status reads receiving. addtime is treated as
        // seconds and scaled by 1000L, so 60 becomes 60000 ms.
        helper.setText(R.id.tv_type, item.getType() == 1 ? context.getString(R.string.all_red_packet) : context.getString(R.string.gest_red_packet))
                .setText(R.id.tv_status, item.getStatus() == 2 ? context.getString(R.string.finished) : context.getString(R.string.receiving))
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getAddtime() * 1000L, new SimpleDateFormat("MM-dd", Locale.getDefault())))
                .setText(R.id.tv_num, item.getCoin() + context.getString(R.string.follows_num));

    }
}
