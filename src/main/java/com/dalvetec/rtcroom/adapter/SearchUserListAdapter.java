/*
 * Binds user search results to item_search_user_list rows and picks one of two modes per row based
 * on room_id. A user with a room_id is marked online, and tapping the whole row enters that room
 * as audience. A user without one may instead show a group-chat area, with a coin cost shown only
 * when the viewer's own sex is not 2. The viewer's data is read from the SaveData singleton. Taps
 * on ll_add_group and on the avatar go to the host through the base adapter's child-click
 * listener.
 */
package com.dalvetec.rtcroom.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.json.JsonSearchMatchMakerResult;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class SearchUserListAdapter extends BaseQuickAdapter<JsonSearchMatchMakerResult.ListBean, BaseViewHolder> {

    private Activity mActivity;
    public SearchUserListAdapter(@Nullable List<JsonSearchMatchMakerResult.ListBean> data, Activity activity) {
        super(R.layout.item_search_user_list, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonSearchMatchMakerResult.ListBean item) {

        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.im_img));
        UserDefaultInfoView infoView = helper.getView(R.id.user_default_view);
        infoView.setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(), item.getIs_vip());
        helper.setText(R.id.tv_name, item.getUser_nickname());

        // With no room, the online badge is hidden and the row listener is removed, because a
        // recycled row may still hold the enter-room listener set by the other branch.
        if(TextUtils.isEmpty(item.getRoom_id())){
            helper.getView(R.id.tv_is_online).setVisibility(View.GONE);
            helper.getView(R.id.ll_item).setOnClickListener(null);
            // is_in_group equal to 1 wins over groupid: a member sees group_chat and no coin cost.
            // A non-member with a non-empty groupid sees join_group_chat. With neither, the whole
            // group area is hidden.
            if(item.getIs_in_group() == 1){
                helper.getView(R.id.ll_add_group).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_coin).setVisibility(View.GONE);
                helper.setText(R.id.tv_btn, mActivity.getString(R.string.group_chat));
            }else if(!TextUtils.isEmpty(item.getGroupid())){
                helper.getView(R.id.ll_add_group).setVisibility(View.VISIBLE);
                // The coin cost appears only when the viewer's sex is not 2. add_group_coin is
                // inserted into pay_coin_num with String.format, so the resource's placeholder
                // must match that value's type.
                if(SaveData.getInstance().getUserInfo().getSex() != 2){
                    helper.getView(R.id.tv_coin).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_coin, String.format(mActivity.getString(R.string.pay_coin_num),item.getAdd_group_coin()));
                }else{
                    helper.getView(R.id.tv_coin).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_btn, mActivity.getString(R.string.join_group_chat));
            }else{
                helper.getView(R.id.ll_add_group).setVisibility(View.GONE);
            }
        }else{
            // With a room, the group area is hidden even if the user also has a group.
            helper.getView(R.id.tv_is_online).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_add_group).setVisibility(View.GONE);
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // room_type and room_id are strings parsed with Integer.parseInt. room_id was
                    // already checked non-empty by the outer branch, so only room_type is checked
                    // here. The room is entered with the audience role, plus 0 and true as the
                    // remaining arguments.
                    if(!TextUtils.isEmpty(item.getRoom_type())){
                        Common.enterRtcRoom(mActivity, Integer.parseInt(item.getRoom_type()), Integer.parseInt(item.getRoom_id()), TRTCCloudDef.TRTCRoleAudience, 0,true);
                    }
                }
            });
        }
        // Both child clicks are registered on every bind, whichever mode the row is in.
        helper.addOnClickListener(R.id.ll_add_group);
        helper.addOnClickListener(R.id.im_img);
    }
}
