/*
 * Binds room members to item_room_user rows and sets each row's tv_btn state from whether the
 * member is the current user and whether is_wheat is 1. The current user's id is read from the
 * SaveData singleton during each bind. Taps on tv_btn go to the host through the base adapter's
 * child-click listener, which receives the row position.
 */
package com.dalvetec.rtcroom.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.json.JsonGetRoomUserList;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class RoomUserListAdapter extends BaseQuickAdapter<JsonGetRoomUserList.DataBean, BaseViewHolder> {
    private Activity activity;
    public RoomUserListAdapter(@Nullable List<JsonGetRoomUserList.DataBean> data, Activity activity) {
        super(R.layout.item_room_user, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonGetRoomUserList.DataBean item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.im_img));
        helper.setText(R.id.tv_name, item.getUser_nickname());
        UserDefaultInfoView infoView = helper.getView(R.id.user_default_view);
        // Unlike the Tuan list, this passes is_vip as the last argument to the info view.
        infoView.setView("", item.getCity(), item.getAge(), item.getSex(), item.getIs_vip());
        TextView tv_btn = helper.getView(R.id.tv_btn);
        // The current user's own row gets no button. INVISIBLE is used so the row keeps its
        // layout. Ids are compared with String equals, not by reference.
        if(item.getUser_id().equals(SaveData.getInstance().getId())){
            tv_btn.setVisibility(View.INVISIBLE);
        }else{
            // Each branch sets visibility, text, color and background together, because a recycled
            // row may still carry the other state's styling.
            if(item.getIs_wheat() == 1){
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("已上麦");
                tv_btn.setTextColor(activity.getResources().getColor(R.color.color_666666));
                tv_btn.setBackgroundResource(R.drawable.bg_grey_line_btn);
            }else{
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("邀请");
                tv_btn.setTextColor(activity.getResources().getColor(R.color.color_main_orange));
                tv_btn.setBackgroundResource(R.drawable.bg_orange_line_btn);
            }
        }
        // The child click is registered on every bind, including the row whose button was hidden.
        helper.addOnClickListener(R.id.tv_btn);
    }
}
