/*
 * Shows the user's own gifts in a four-column grid and turns a tap on one into a
 * CuckooSelectMyGiftEvent posted on the default EventBus. init inflates view_list_page and binds a
 * CuckooMyGiftAdapter to giftList, so setList and refreshList work by changing that one list in
 * place and then telling the adapter to redraw. refreshList sets is_select to 1 on each entry
 * whose id matches the given id and to 0 on all others.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.CuckooMyGiftAdapter;
import com.dalvetec.voice.modle.GiftModel;
import com.dalvetec.voice.ui.CuckooSelectMyGiftEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooMyGiftListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_content_list;
    private CuckooMyGiftAdapter cuckooGiftAdapter;
    private List<GiftModel> giftList = new ArrayList<>();

    public CuckooMyGiftListPageView(Context context) {
        super(context);
        init(context);
    }

    public CuckooMyGiftListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooMyGiftListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = inflate(context, R.layout.view_list_page, null);
        addView(rootView);
        rv_content_list = rootView.findViewById(R.id.rv_content_list);
        rv_content_list.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter holds giftList itself, so reassigning the field instead of mutating it would
        // leave the grid showing the old list.
        rv_content_list.setAdapter(cuckooGiftAdapter = new CuckooMyGiftAdapter(giftList));
    }

    public void setList(List<GiftModel> list){
        this.giftList.clear();
        giftList.addAll(list);
        cuckooGiftAdapter.notifyDataSetChanged();
        // The tap listener is attached here rather than in init, so taps are handled only once
        // setList has been called.
        cuckooGiftAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CuckooSelectMyGiftEvent event = new CuckooSelectMyGiftEvent();
        // position indexes giftList directly, which holds because the adapter displays this same
        // list in the same order.
        GiftModel data = this.giftList.get(position);
        event.setGiftId(data.getId());
        event.setGiftname(data.getName());
        event.setGifSvgaUrl(data.getSvga());
        event.setGiftImg(data.getImg());
        event.setNum(String.valueOf(data.getGiftnum()));
        event.setRoom_divide_info(data.getRoom_divide_info());
        EventBus.getDefault().post(event);
    }

    public void refreshList(int giftId) {
        for (int i = 0; i < giftList.size(); i++) {
            // For example, with ids 3, 7, 9 and giftId 7 the flags become 0, 1, 0, and an id
            // absent from the list clears them all.
            if (giftId == giftList.get(i).getId()){
                giftList.get(i).setIs_select(1);
            }else {
                giftList.get(i).setIs_select(0);
            }
        }
        cuckooGiftAdapter.notifyDataSetChanged();
    }
}
