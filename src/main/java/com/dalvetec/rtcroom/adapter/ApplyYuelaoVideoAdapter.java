/*
 * Binds video rows with a cover image, a title, a duration label and a watched or unwatched badge.
 */
package com.dalvetec.rtcroom.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.model.ApplyYuelaoVideoBean;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

/**
 * 月老视频列表
 */
public class ApplyYuelaoVideoAdapter extends BaseQuickAdapter<ApplyYuelaoVideoBean, BaseViewHolder> {

    public ApplyYuelaoVideoAdapter(@Nullable List<ApplyYuelaoVideoBean> data) {
        super(R.layout.item_apply_yuelao_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyYuelaoVideoBean item) {
        BGViewUtil.loadImg(item.getImg(), helper.getView(R.id.iv_video));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, "视频时长：" + item.getTime());
        TextView tvBtn = helper.getView(R.id.tv_btn);
        // Only is_look 1 counts as watched; any other value, such as 0, shows the grey unwatched
        // badge. Both branches set background, text and color because recycled holders keep the
        // previous row's look.
        if (item.getIs_look() == 1) {
            tvBtn.setBackgroundResource(R.drawable.bg_green_btn_r15);
            tvBtn.setText("已观看");
            tvBtn.setTextColor(CuckooApplication.getInstances().getResources().getColor(R.color.white));
        } else {
            tvBtn.setBackgroundResource(R.drawable.bg_grey_btn_r15);
            tvBtn.setText("未观看");
            tvBtn.setTextColor(CuckooApplication.getInstances().getResources().getColor(R.color.color_666666));
        }
    }
}
