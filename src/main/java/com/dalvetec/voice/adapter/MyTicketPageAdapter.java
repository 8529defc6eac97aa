/*
 * Splits a list of room tickets into pages of eight and gives each page to one
 * CuckooMyTicketListPageView, which this class serves to a QMUI pager. updateData works out how
 * many pages are needed, setList grows or shrinks the cached page views to that count, and then
 * each page gets its slice of the data. Page views are kept and reused across updates, and only
 * surplus pages are emptied and dropped. notifyDataSetChanged saves the page count so that
 * getItemPosition returns POSITION_NONE that many times, which makes the pager rebuild every page.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalvetec.voice.modle.RoomTicketModel;
import com.dalvetec.voice.widget.CuckooMyTicketListPageView;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyTicketPageAdapter extends QMUIPagerAdapter {
    private CuckooMyTicketListPageView ticketPageView;
    private Context context;

    private int mChildCount = 0;

    private List<CuckooMyTicketListPageView> pageItemList = new ArrayList<>();

    /**
     * Scratch buffer reused for each page slice and for emptying removed pages, so it is cleared
     * before every use.
     */
    ArrayList<RoomTicketModel> list = new ArrayList<>();

    public MyTicketPageAdapter(Context context) {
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


    public void updateData(List<RoomTicketModel> data) {
        // Ceiling division by the page size: 17 tickets give 2 + 1 = 3 pages, 16 give 2, and an
        // empty list gives 0.
        int pageNum = data.size() / 8 + (data.size() % 8 > 0 ? 1 : 0);
        setList(pageNum);
        for (int i = 0; i < pageItemList.size(); i++) {
            ticketPageView = pageItemList.get(i);
            list.clear();

            // Only the last page can be short; with 17 tickets page 2 takes subList(16, 17), and
            // the other pages take a full eight.
            if (i == pageNum - 1) {
                //最后一页的时候 获取最后一页的数据
                list.addAll(data.subList(i * 8, data.size()));
            } else {
                list.addAll(data.subList(i * 8, i * 8 + 8));
            }

            ticketPageView.setList(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Each recursive call adds or removes one view until the cache size equals pageNum, always
     * working at the end of the list.
     */
    private void setList(int pageNum) {
        if (pageItemList.size() < pageNum) {
            CuckooMyTicketListPageView ticketPageView = new CuckooMyTicketListPageView(context);
            pageItemList.add(ticketPageView);
            setList(pageNum);
        } else if (pageItemList.size() > pageNum) {
            // A surplus page is handed an empty list before it is dropped from the cache.
            ticketPageView = pageItemList.get(pageItemList.size() - 1);
            list.clear();
            ticketPageView.setList(list);
            pageItemList.remove(pageItemList.size() - 1);
            setList(pageNum);

        }
    }

    public void refreshGiftSelectStatus(int ticketId) {
        for (CuckooMyTicketListPageView view : pageItemList) {
            view.refreshList(ticketId);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Saving the count here lets getItemPosition mark exactly that many items as changed after
        // this call.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE once per page after each notify, so every page is destroyed and
        // rebuilt even when the count stays the same.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page views are themselves the pager items, so a plain identity check is enough.
        return view == object;
    }
}
