/*
 * Binds each guardian entry from the user-info response into an item_user_base row showing avatar,
 * nickname and the shared profile summary view. The list goes straight to the BaseQuickAdapter
 * base class, which calls convert once for each row it binds.
 */
package com.dalvetec.rtcroom.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.json.JsonGetUserInfo;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

/**
 * 守护用户列表
 */
public class GuardianUserListAdapter extends BaseQuickAdapter<JsonGetUserInfo.DataBean.GuardianListBean, BaseViewHolder> {

    public GuardianUserListAdapter(@Nullable List<JsonGetUserInfo.DataBean.GuardianListBean> data) {
        super(R.layout.item_user_base, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonGetUserInfo.DataBean.GuardianListBean item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.im_img));
        UserDefaultInfoView userDefaultInfoView = helper.getView(R.id.user_default_view);
        // The five-argument setView fills location, age, sex and VIP flag in one call.
        userDefaultInfoView.setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(), item.getIs_vip());
        helper.setText(R.id.tv_name, item.getUser_nickname());



    }
}
