/*
 * A four-column grid page of gifts that posts a CuckooSelectGiftEvent on EventBus when a cell is
 * tapped, and marks one gift as selected on request. The adapter is built over the same giftList
 * object that setList fills, so adapter positions index straight into it. refreshList rewrites
 * each item's select flag and redraws the grid.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.CuckooGiftAdapter;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.ui.CuckooSelectGiftEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooGiftListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener{
    /**
     * The adapter holds this same list object, so changing it and calling notifyDataSetChanged is
     * how the grid is updated.
     */
    private List<LiveGetGift.DataBean> giftList = new ArrayList<>();
    private CuckooGiftAdapter cuckooGiftAdapter;
    private RecyclerView rv_content_list;
    public CuckooGiftListPageView(Context context) {
        super(context);
        init(context);
    }

    public CuckooGiftListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooGiftListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = inflate(context, R.layout.view_list_page, null);
        addView(view);
        rv_content_list = view.findViewById(R.id.rv_content_list);
        rv_content_list.setLayoutManager(new GridLayoutManager(context, 4));
        rv_content_list.setAdapter(cuckooGiftAdapter = new CuckooGiftAdapter(giftList));
    }

    /**
     * Appends rather than replaces, so calling it twice with the same gifts shows them twice. Taps
     * do nothing until the first call sets the click listener.
     */
    public void setList(List<LiveGetGift.DataBean> list){
        giftList.addAll(list);
        cuckooGiftAdapter.notifyDataSetChanged();
        cuckooGiftAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CuckooSelectGiftEvent cuckooSelectGiftEvent = new CuckooSelectGiftEvent();
        LiveGetGift.DataBean bean = giftList.get(position);
        cuckooSelectGiftEvent.setGiftId(bean.getId());
        cuckooSelectGiftEvent.setGiftname(bean.getName());
        cuckooSelectGiftEvent.setGifSvgaUrl(bean.getSvga());
        cuckooSelectGiftEvent.setGiftImg(bean.getImg());
        cuckooSelectGiftEvent.setRoom_divide_info(bean.getRoom_divide_info());
        cuckooSelectGiftEvent.setSelectGiftCouplesMark(bean.getIs_couples_mark());
        EventBus.getDefault().post(cuckooSelectGiftEvent);
    }

    /**
     * Sets is_select to 1 on every item whose id equals giftId and to 0 on the rest, so an id not
     * in the list clears every item. For example, ids 3, 7, 9 with giftId 7 give 0, 1, 0.
     */
    public void refreshList(int giftId){
        for (int i = 0; i < giftList.size(); i++) {
            if (giftId == giftList.get(i).getId()){
                giftList.get(i).setIs_select(1);
            }else {
                giftList.get(i).setIs_select(0);
            }
        }
        cuckooGiftAdapter.notifyDataSetChanged();
    }
}
