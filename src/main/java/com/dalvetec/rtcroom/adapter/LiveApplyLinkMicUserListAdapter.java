/*
 * Shows users who have applied to join the mic, one row each with nickname, avatar, profile
 * summary and a single status button. The integer status chooses the button's text and background:
 * 1 shows the matching label and 0 shows the receive-application label. Button taps are forwarded
 * through the base adapter's child-click mechanism.
 */
package com.dalvetec.rtcroom.adapter;


import androidx.annotation.Nullable;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.json.JsonGetApplyLinkMicUerList;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class LiveApplyLinkMicUserListAdapter extends BaseQuickAdapter<JsonGetApplyLinkMicUerList.ListBean, BaseViewHolder> {
    public LiveApplyLinkMicUserListAdapter(@Nullable List<JsonGetApplyLinkMicUerList.ListBean> data) {
        super(R.layout.item_apply_link_mic_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonGetApplyLinkMicUerList.ListBean item) {
        helper.setText(R.id.item_tv_nick_name, item.getUser_nickname());
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.item_tv_avatar));
        UserDefaultInfoView userDefaultInfoView = helper.getView(R.id.user_default_view);
        userDefaultInfoView.setView(item.getProvince(), item.getCity(), item.getAge(),  item.getSex(), item.getIs_vip());

        // Only statuses 1 and 0 are handled. Any other value leaves the text and background that
        // the recycled row last showed.
        if (item.getStatus() == 1) {
            helper.setText(R.id.btn_status, CuckooApplication.getInstances().getString(R.string.matching));
            helper.getView(R.id.btn_status).setBackgroundResource(R.drawable.bg_orang_btn);
        } else if (item.getStatus() == 0) {
            helper.setText(R.id.btn_status, mContext.getString(R.string.receive_apply));
            helper.getView(R.id.btn_status).setBackgroundResource(R.drawable.bg_yellow_btn);
        }

        // The listener is registered whatever the status, so the host decides what a tap means for
        // each status.
        helper.addOnClickListener(R.id.btn_status);

    }
}
