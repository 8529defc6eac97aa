/*
 * Shows each wish as a gift image, a now/target count, a progress bar, and up to three top-user
 * avatars. A wish whose current count has reached its target is drawn as complete with a
 * non-clickable send button. Otherwise the button is live and reported to the host as a child
 * click. The row label comes from the row position, and which avatar slots appear depends on both
 * the target count and how many top users the item carries.
 */
package com.dalvetec.rtcroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.WishListModel;
import com.dalvetec.rtcroom.ui.view.ZzHorizontalProgressBar;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class WatchWishListAdapter extends BaseQuickAdapter<WishListModel, BaseViewHolder> {

    public WatchWishListAdapter(@Nullable List<WishListModel> data) {
        super(R.layout.item_watch_wish_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WishListModel item) {

        TextView send_gift = helper.getView(R.id.send_gift);

        // The target is written after a slash next to the current count, so a target of 5 shows
        // "/5".
        helper.setText(R.id.wish_gift_progress_total, "/" + item.getG_num());

        // A reached wish shows the target as its current count, so 7 against a target of 5 reads
        // 5/5.
        if(item.getG_now_num() >= item.getG_num()){
            send_gift.setText("已达成");
            send_gift.setBackgroundResource(R.mipmap.bg_send_wish_gift_complete);
            send_gift.setClickable(false);
            helper.setText(R.id.wish_gift_progress_now, item.getG_num()+"");
        }else{
            send_gift.setText("帮TA达成");
            send_gift.setBackgroundResource(R.mipmap.bg_send_wish_gift);
            send_gift.setClickable(true);
            // The child click is registered only in this branch, where the button is clickable.
            helper.addOnClickListener(R.id.send_gift);
            helper.setText(R.id.wish_gift_progress_now, item.getG_now_num()+"");
        }


        // Only positions 0, 1 and 2 get a label, each with its own fixed string.
        if(helper.getPosition() == 0){
            helper.setText(R.id.tv_wish_pos, "心愿一");
        }else if(helper.getPosition() == 1) {
            helper.setText(R.id.tv_wish_pos, "心愿二");
        }else if(helper.getPosition() == 2) {
            helper.setText(R.id.tv_wish_pos, "心愿三");
        }

        BGViewUtil.loadMedalImg(item.getImg(), helper.getView(R.id.iv_wish_gift));

        ZzHorizontalProgressBar zz_bar = helper.getView(R.id.top_wish_gift_progress_pb);
        zz_bar.setProgress(
                (int) ((StringUtils.toDouble(item.getG_now_num() + "") / StringUtils.toDouble(item.getG_num() + ""))  * 100)
        );

        ImageView iv_rank_1 = helper.getView(R.id.iv_rank_1);
        ImageView iv_rank_2 = helper.getView(R.id.iv_rank_2);
        ImageView iv_rank_3 = helper.getView(R.id.iv_rank_3);

        // The slots shown follow the target: 3 or more shows all three, 2 shows the first two, and
        // 1 shows only the first.
        if(item.getG_num() >= 3){
            iv_rank_1.setVisibility(View.VISIBLE);
            iv_rank_2.setVisibility(View.VISIBLE);
            iv_rank_3.setVisibility(View.VISIBLE);
        }else if(item.getG_num() == 2){
            iv_rank_1.setVisibility(View.VISIBLE);
            iv_rank_2.setVisibility(View.VISIBLE);
            iv_rank_3.setVisibility(View.GONE);
        }else if(item.getG_num() == 1){
            iv_rank_1.setVisibility(View.VISIBLE);
            iv_rank_2.setVisibility(View.GONE);
            iv_rank_3.setVisibility(View.GONE);
        }

        // Avatars are filled from top_user in order. Any slot with no user behind it gets
        // setImageResource(0), which clears an image left by a recycled row. With two users, for
        // example, slots 1 and 2 load images and slot 3 is cleared.
        if(item.getTop_user().size() > 2){
            BGViewUtil.loadImg(item.getTop_user().get(0).getHead_image(), iv_rank_1);
            BGViewUtil.loadImg(item.getTop_user().get(1).getHead_image(), iv_rank_2);
            BGViewUtil.loadImg(item.getTop_user().get(2).getHead_image(), iv_rank_3);
        }else if(item.getTop_user().size() > 1){
            BGViewUtil.loadImg(item.getTop_user().get(0).getHead_image(), iv_rank_1);
            BGViewUtil.loadImg(item.getTop_user().get(1).getHead_image(), iv_rank_2);

            iv_rank_3.setImageResource(0);
        }else if(item.getTop_user().size() > 0){
            BGViewUtil.loadImg(item.getTop_user().get(0).getHead_image(), iv_rank_1);
            iv_rank_2.setImageResource(0);
            iv_rank_3.setImageResource(0);
        }else{
            iv_rank_1.setImageResource(0);
            iv_rank_2.setImageResource(0);
            iv_rank_3.setImageResource(0);
        }

    }
}
