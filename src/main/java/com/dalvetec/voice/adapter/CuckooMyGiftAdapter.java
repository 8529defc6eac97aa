/*
 * Binds a user's owned gifts: icon, name, coin value, owned count prefixed with "×", and a
 * selected or unselected background depending on whether is_select equals 1.
 */
package com.dalvetec.voice.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.modle.GiftModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CuckooMyGiftAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {

    public CuckooMyGiftAdapter(@Nullable List<GiftModel> data) {
        super(R.layout.item_my_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {

        Utils.loadHttpImg(item.getImg(), helper.getView(R.id.item_iv_icon));
        helper.setText(R.id.item_tv_name, item.getName());
        helper.setText(R.id.item_tv_coin_num, item.getCoin());
        // A giftnum of 5 shows "×5", with the value concatenated as it is.
        helper.setText(R.id.item_tv_num, "×" + item.getGiftnum());
        // Any is_select value other than 1 shows the unselected background.
        if (item.getIs_select() == 1) {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.bg_select_gift);
        } else {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.bg_unselect_gift);
        }

    }

}
