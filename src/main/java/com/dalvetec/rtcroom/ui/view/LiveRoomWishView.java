/*
 * Shows today's wishes for the current room in a scrolling strip: refreshWish requests the list by
 * the room id from LiveInformation and keeps the rows in wishList. A non-empty reply inflates one
 * item view per wish and hands them to EasyLayoutScroll, while an empty one hides the wish area.
 * Taps on the touch area go to an optional WatchWishCallBack. Scrolling is stopped before each
 * rebuild and when the view leaves the window.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.model.WishLisDetailtModel;
import com.dalvetec.rtcroom.model.WishListModel;
import com.dalvetec.utils.BGViewUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description : 直播间心愿
 */
public class LiveRoomWishView extends LinearLayout {

    private EasyLayoutScroll easylayoutscroll;
    /**
     * Item views built by setWishViews; cleared and rebuilt on every successful refresh.
     */
    private List<View> views = new ArrayList<>();
    private List<WishListModel> wishList = new ArrayList<>();
    private RelativeLayout llWish;
    private WatchWishCallBack wishCallBack;

    public LiveRoomWishView(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveRoomWishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveRoomWishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_live_room_wish, null, false);
        addView(view,
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
        llWish = view.findViewById(R.id.ll_wish);
        // A tap does nothing while no callback has been set.
        view.findViewById(R.id.touch_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wishCallBack != null) {
                    wishCallBack.onWatch();
                }
            }
        });
        easylayoutscroll = view.findViewById(R.id.view_wish_list);
    }

    public void setWatchWishCallBack(WatchWishCallBack wishCallBack) {
        this.wishCallBack = wishCallBack;
    }

    public void refreshWish() {
        requestWishListData();
    }

    private void requestWishListData() {
        Api.getTodayWishList(LiveInformation.getInstance().getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                WishLisDetailtModel wishLisDetailtModel = new Gson().fromJson(s, WishLisDetailtModel.class);
                // Replies with any code other than 1 are ignored, leaving the previous views and
                // visibility as they were.
                if (wishLisDetailtModel.getCode() == 1) {
                    wishList.clear();
                    wishList.addAll(wishLisDetailtModel.getData());
                    // Zero wishes hides llWish and skips setWishViews.
                    if (wishList.size() > 0) {
                        llWish.setVisibility(View.VISIBLE);
                        setWishViews();
                    } else {
                        llWish.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("服务器数据异常");
            }
        });
    }

    private void setWishViews() {
        views.clear();
        // Stops any running scroll before new views replace the old ones.
        stopWishListScrollPlay();
        for (int i = 0; i < wishList.size(); i++) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view_single, null);
            TextView tv_wish_gift = rl.findViewById(R.id.tv_wish_gift);
            TextView tv_wish_gift_num = rl.findViewById(R.id.tv_wish_gift_num);
            ImageView iv_wish_gift = rl.findViewById(R.id.iv_wish_gift);
            BGViewUtil.loadMedalImg(wishList.get(i).getImg(), iv_wish_gift);

            tv_wish_gift.setText(wishList.get(i).getG_name());
            // A wish counts as done once the current count reaches or passes the target: 10 of 10
            // shows 已完成, while 5 of 10 shows "5/10".
            if (wishList.get(i).getG_now_num() >= wishList.get(i).getG_num()) {
                tv_wish_gift_num.setText("已完成");
            } else {
                tv_wish_gift_num.setText(wishList.get(i).getG_now_num() + "/" + wishList.get(i).getG_num());
            }
            views.add(rl);
        }
        easylayoutscroll.setEasyViews(views);
        // With exactly one wish the strip stays still; any other count starts scrolling.
        if (views.size() != 1) {
            easylayoutscroll.startScroll();
        }
    }

    public void stopWishListScrollPlay() {
        // Guards calls made before init has found the scroller.
        if (easylayoutscroll != null) {
            easylayoutscroll.stopScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops scrolling when the view is removed from the window.
        stopWishListScrollPlay();
    }

    public interface WatchWishCallBack {
        void onWatch();
    }
}
