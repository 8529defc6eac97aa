/*
 * Renders each red-packet detail entry as an avatar, a nickname, and a profit followed by the
 * coin_unit string. The Context comes from the base adapter's mContext, so the constructor takes
 * only the data list.
 */
package com.dalvetec.rtcroom.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.json.JsonRedPacketDetail;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class RedPacketDetailListAdapter  extends BaseQuickAdapter<JsonRedPacketDetail.DataBean.RedEnvelopeBean, BaseViewHolder> {

    public RedPacketDetailListAdapter(@Nullable List<JsonRedPacketDetail.DataBean.RedEnvelopeBean> data) {
        super(R.layout.item_red_packet_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonRedPacketDetail.DataBean.RedEnvelopeBean item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.im_img));
        helper.setText(R.id.tv_name, item.getUser_nickname());
        helper.setText(R.id.tv_num, item.getProfit() + mContext.getString(R.string.coin_unit));
        // tv_btn is shown only when is_solidifying equals 1. Every other value sets it INVISIBLE,
        // which keeps its space in the row and also hides a button left visible by a recycled row.
        if(item.getIs_solidifying() == 1){
            helper.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_btn).setVisibility(View.INVISIBLE);
        }
    }
}
