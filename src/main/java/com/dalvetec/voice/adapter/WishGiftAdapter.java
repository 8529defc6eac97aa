/*
 * Binds wish-gift rows with icon, name and coin price, and gives the row at the selected adapter
 * position a different background.
 */
package com.dalvetec.voice.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WishGiftAdapter extends BaseQuickAdapter<LiveGetGift.DataBean, BaseViewHolder> {
    /**
     * -1 means no gift is selected.
     */
    private int selectPos = -1;

    public WishGiftAdapter(@Nullable List<LiveGetGift.DataBean> data) {
        super(R.layout.item_wish_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGetGift.DataBean item) {
        Utils.loadHttpImg(item.getImg(), helper.getView(R.id.item_iv_icon));
        helper.setText(R.id.item_tv_name, item.getName());
        helper.setText(R.id.item_tv_coin_num, item.getCoin());
        // Both branches set a background, so a recycled row never keeps another row's selected
        // look.
        if (selectPos == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.bg_select_wish_gift_num);
        } else {
            helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.bg_unselect_wish_gift_num);
        }
    }

    public void onSelect(int pos) {
        selectPos = pos;
        // Rebinds every row so the old selection loses its highlight.
        notifyDataSetChanged();
    }
}
