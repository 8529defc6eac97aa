/*
 * Renders invitable users as rows with avatar, nickname and profile summary, and switches each row
 * between an invite button and a room-status label. The room_type string decides which one shows:
 * an empty value or "0" shows the button, and any other value shows a label. Taps on the button
 * reach the host through the base adapter's child-click listener.
 */
package com.dalvetec.rtcroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

/**
 * 邀请用户列表
 */
public class InviteUserListAdapter extends BaseQuickAdapter<BaseUserData, BaseViewHolder> {

    public InviteUserListAdapter(@Nullable List<BaseUserData> data) {
        super(R.layout.item_invite_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseUserData item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.im_img));
        helper.setText(R.id.tv_name, item.getUser_nickname());
        UserDefaultInfoView userDefaultInfoView = helper.getView(R.id.user_default_view);
        // The longer setView overload also receives room type and online state. The fifth argument
        // is the literal text "null" and the last is 0.
        userDefaultInfoView.setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(), "null",item.getRoom_type(),item.getIs_online(),0);
        // Both branches set the visibility of both views because a recycled row keeps whatever
        // state its previous item left behind.
        if (TextUtils.isEmpty(item.getRoom_type()) || item.getRoom_type().equals("0")) {
            helper.getView(R.id.tv_room_type).setVisibility(View.GONE);
            helper.getView(R.id.ll_add).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_btn, mContext.getString(R.string.invite));
        } else {
            helper.getView(R.id.tv_room_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_add).setVisibility(View.GONE);
            // Types "1" and "2" show the matching label. Any other non-empty value that is not
            // "0", for example "3", shows the friend-making label.
            if ("1".equals(item.getRoom_type()) || "2".equals(item.getRoom_type())) {
                ((TextView) helper.getView(R.id.tv_room_type)).setText(mContext.getString(R.string.matching));
            }else {
                ((TextView) helper.getView(R.id.tv_room_type)).setText(mContext.getString(R.string.friend_making));
            }
        }
        // The listener is registered on every bind, but a GONE view cannot be tapped, so it only
        // fires for rows in the invite state.
        helper.addOnClickListener(R.id.ll_add);
    }


}
