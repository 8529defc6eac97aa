/*
 * Binds each received red-packet record to one row of the red_packet_history_item layout, showing
 * the nickname, the creation day as month-day, and the profit followed by a unit string. The base
 * adapter calls convert once for each row it binds.
 */
package com.dalvetec.rtcroom.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.dalvetec.rtcroom.json.JsonRequestReceiveRedPacketHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RecyclerReceiveRedPacketHistoryAdapter extends BaseQuickAdapter<JsonRequestReceiveRedPacketHistory.DataBean.RedEnvelopeBean, BaseViewHolder> {

    private Context context;

    public RecyclerReceiveRedPacketHistoryAdapter(@Nullable List<JsonRequestReceiveRedPacketHistory.DataBean.RedEnvelopeBean> data, Context context) {
        super(R.layout.red_packet_history_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonRequestReceiveRedPacketHistory.DataBean.RedEnvelopeBean item) {
        // create_time is treated as seconds and multiplied by 1000L to get the milliseconds
        // TimeUtils expects, so 90 becomes 90000. The long literal makes the product a long, so it
        // does not overflow int range. A new "MM-dd" formatter is built in the default locale on
        // every bind.
        helper.setText(R.id.tv_type, item.getUser_nickname())
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getCreate_time() * 1000L, new SimpleDateFormat("MM-dd", Locale.getDefault())))
                .setText(R.id.tv_num, item.getProfit() + context.getString(R.string.follows_num));
    }
}
