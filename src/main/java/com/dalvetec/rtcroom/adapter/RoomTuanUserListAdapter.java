/*
 * Shows Tuan room users in item_room_user rows: an avatar, a nickname, and a UserDefaultInfoView
 * fed with city, age and sex. The layout's tv_btn is hidden in every row, and no child clicks are
 * registered, so the rows carry no per-item action.
 */
package com.dalvetec.rtcroom.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.json.JsonGetRoomTuanUserList;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class RoomTuanUserListAdapter extends BaseQuickAdapter<JsonGetRoomTuanUserList.DataBean, BaseViewHolder> {
    private Activity activity;
    public RoomTuanUserListAdapter(@Nullable List<JsonGetRoomTuanUserList.DataBean> data, Activity activity) {
        super(R.layout.item_room_user, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonGetRoomTuanUserList.DataBean item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.im_img));
        helper.setText(R.id.tv_name, item.getUser_nickname());
        UserDefaultInfoView infoView = helper.getView(R.id.user_default_view);
        // The first argument is always empty and the last is always 0. These are the slots where
        // SearchUserListAdapter passes province and is_vip, so here those values never reach the
        // info view.
        infoView.setView("", item.getCity(), item.getAge(), item.getSex(), 0);
        // GONE rather than INVISIBLE lets the row reclaim the button's space.
        helper.getView(R.id.tv_btn).setVisibility(View.GONE);
    }
}
