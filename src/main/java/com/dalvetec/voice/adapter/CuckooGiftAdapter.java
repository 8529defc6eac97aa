/*
 * Binds gift picker cells: icon, name, coin price, a selected or unselected background from
 * is_select, a couple label and a new badge.
 */
package com.dalvetec.voice.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CuckooGiftAdapter extends BaseQuickAdapter<LiveGetGift.DataBean, BaseViewHolder> {

    public CuckooGiftAdapter(@Nullable List<LiveGetGift.DataBean> data) {
        super(R.layout.item_live_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGetGift.DataBean item) {

        Utils.loadHttpImg(item.getImg(), helper.getView(R.id.item_iv_icon));
        helper.setText(R.id.item_tv_name, item.getName());
        helper.setText(R.id.item_tv_coin_num, item.getCoin());

        // Only is_select 1 counts as selected, and any other value shows the unselected
        // background.
        if (item.getIs_select() == 1) {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.bg_select_gift);
        } else {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.bg_unselect_gift);
        }

        // The label is visible only when is_couples_mark is 1. Its text is set for couples_type 1
        // or 2 and left unchanged for any other value.
        if(item.getIs_couples_mark()==1){
            helper.setVisible(R.id.tv_is_couple,true);
            if(item.getCouples_type()==1){
                // 0 不是情侣 1普通情侣 2白金情侣

                helper.setText(R.id.tv_is_couple,"普通情侣");
            }else if(item.getCouples_type()==2){

                helper.setText(R.id.tv_is_couple,"白金情侣");
            }

        } else {
            helper.setVisible(R.id.tv_is_couple,false);
        }
        // is_new 1 shows the new badge, and anything else hides it.
        if(item.getIs_new()==1){
            helper.setVisible(R.id.iv_new,true);

        } else {
            helper.setVisible(R.id.iv_new,false);
        }

    }

}
