/*
 * Dialog listing today's wishes for the current room. The constructor sets up the list and its
 * adapter, then requests the wish list for the room id. Tapping an item's send button posts a
 * SendWishGiftEvent with that item's gift id through EventBus and closes the dialog, leaving any
 * subscriber to open the gift panel.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.adapter.WatchWishListAdapter;
import com.dalvetec.rtcroom.model.WishLisDetailtModel;
import com.dalvetec.rtcroom.model.WishListModel;
import com.dalvetec.voice.event.SendWishGiftEvent;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查看房主今天的心愿单，"帮TA达成" 打开礼物面板送这个礼物
 */
public class WatchWishListDialog extends LiveBaseDialog {

    /**
     * The same list is given to the adapter; the response replaces its contents and then notifies
     * the adapter.
     */
    private List<WishListModel> list = new ArrayList<>();
    private WatchWishListAdapter adapter;

    public WatchWishListDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_watch_wish_list);
        paddings(0);
        setCanceledOnTouchOutside(true);
        RecyclerView rv = findViewById(R.id.rv_content_list);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WatchWishListAdapter(list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the send button inside an item reacts; other child clicks are ignored.
                if (view.getId() == R.id.send_gift) {
                    SendWishGiftEvent event = new SendWishGiftEvent();
                    event.setGid(list.get(position).getG_id());
                    EventBus.getDefault().post(event);
                    dismiss();
                }
            }
        });
        rv.setAdapter(adapter);
        Api.getTodayWishList(LiveInformation.getInstance().getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WishLisDetailtModel model = new Gson().fromJson(s, WishLisDetailtModel.class);
                // A code of 1 with data replaces the list; anything else leaves it as it was,
                // which is empty on first load.
                if (model.getCode() == 1 && model.getData() != null) {
                    list.clear();
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
