/*
 * Binds group members as small icons, each row showing only the member's avatar loaded through
 * BGViewUtil.loadUserIcon.
 */
package com.dalvetec.rtcroom.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

/**
 * 群列表的群成员小头像
 */
public class GroupPageMemberIconListAdapter extends BaseQuickAdapter<BaseUserData, BaseViewHolder> {

    public GroupPageMemberIconListAdapter(@Nullable List<BaseUserData> data) {
        super(R.layout.item_group_page_member_icon_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseUserData item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.item_avatar));//头像
    }
}
