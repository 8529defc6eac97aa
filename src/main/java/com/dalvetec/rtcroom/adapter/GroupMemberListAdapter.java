/*
 * Binds group member rows with nickname, avatar and the province, city, age, sex and VIP summary
 * view. A delete button shows only to the group owner, on every row except their own.
 */
package com.dalvetec.rtcroom.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberListAdapter extends BaseQuickAdapter<BaseUserData, BaseViewHolder> {
    private boolean isOwner;//是否为群主

    public GroupMemberListAdapter(@Nullable List<BaseUserData> data, boolean isOwner) {
        super(R.layout.item_group_member, data);
        this.isOwner = isOwner;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseUserData item) {
        //设置文本
        helper.setText(R.id.item_name, item.getUser_nickname());//名称

        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.item_avatar));//头像

        UserDefaultInfoView userDefaultInfoView = helper.getView(R.id.user_default_view);//用户右下角信息

        userDefaultInfoView.setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(),item.getIs_vip());

        // item.getId() must be non-null, since equals is called on it. The owner's own row
        // compares equal to the SaveData id and so never shows delete.
        if (isOwner && !item.getId().equals(SaveData.getInstance().getId())) {
            //我是群主，显示删除按钮
            helper.getView(R.id.ll_delete).setVisibility(View.VISIBLE);
        } else {
            //我不是群主，隐藏删除按钮
            helper.getView(R.id.ll_delete).setVisibility(View.GONE);
        }
        // Registered on every row, including rows where the button is GONE; a GONE view takes no
        // taps, so clicks come only from visible buttons.
        helper.addOnClickListener(R.id.ll_delete);//删除按钮
    }
}
