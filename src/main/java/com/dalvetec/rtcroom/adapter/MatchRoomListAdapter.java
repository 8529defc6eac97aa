/*
 * Binds each matchmaking room from the room-list response into an item_match_room row. convert
 * works out a display address, loads the host icon and room image, and sets a badge from is_type.
 * It then fills name, nickname, address and age and picks a sex icon. Each view is explicitly set
 * in both of its states, so a recycled row shows only the current room.
 */
package com.dalvetec.rtcroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.json.JsonGertMatchRoomList;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class MatchRoomListAdapter extends BaseQuickAdapter<JsonGertMatchRoomList.DataBean.ListBean, BaseViewHolder> {
    public MatchRoomListAdapter(@Nullable List<JsonGertMatchRoomList.DataBean.ListBean> data) {
        super(R.layout.item_match_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonGertMatchRoomList.DataBean.ListBean item) {
        String address;
        // With neither province nor city the address is the unknown string; otherwise the city is
        // shown, or the province when the city is empty.
        if (!TextUtils.isEmpty(item.getProvince()) || !TextUtils.isEmpty(item.getCity())) {
            if (TextUtils.isEmpty(item.getProvince())) {
                address = item.getCity();
            } else {
                address = TextUtils.isEmpty(item.getCity()) ? item.getProvince() : item.getCity();
            }
        } else {
            address = CuckooApplication.getInstances().getString(R.string.unknow);
        }
        BGViewUtil.loadUserIcon(item.getRoom_avatar(), helper.getView(R.id.match_maker_icon));

        // The room image uses the user avatar and falls back to the room avatar, which also fills
        // the host icon above.
        if (TextUtils.isEmpty(item.getAvatar())) {
            BGViewUtil.loadMedalImg(item.getRoom_avatar(), helper.getView(R.id.im_room));
        }else {
            BGViewUtil.loadMedalImg(item.getAvatar(), helper.getView(R.id.im_room));
        }

        ImageView iv_room_type = helper.getView(R.id.iv_room_type);

        // Badge values 1 and 2 choose different icons. Any other value hides the badge and sets
        // resource 0 to drop the old image.
        if (item.getIs_type() == 1) {
            iv_room_type.setVisibility(View.VISIBLE);
            iv_room_type.setImageResource(R.mipmap.ic_room_type_no_wheat);
        }else if (item.getIs_type() == 2){
            iv_room_type.setVisibility(View.VISIBLE);
            iv_room_type.setImageResource(R.mipmap.ic_room_type_wait);
        }else {
            iv_room_type.setVisibility(View.GONE);
            iv_room_type.setImageResource(0);
        }

        // The age text is the value followed by the age suffix resource with no separator, for
        // example "30" plus that suffix.
        helper.setText(R.id.match_maker_name, item.getRoom_name())
                .setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_address, address)
                .setText(R.id.tv_age, item.getAge() + CuckooApplication.getInstances().getString(R.string.age));

        // The private-room marker is always hidden in this list.
        helper.getView(R.id.im_private).setVisibility(View.GONE);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Only "1" and "2" select an icon. Other values, including null, clear it.
        if ("1".equals(item.getSex())) {
            ivSex.setImageResource(R.mipmap.white_male);
        } else {
            if ("2".equals(item.getSex())) {
                ivSex.setImageResource(R.mipmap.white_female);
            } else {
                ivSex.setImageResource(0);
            }
        }
        // The on-mic user block is hidden whenever the nickname is empty or null.
        if (TextUtils.isEmpty(item.getUser_nickname())) {
            helper.getView(R.id.ll_wheat_user_info).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_wheat_user_info).setVisibility(View.VISIBLE);
        }

    }
}
