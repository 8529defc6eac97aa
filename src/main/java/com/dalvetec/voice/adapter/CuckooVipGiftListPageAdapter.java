/*
 * Splits a flat gift list into pager pages of at most eight gifts each and hands those pages to a
 * ViewPager. updateData builds one CuckooVipGiftListPageView per page and keeps it in
 * giftPageItemList. hydrate, populate and destroy add and remove those stored views directly, so
 * each pager item is the page view itself. refreshGiftSelectStatus passes a gift id on to every
 * page.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.widget.CuckooVipGiftListPageView;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CuckooVipGiftListPageAdapter extends QMUIPagerAdapter {
    private Context context;
    public CuckooVipGiftListPageAdapter(Context context){
        this.context = context;
    }

    private List<CuckooVipGiftListPageView> giftPageItemList = new ArrayList<>();

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        return giftPageItemList.get(position);
    }

    @Override
    protected void populate(ViewGroup container, Object item, int position) {
        container.addView(giftPageItemList.get(position));
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getCount() {
        return giftPageItemList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and re-add every page on each
        // notifyDataSetChanged, so rebuilt pages are picked up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because hydrate returns the stored page view itself as the
        // pager item.
        return view == object;
    }

    public void updateData(List<LiveGetGift.DataBean> data) {
        // Rounds the page count up: 19 gifts give 19 / 8 = 2 full pages plus 1 for the remainder
        // of 3, so 3 pages; 16 gifts give exactly 2; an empty list gives 0 and adds nothing.
        int num = data.size() / 8 + (data.size() % 8 > 0 ? 1 : 0);
        for (int i = 0; i < num; i++) {
            CuckooVipGiftListPageView item = new CuckooVipGiftListPageView(context);
            giftPageItemList.add(item);
            // The last page takes whatever remains, for example subList(16, 19) for 19 gifts.
            // Other pages take exactly eight. Each slice is copied into a new ArrayList so the
            // page keeps a list of its own.
            item.setList(i == num - 1 ?
                    new ArrayList<>(data.subList(i * 8, data.size())) :
                    new ArrayList<>(data.subList(i * 8, i * 8 + 8)));
        }
    }

    public void refreshGiftSelectStatus(int giftId){
        for (CuckooVipGiftListPageView item : giftPageItemList) {
            item.refreshList(giftId);
        }
    }
}
