/*
 * Binds payment method rows, each with a name and an icon, and outlines the row at selectPos as
 * selected. onSelect stores the tapped position and rebinds all rows.
 */
package com.dalvetec.rtcroom.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.ChargeDataModel;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class ChargePayTypeListAdapter extends BaseQuickAdapter<ChargeDataModel.DataBean.PayListBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row is selected until onSelect runs.
     */
    private int selectPos = -1;
    private Context mActivity;

    public ChargePayTypeListAdapter(@Nullable List<ChargeDataModel.DataBean.PayListBean> data, Context mActivity) {
        super(R.layout.item_charge_pay_type, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeDataModel.DataBean.PayListBean item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getPay_name());
        BGViewUtil.loadImg(item.getIcon(),helper.getView(R.id.iv_type));//设置图片
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        final int adapterPosition = helper.getAdapterPosition();
        // Both branches set the background because a recycled holder may still carry the selected
        // outline from another row.
        if (selectPos == adapterPosition) {
            linearLayout.setBackgroundResource(R.drawable.btn_charge_selected_line_r10);
        } else {
            linearLayout.setBackgroundResource(R.drawable.btn_charge_unselect_line_r10);
        }
    }

    /**
     * Rebinds every row so the old selection loses its outline and the new one gains it.
     */
    public void onSelect(int position) {
        this.selectPos = position;
        notifyDataSetChanged();
    }

}
