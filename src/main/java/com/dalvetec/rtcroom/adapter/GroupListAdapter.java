/*
 * Binds group rows with name, avatar, member count with a people suffix, and introduction. Whether
 * the add button shows is fixed by the constructor flag.
 */
package com.dalvetec.rtcroom.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.model.GroupInfoBean;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

/**
 * 群列表
 */

public class GroupListAdapter extends BaseQuickAdapter<GroupInfoBean, BaseViewHolder> {
    private boolean isHiddenBtn;//是否隐藏操作按钮

    public GroupListAdapter(@Nullable List<GroupInfoBean> data, boolean isHiddenBtn) {
        super(R.layout.item_group_list, data);
        this.isHiddenBtn = isHiddenBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean item) {
        //设置文本
        helper.setText(R.id.item_name, item.getName());//名称

        BGViewUtil.loadUserIcon(item.getImg(), helper.getView(R.id.item_avatar));//头像

        //设置文本
        helper.setText(R.id.item_people, item.getSum() + CuckooApplication.getInstances().getString(R.string.people));//人数

        helper.setText(R.id.item_info, item.getIntroduction());//简介
        // When the button is hidden, no child click is registered for ll_add, so the adapter's
        // child-click callback can fire for it only when it is shown.
        if (isHiddenBtn) {
            //隐藏操作按钮
            helper.getView(R.id.ll_add).setVisibility(View.GONE);
        } else {
            //显示操作按钮
            helper.getView(R.id.ll_add).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ll_add);//添加按钮
        }
    }
}
