/*
 * Binds payment-method rows, each with a name and an icon loaded from a URL, and ticks the
 * checkbox only on the row at the selected position.
 */
package com.dalvetec.voice.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.modle.PayMenuModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功能：充值菜单
 */
public class PayMenuAdapter extends BaseQuickAdapter<PayMenuModel, BaseViewHolder> {
    /**
     * -1 means no row is selected, so every checkbox starts unchecked.
     */
    private int selectPos = -1;

    public PayMenuAdapter(@Nullable List<PayMenuModel> data) {
        super(R.layout.item_pay_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMenuModel item) {
        helper.setText(R.id.tv_name, item.getPay_name());
        Utils.loadHttpImg(item.getIcon(), helper.getView(R.id.iv_pay_icon));
        // Both branches set the checkbox, so a recycled row never keeps a tick from another
        // position.
        if (selectPos == helper.getPosition()) {
            helper.setChecked(R.id.cb_check, true);
        } else {
            helper.setChecked(R.id.cb_check, false);
        }
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        // Rebinds every row so the previously ticked row clears too.
        notifyDataSetChanged();
    }
}
