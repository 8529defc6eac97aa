/*
 * Shows room tickets in a four-column grid backed by a CuckooMyTicketAdapter that is bound to
 * ticketList. setList replaces the list contents in place, notifies the adapter and registers this
 * view as the tap listener, and taps then reach onItemClick, which does nothing. refreshList only
 * asks the adapter to redraw from the current list.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.CuckooMyTicketAdapter;
import com.dalvetec.voice.modle.RoomTicketModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CuckooMyTicketListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_content_list;
    private CuckooMyTicketAdapter ticketAdapter;
    private List<RoomTicketModel> ticketList = new ArrayList<>();

    public CuckooMyTicketListPageView(Context context) {
        super(context);
        init(context);
    }

    public CuckooMyTicketListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooMyTicketListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = inflate(context, R.layout.view_list_page, null);
        addView(rootView);
        rv_content_list = rootView.findViewById(R.id.rv_content_list);
        rv_content_list.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter is bound to ticketList itself, so updates must mutate this list in place
        // rather than reassign it.
        rv_content_list.setAdapter(ticketAdapter = new CuckooMyTicketAdapter(ticketList));
    }

    public void setList(List<RoomTicketModel> list){
        // Clearing before adding makes setList a full replacement, so passing an empty list
        // empties the grid.
        this.ticketList.clear();
        ticketList.addAll(list);
        ticketAdapter.notifyDataSetChanged();
        ticketAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * ticketId is not read, and the call redraws every cell from whatever ticketList already
     * holds.
     */
    public void refreshList(int ticketId) {
        ticketAdapter.notifyDataSetChanged();
    }
}
