/*
 * Renders the header list of rooms, where each HomeHeadData carries either a matchmaking room or a
 * multi-person room and both share one item layout. convert shows one of two sub-views depending
 * on the item type and fills it from the matching bean. Type 0 shows the matchmaking room with
 * host icon, room image, status badge, address, age and sex. Any other type shows the room name, a
 * background and label chosen by room type, and a nested horizontal row of avatars. That nested
 * row gets a new layout manager and a new adapter on every bind.
 */
package com.dalvetec.rtcroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.json.HomeHeadData;
import com.dalvetec.rtcroom.json.JsonGertMakeFriendRoomList;
import com.dalvetec.rtcroom.json.JsonGertMatchRoomList;
import com.dalvetec.rtcroom.view.RtlLinearLayoutManager;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class MatchRoomHeadListAdapterNew extends BaseQuickAdapter<HomeHeadData, BaseViewHolder> {
    public MatchRoomHeadListAdapterNew(@Nullable List<HomeHeadData> data) {
        super(R.layout.item_match_room_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeadData item) {
        View itemView1 = helper.getView(R.id.room_item_1);
        View itemView2 = helper.getView(R.id.room_item_2);
        // Each branch sets the visibility of both sub-views because a recycled row may come from
        // the other type.
        if (item.getType() == 0) {
            itemView1.setVisibility(View.VISIBLE);
            itemView2.setVisibility(View.GONE);
            JsonGertMatchRoomList.DataBean.ListBean bean = item.getMatchData();
            String address;
            // With neither province nor city, the address falls back to the unknown string;
            // otherwise the city is shown, or the province when the city is empty.
            if (!TextUtils.isEmpty(bean.getProvince()) || !TextUtils.isEmpty(bean.getCity())) {
                if (TextUtils.isEmpty(bean.getProvince())) {
                    address = bean.getCity();
                } else {
                    address = TextUtils.isEmpty(bean.getCity()) ? bean.getProvince() : bean.getCity();
                }
            } else {
                address = CuckooApplication.getInstances().getString(R.string.unknow);
            }
            // The host icon always uses the room avatar. The large image uses the user avatar and
            // falls back to the room avatar when that is empty.
            BGViewUtil.loadUserIcon(bean.getRoom_avatar(), helper.getView(R.id.match_maker_icon));

            if (TextUtils.isEmpty(bean.getAvatar())) {
                BGViewUtil.loadMedalImg(bean.getRoom_avatar(), helper.getView(R.id.im_room));
            }else {
                BGViewUtil.loadMedalImg(bean.getAvatar(), helper.getView(R.id.im_room));
            }

            ImageView iv_room_type = helper.getView(R.id.iv_room_type);

            // is_type 1 and 2 each show their own badge. Any other value hides the badge and sets
            // resource 0 so a recycled image does not stay on screen.
            if (bean.getIs_type() == 1) {
                iv_room_type.setVisibility(View.VISIBLE);
                iv_room_type.setImageResource(R.mipmap.ic_room_type_no_wheat);
            }else if (bean.getIs_type() == 2){
                iv_room_type.setVisibility(View.VISIBLE);
                iv_room_type.setImageResource(R.mipmap.ic_room_type_wait);
            }else {
                iv_room_type.setVisibility(View.GONE);
                iv_room_type.setImageResource(0);
            }

            // The age text is the raw value joined to the age suffix resource with no separator,
            // so an age of 25 becomes "25" followed by that text.
            helper.setText(R.id.match_maker_name, bean.getRoom_name())
                    .setText(R.id.tv_name, bean.getUser_nickname())
                    .setText(R.id.tv_address, address)
                    .setText(R.id.tv_age, bean.getAge() + CuckooApplication.getInstances().getString(R.string.age));

            // The private-room marker is hidden for every item in this branch.
            helper.getView(R.id.im_private).setVisibility(View.GONE);
            ImageView ivSex = helper.getView(R.id.iv_sex);
            // Sex "1" and "2" choose the male and female icons. Any other value, null included,
            // clears the image with resource 0.
            if ("1".equals(bean.getSex())) {
                ivSex.setImageResource(R.mipmap.white_male);
            } else {
                if ("2".equals(bean.getSex())) {
                    ivSex.setImageResource(R.mipmap.white_female);
                } else {
                    ivSex.setImageResource(0);
                }
            }
            // The on-mic user info block is shown only when a nickname is present.
            if (TextUtils.isEmpty(bean.getUser_nickname())) {
                helper.getView(R.id.ll_wheat_user_info).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_wheat_user_info).setVisibility(View.VISIBLE);
            }
        } else {
            itemView1.setVisibility(View.GONE);
            itemView2.setVisibility(View.VISIBLE);
            JsonGertMakeFriendRoomList.DataBean.ListBean bean = item.getMakeFriendData();
            BGViewUtil.loadUserIcon(bean.getRoom_avatar(), helper.getView(R.id.match_maker_icon_2));
            helper.setText(R.id.match_maker_name_2, bean.getRoom_name());
            // bgRes starts at 0, so a room type other than 3, 4 or 5 gets no background and
            // tv_room_type keeps its earlier text.
            int bgRes = 0;
            if (bean.getRoom_type() == 3) {//交友
                bgRes = R.mipmap.bg_item_7_people_friend_head;
                helper.setText(R.id.tv_room_type,"七人交友");
            } else if (bean.getRoom_type() == 4) {//相亲
                bgRes = R.mipmap.bg_item_7_people_match_head;
                helper.setText(R.id.tv_room_type,"七人相亲");
            } else if (bean.getRoom_type() == 5) {//造星
                bgRes = R.mipmap.bg_item_7_people_star_head;
                helper.setText(R.id.tv_room_type,"造星场");
            }
            helper.getView(R.id.rl_room_item).setBackgroundResource(bgRes);
            RecyclerView recyclerView = helper.getView(R.id.rv_user_list);
            // The layout manager and adapter are rebuilt on each bind, and the adapter is fed
            // directly with bean.getUser() as its data list.
            recyclerView.setLayoutManager(new RtlLinearLayoutManager(CuckooApplication.getInstances(),RecyclerView.HORIZONTAL,false));
            recyclerView.setAdapter(new BaseQuickAdapter<JsonGertMakeFriendRoomList.DataBean.ListBean.UserBean, BaseViewHolder>(R.layout.item_room_user_img, bean.getUser()) {
                @Override
                protected void convert(BaseViewHolder helper, JsonGertMakeFriendRoomList.DataBean.ListBean.UserBean item) {
                    // Every avatar after the first gets a right margin of -10 pixels. The first is
                    // reset to plain wrap_content params because its holder may have been recycled
                    // from a later position.
                    if (helper.getAdapterPosition() != 0 ){
                        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0,0,-10,0);
                        helper.getView(R.id.fl_user).setLayoutParams(layoutParams);
                    } else {
                        helper.getView(R.id.fl_user).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.iv_avatar));
                }
            });
        }


    }
}
