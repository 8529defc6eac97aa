/*
 * Binds room tickets with their days remaining, count and a fixed background.
 */
package com.dalvetec.voice.adapter;

import androidx.annotation.Nullable;

import com.dalvetec.voice.R;
import com.dalvetec.voice.modle.RoomTicketModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CuckooMyTicketAdapter extends BaseQuickAdapter<RoomTicketModel, BaseViewHolder> {

    public CuckooMyTicketAdapter(@Nullable List<RoomTicketModel> data) {
        super(R.layout.item_my_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomTicketModel item) {

        // An expiry suffix follows the day count, so a day value of 3 shows 3 and then that
        // suffix. The count uses the same "×" prefix as the gift lists.
        helper.setText(R.id.item_tv_day, item.getDay() + "天后到期");
        helper.setText(R.id.item_tv_num, "×" + item.getSum());
        // Every row uses the unselected background, since this adapter keeps no selection state.
        helper.setBackgroundRes(R.id.ll_gift_bg, R.drawable.bg_unselect_gift);

    }

}
