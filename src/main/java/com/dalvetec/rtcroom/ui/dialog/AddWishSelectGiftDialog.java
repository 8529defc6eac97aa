/*
 * Shows a four-column grid of gifts loaded from the server and hands the one the user picks back
 * through a callback. The constructor stores the activity and callback, then calls init, which
 * builds the views, wires the back, confirm and item listeners, and starts the gift request before
 * the dialog is even shown. The response refills giftList in place, and that same list object
 * backs the adapter, so a notifyDataSetChanged call repaints the grid. Item taps record
 * selectGift, and confirm passes it on only when it holds a positive id.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.voice.adapter.WishGiftAdapter;
import com.dalvetec.voice.event.BaseEvent;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.manage.SaveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @descrip 添加心愿-选择礼物
 */
public class AddWishSelectGiftDialog extends LiveBaseDialog {

    private RecyclerView rv_content_list;
    private WishGiftAdapter wishGiftAdapter;
    /**
     * Handed to the adapter once and afterwards only cleared and refilled, never replaced, so the
     * adapter keeps seeing the current items.
     */
    private List<LiveGetGift.DataBean> giftList = new ArrayList<>();
    private Activity activity;
    private SelectWishGiftCallBack selectWishGift;
    /**
     * Stays null until the first item tap; the confirm handler checks for that.
     */
    private LiveGetGift.DataBean selectGift;

    public AddWishSelectGiftDialog(Activity activity, SelectWishGiftCallBack selectWishGift) {
        super(activity);
        this.activity = activity;
        this.selectWishGift = selectWishGift;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_select_wish_gift);
        paddings(0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rv_content_list = findViewById(R.id.rv_content_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected gift with a positive id, the dialog stays open and only a
                // toast is shown.
                if (selectGift != null && selectGift.getId() > 0) {
                    selectWishGift.onSelect(selectGift);
                    dismiss();
                } else {
                    ToastUtils.showShort("请选择礼物");
                }
            }
        });
        rv_content_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        wishGiftAdapter = new WishGiftAdapter(giftList);
        wishGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter marks the tapped position, and the gift is read from giftList by the
                // same index, so both stay in step.
                wishGiftAdapter.onSelect(position);
                selectGift = giftList.get(position);
            }
        });
        rv_content_list.setAdapter(wishGiftAdapter);
        requestGetWishNumList();
    }


    private void requestGetWishNumList() {
        Api.getliveGifts(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                final LiveGetGift liveGetGift = LiveGetGift.objectFromData(s);
                // Only code 1 counts as success; any other code leaves the current list and grid
                // unchanged.
                if (liveGetGift.getCode() == 1) {
                    giftList.clear();
                    for (LiveGetGift.DataBean bean : liveGetGift.getData()) {
                        // Only gifts whose is_virtual_coin is 0 are kept; e.g. a response of 10
                        // gifts with 3 flagged 1 shows 7 cells.
                        if (bean.getIs_virtual_coin() == 0) {
                            giftList.add(bean);
                        }
                    }
                    wishGiftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures go to the default handling only, so the grid keeps whatever it showed
                // before.
                super.onError(call, response, e);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so the dialog receives events
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Called once with the chosen gift, just before the dialog dismisses itself.
     */
    public interface SelectWishGiftCallBack {
        void onSelect(LiveGetGift.DataBean selectGift);
    }
}
