/*
 * Binds recharge packages: diamond amount, price prefixed with ¥, an optional bonus-card label,
 * and a selected or unselected look driven by selectPos. onSelect stores the tapped position and
 * rebinds all rows, so only that row draws as selected.
 */
package com.dalvetec.rtcroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.ChargeDataModel;
import com.dalvetec.voice.manage.SaveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class ChargeRuleListAdapter extends BaseQuickAdapter<ChargeDataModel.DataBean.ListBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no package is highlighted until onSelect runs.
     */
    private int selectPos = -1;
    private Context mActivity;

    public ChargeRuleListAdapter(@Nullable List<ChargeDataModel.DataBean.ListBean> data, Context mActivity) {
        super(R.layout.item_charge_rule, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeDataModel.DataBean.ListBean item) {
        TextView tvCard = helper.getView(R.id.tv_card);
        // The bonus-card label shows only when the package grants cards and the signed-in user's
        // sex is 1. SaveData's user info must be non-null here. INVISIBLE rather than GONE keeps
        // the row layout the same either way.
        if (item.getXq_card() > 0 && SaveData.getInstance().getUserInfo().getSex()==1) {
            tvCard.setVisibility(View.VISIBLE);
            tvCard.setText("赠送相亲卡×"+item.getXq_card());
        } else {
            tvCard.setVisibility(View.INVISIBLE);
        }
        TextView tvDiamonds = helper.getView(R.id.tv_diamonds);//钻石
        TextView tvMoney = helper.getView(R.id.tv_money);//￥金额
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        final int adapterPosition = helper.getAdapterPosition();
        tvMoney.setText("¥ " + item.getMoney());
        tvDiamonds.setText(item.getCoin());
        // Selected rows get the highlight color on both texts. Unselected rows get white diamonds
        // and a dimmer price, and every bind resets these so recycled holders don't keep an old
        // color.
        if (selectPos == adapterPosition) {
            linearLayout.setBackgroundResource(R.drawable.btn_charge_selected_line_r10);
            tvDiamonds.setTextColor(mActivity.getResources().getColor(R.color.wish_gift_select_color));
            tvMoney.setTextColor(mActivity.getResources().getColor(R.color.wish_gift_select_color));
        } else {
            linearLayout.setBackgroundResource(R.drawable.btn_charge_unselect_line_r10);
            tvMoney.setTextColor(mActivity.getResources().getColor(R.color.white40));
            tvDiamonds.setTextColor(mActivity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Rebinds every row so the previous selection returns to the unselected look.
     */
    public void onSelect(int position) {
        this.selectPos = position;
        notifyDataSetChanged();
    }

}
