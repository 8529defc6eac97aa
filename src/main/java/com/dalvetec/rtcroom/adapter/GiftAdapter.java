/*
 * Binds each gift as a single image, loaded from its img value through BGViewUtil.
 */
package com.dalvetec.rtcroom.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.UserGiftData;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<UserGiftData, BaseViewHolder> {

    public GiftAdapter(@Nullable List<UserGiftData> data) {
        super(R.layout.item_user_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGiftData item) {
        BGViewUtil.loadImg(item.getImg(), helper.getView(R.id.iv_gift));
    }
}
