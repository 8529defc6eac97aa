/*
 * Shows room chat messages as a vertical list that follows new messages to the bottom unless the
 * user is touching it. The msgs list is handed to LiveMsgRecyclerAdapter once in init, and
 * clearMsg and addMsg change that same list and then notify the adapter. A touch listener turns
 * the auto flag off while a finger is on the list and back on three seconds after release, and
 * addMsg reads that flag to decide whether to scroll.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.rtcroom.adapter.LiveMsgRecyclerAdapter;
import com.dalvetec.rtcroom.inter.RoomMsgCallBack;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

import java.util.ArrayList;
import java.util.List;

public class RoomMsgRecylerView extends RecyclerView {

    LiveMsgRecyclerAdapter adapter;
    private RoomMsgCallBack callback;
    int with = 0;
    private List<CustomMsg> msgs=new ArrayList<>();

    public RoomMsgRecylerView(Context context) {
        super(context);
        init();
    }

    public RoomMsgRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomMsgRecylerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        // Every touch event cancels any pending re-enable, so only the last ACTION_UP or
        // ACTION_CANCEL starts the 3000 ms countdown; returning false lets the RecyclerView still
        // handle the same events and scroll.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto = false;
                if(runnable!=null){
                    removeCallbacks(runnable);
                }
                if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                    postDelayed(runnable=new Runnable() {
                        @Override
                        public void run() {
                            auto = true;
                        }
                    },3000);
                }
                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new LiveMsgRecyclerAdapter(getContext(),msgs);
        setLayoutManager(manager);
        setAdapter(adapter);
    }

    /**
     * 清空所有消息
     */
    public void clearMsg(){
        msgs.clear();
        adapter.notifyDataSetChanged();
    }



    /**
     * 设置监听
     * @param callback
     */
    public void setCallback(RoomMsgCallBack callback) {
        this.callback = callback;
        adapter.setOnItemClickListener(this.callback);
    }


    /**
     * 新增消息
     * @param msg
     */
    public void addMsg(CustomMsg msg){
        msgs.add(msg);
        // The new item sits at the last index, e.g. the fifth message is inserted at position 4.
        adapter.notifyItemInserted(msgs.size() - 1);
        if (auto){
            toBottom();
        }
    }
    Runnable runnable;
    /**
     * Public so callers can turn following off, but the touch listener sets it to false on a touch
     * and back to true three seconds after release.
     */
    public boolean auto = true;
    /**
     * 滚动到底部
     */
    public void toBottom(){
        // Targets the last index, size minus one, so the newest message is brought into view.
        scrollToPosition(msgs.size()-1);
    }




}
