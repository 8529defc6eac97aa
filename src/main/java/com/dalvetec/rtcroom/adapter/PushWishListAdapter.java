/*
 * Shows wish slots, each either a filled wish with gift image, count and slot label, or an empty
 * add-wish placeholder. A g_id above zero marks the slot as filled. Taps on delete and on the
 * placeholder go through the base adapter's child-click listener.
 */
package com.dalvetec.rtcroom.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.WishListModel;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class PushWishListAdapter extends BaseQuickAdapter<WishListModel, BaseViewHolder> {
    public PushWishListAdapter(@Nullable List<WishListModel> data) {
        super(R.layout.item_push_wish_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishListModel item) {
        // A g_id of 0 or below shows the add placeholder and hides the delete icon.
        if (item.getG_id() > 0) {
            helper.getView(R.id.rl_add_wish).setVisibility(View.GONE);
            helper.getView(R.id.rl_wish).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete_wish).setVisibility(View.VISIBLE);
            // The count is shown as × followed by the number, for example ×3.
            helper.setText(R.id.tv_wish_gift_num, "×" + item.getG_num());
            // Positions 0 to 2 get the first to third wish labels. A later position keeps whatever
            // label the recycled row had.
            if (helper.getPosition() == 0) {
                helper.setText(R.id.tv_wish_pos, "心愿一");
            } else if (helper.getPosition() == 1) {
                helper.setText(R.id.tv_wish_pos, "心愿二");
            } else if (helper.getPosition() == 2) {
                helper.setText(R.id.tv_wish_pos, "心愿三");
            }
            BGViewUtil.loadMedalImg(item.getImg(), helper.getView(R.id.iv_wish_gift));
        } else {
            helper.getView(R.id.rl_add_wish).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_wish).setVisibility(View.GONE);
            helper.getView(R.id.iv_delete_wish).setVisibility(View.GONE);
        }
        // Both listeners are registered on every bind, but only the view that is currently visible
        // can receive a tap.
        helper.addOnClickListener(R.id.iv_delete_wish);
        helper.addOnClickListener(R.id.rl_add_wish);
    }
}
