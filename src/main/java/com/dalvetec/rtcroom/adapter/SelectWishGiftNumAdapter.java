/*
 * Lists wish-gift quantity choices, each with a number and a title, and highlights at most one of
 * them. The chosen position lives in selectPos. onSelect changes it and redraws all rows, and
 * convert compares it with each row's adapter position to pick the selected or unselected
 * background and text colors.
 */
package com.dalvetec.rtcroom.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.model.WishGiftNumModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class SelectWishGiftNumAdapter extends BaseQuickAdapter<WishGiftNumModel, BaseViewHolder> {

    private Activity mActivity;
    /**
     * -1 matches no adapter position, so nothing is highlighted until onSelect is first called.
     */
    private int selectPos = -1;
    public SelectWishGiftNumAdapter(Activity mActivity, @Nullable List<WishGiftNumModel> data) {
        super(R.layout.item_wish_gift_num, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WishGiftNumModel item) {
        helper.setText(R.id.tv_num, item.getNum()+"");
        helper.setText(R.id.tv_title, item.getTitle());



        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_title = helper.getView(R.id.tv_title);

        // Both branches set the background and both text colors, so a recycled row never keeps the
        // highlight of the row it showed before.
        if(selectPos == helper.getAdapterPosition()){
            ll_item.setBackgroundResource(R.drawable.bg_select_wish_gift_num);
            tv_num.setTextColor(mActivity.getResources().getColor(R.color.wish_gift_select_color));
            tv_title.setTextColor(mActivity.getResources().getColor(R.color.wish_gift_select_color));
        }else{
            ll_item.setBackgroundResource(R.drawable.bg_unselect_wish_gift_num);
            tv_num.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_title.setTextColor(mActivity.getResources().getColor(R.color.white));
        }

    }

    //选中
    public void onSelect(int pos){
        // No range check is made, so a position outside the list highlights nothing. The full
        // refresh repaints the old selection as unselected along with the new one; for example,
        // onSelect(2) after onSelect(0) redraws rows 0 and 2 along with the rest.
        selectPos = pos;
        notifyDataSetChanged();
    }
}
