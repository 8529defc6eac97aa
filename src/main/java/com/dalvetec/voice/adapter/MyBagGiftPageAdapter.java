/*
 * Splits the bag gift list into pages of eight, reusing page views across updates and adding or
 * dropping them to match the new page count. After each update every page gets its own sublist
 * copy, and the pager is made to rebuild every page. A selection refresh passes the chosen gift id
 * to every page.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalvetec.voice.modle.GiftModel;
import com.dalvetec.voice.widget.CuckooMyGiftListPageView;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包礼物分页，每页 8 个；页数随数据增减
 */
public class MyBagGiftPageAdapter extends QMUIPagerAdapter {
    private Context context;
    private int mChildCount = 0;
    private List<CuckooMyGiftListPageView> pageItemList = new ArrayList<>();

    public MyBagGiftPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        return pageItemList.get(position);
    }

    @Override
    protected void populate(ViewGroup container, Object item, int position) {
        container.addView(pageItemList.get(position));
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageItemList.size();
    }

    public void updateData(List<GiftModel> data) {
        // Rounds size/8 up: 17 gifts give 2 + 1 = 3 pages, and an empty list gives 0.
        int pageNum = data.size() / 8 + (data.size() % 8 > 0 ? 1 : 0);
        while (pageItemList.size() < pageNum) {
            pageItemList.add(new CuckooMyGiftListPageView(context));
        }
        while (pageItemList.size() > pageNum) {
            // Extra pages are dropped from the end, so the pages kept are the first ones.
            pageItemList.remove(pageItemList.size() - 1);
        }
        for (int i = 0; i < pageNum; i++) {
            // 每页拿一份拷贝，页面自己持有列表
            pageItemList.get(i).setList(new ArrayList<>(data.subList(i * 8, Math.min(i * 8 + 8, data.size()))));
        }
        notifyDataSetChanged();
    }

    public void refreshGiftSelectStatus(int giftId) {
        for (CuckooMyGiftListPageView view : pageItemList) {
            view.refreshList(giftId);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Records how many pages must be rebuilt before the base class starts calling
        // getItemPosition.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 刷新后每页都重建一次
        if (mChildCount > 0) {
            // Each call uses up one count; POSITION_NONE makes the pager destroy and re-add that
            // page.
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object for a position is the page view itself, as hydrate returns it.
        return view == object;
    }
}
