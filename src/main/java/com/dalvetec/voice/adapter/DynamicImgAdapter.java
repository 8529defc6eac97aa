/*
 * Shows each thumbnail URL of one dynamic post as an image cell, backed directly by the model's
 * thumbnail list.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.modle.DynamicListModel;

/**
 * 功能：动态的图片九宫格
 */
public class DynamicImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicImgAdapter(Context context, DynamicListModel data) {
        super(R.layout.item_dynamic_img, data.getThumbnail_picture());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Relative paths are completed with the server address by Utils before Glide loads them.
        Utils.loadHttpImg(item, helper.getView(R.id.iv_img));
    }
}
