/*
 * Drives the live-room message list by choosing a holder class for each message type and letting
 * that holder lay out its own message. getItemViewType returns the CustomMsg type, and
 * onCreateViewHolder maps that type to a holder and layout. onBindViewHolder then hands the
 * message, its position and the shared RoomMsgCallBack to the holder. The list given to the
 * constructor or to setDataSource is kept by reference, so a caller that changes it must notify
 * the adapter, as setDataSource does.
 */
package com.dalvetec.rtcroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.inter.RoomMsgCallBack;
import com.dalvetec.rtcroom.viewholder.DanshenTuanMsgTextViewHolder;
import com.dalvetec.rtcroom.viewholder.LiveMsgAutoTextViewHolder;
import com.dalvetec.rtcroom.viewholder.LiveMsgGiftViewHolder;
import com.dalvetec.rtcroom.viewholder.LiveMsgTextViewHolder;
import com.dalvetec.rtcroom.viewholder.LiveMsgUserJoinViewHolder;
import com.dalvetec.rtcroom.viewholder.LiveMsgZhuanPanGiftViewHolder;
import com.dalvetec.rtcroom.viewholder.MsgViewBaseHolder;
import com.dalvetec.rtcroom.viewholder.SystemMsgTextViewHolder;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

public class LiveMsgRecyclerAdapter extends RecyclerView.Adapter {
    private List<CustomMsg> mDatas = new ArrayList<>();

    private RoomMsgCallBack callback;

    /**
     * The context argument is not stored, because inflation uses the application instance. Pass a
     * non-null list, since getItem reads its size without a null check.
     */
    public LiveMsgRecyclerAdapter(Context context, List<CustomMsg> datas) {
        this.mDatas = datas;
    }


    /**
     * The callback is handed to each holder at bind time, so rows bound after this call receive
     * it.
     */
    public void setOnItemClickListener(RoomMsgCallBack callback) {
        this.callback = callback;
    }


    public RoomMsgCallBack getOnItemClickListener() {
        return callback;
    }

    //创建新View，被LayoutManager所调用
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        MsgViewBaseHolder viewHolder = null;

        // Several types share one layout. Text, viewer-join and auto-text messages use
        // item_live_text_msg, and gift and wheel-gift messages use item_live_gift_msg, so only the
        // holder class tells them apart.
        switch (viewType) {
            case LiveConstant.CustomMsgType.MSG_TEXT://文字
                viewHolder = (new LiveMsgTextViewHolder(inflate(R.layout.item_live_text_msg, viewGroup)));
                break;
            case LiveConstant.CustomMsgType.MSG_GIFT://礼物
                viewHolder = (new LiveMsgGiftViewHolder(inflate(R.layout.item_live_gift_msg, viewGroup)));
                break;
            case LiveConstant.CustomMsgType.MSG_LIVE_SYSTEM: //系统
                viewHolder = (new SystemMsgTextViewHolder(inflate(R.layout.item_live_system_msg, viewGroup)));
                break;
            case LiveConstant.CustomMsgType.MSG_VIEWER_JOIN: //用户进入
                viewHolder = (new LiveMsgUserJoinViewHolder(inflate(R.layout.item_live_text_msg, viewGroup)));
                break;
            case LiveConstant.CustomMsgType.MSG_ROOM_DANSHEN: //n人团消息
                viewHolder = (new DanshenTuanMsgTextViewHolder(inflate(R.layout.item_live_join_tuan_msg, viewGroup)));
                break;
            case LiveConstant.CustomMsgType.MSG_ZHUANPAN_GIFT: //转盘礼物
                viewHolder = (new LiveMsgZhuanPanGiftViewHolder(inflate(R.layout.item_live_gift_msg, viewGroup)));
                break;
            case LiveConstant.CustomMsgType.MSG_CREATER_AUTO_TEXT: //自动说话语录
                viewHolder = (new LiveMsgAutoTextViewHolder(inflate(R.layout.item_live_text_msg, viewGroup)));
                break;

        }
        // A type with no case above leaves the holder null, so every message type that can enter
        // the list needs a case here.
        return viewHolder;
    }

    public View inflate(int rID, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the returned view itself. The parent is
        // still passed so the layout params of the item's root are resolved against it.
        return LayoutInflater.from(CuckooApplication.getInstances()).inflate(rID, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        MsgViewBaseHolder msgViewHolder = null;

        CustomMsg bean = getItem(position);

        // The cast holds because onCreateViewHolder only creates MsgViewBaseHolder subclasses. The
        // callback is set again on every bind so a recycled holder always gets the current
        // listener.
        msgViewHolder = (MsgViewBaseHolder) viewHolder;
        msgViewHolder.setOnItemClickListener(callback);
        msgViewHolder.layoutViews(bean, position);


    }


    /**
     * Replaces the list reference and redraws every row with no diffing, which makes it suited to
     * full reloads.
     */
    public void setDataSource(List<CustomMsg> customMsgList) {
        mDatas = customMsgList;
        notifyDataSetChanged();
    }


    //返回数据的总数
    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this before creating holders, so the returned type must match one of
        // the CustomMsgType cases in onCreateViewHolder.
        return getItem(position).getType();
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        // Only delegates to the base class, so holders get no extra cleanup when they are
        // recycled.
        super.onViewRecycled(holder);
    }


    public CustomMsg getItem(int index) {
        // An index at or beyond the size returns null instead of throwing. For example, index 5 on
        // a 5-item list gives null.
        if (index < mDatas.size()) {
            return mDatas.get(index);
        }
        return null;
    }


}
