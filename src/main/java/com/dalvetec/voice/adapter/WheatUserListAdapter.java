/*
 * Binds mic-seat users in a gift-target list. Each row shows an avatar, a seat label taken from
 * the seat number, and a style that depends on whether the user is selected.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.api.ApiUtils;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WheatUserListAdapter extends BaseQuickAdapter<RtcRoomData.WheatListBean, BaseViewHolder> {
    private Context mContext;

    public WheatUserListAdapter(Context context, @Nullable List<RtcRoomData.WheatListBean> data) {
        super(R.layout.item_wheate_user, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RtcRoomData.WheatListBean item) {
        CircleImageView head = helper.getView(R.id.iv_avatar);
        // Loads the avatar only when the value passes the URL check and is turned into a full URL;
        // otherwise the row shows no image.
        if (ApiUtils.isTrueUrl(item.getAvatar())) {
            Utils.loadHttpImg(Utils.getCompleteImgUrl(item.getAvatar()), head);
        } else {
            // Cancels a load still running for the row's previous user, then clears the image.
            Glide.with(head).clear(head);
            head.setImageDrawable(null);
        }

        TextView pos = helper.getView(R.id.tv_pos);
        // Seat 1 is labelled by sex, and every other seat shows its number minus one, so location
        // 3 reads "2号麦".
        if (item.getLocation() == 1) {
            if (item.getSex() == 1) {
                pos.setText("月老");
            } else {
                pos.setText("红娘");
            }
        } else {
            pos.setText((item.getLocation() - 1) + "号麦");
        }

        // Both branches set the same 2dp border width and change only the colours, so the avatar
        // keeps its size when it is selected or deselected.
        if (item.isSelected()) {
            head.setBorderColor(mContext.getResources().getColor(R.color.main_yellow));
            head.setBorderWidth(SDViewUtil.dp2px(2.0F));
            pos.setTextColor(mContext.getResources().getColor(R.color.white));
            pos.setBackgroundResource(R.drawable.bg_send_gift_user_selected);
        } else {
            head.setBorderColor(mContext.getResources().getColor(R.color.transparent));
            head.setBorderWidth(SDViewUtil.dp2px(2.0F));
            pos.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            pos.setBackgroundResource(R.drawable.bg_send_gift_user_unselect);
        }
    }
}
