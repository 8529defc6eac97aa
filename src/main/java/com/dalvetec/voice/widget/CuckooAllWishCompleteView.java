/*
 * Queues all-wish-complete messages and shows them one at a time as scrolling danmu built with
 * AllWishCompleteDanmuAdapter. addMsg appends, and a BGTimedTaskManage, set up with 9000 ms, calls
 * onRunTask. onRunTask takes the head, closes the isFinish gate and starts an 8-second
 * CountDownTimer. When the timer finishes, the head is removed, the gate reopens and the view is
 * hidden. start() must be called before anything plays; stop() and detaching halt the task
 * manager.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvetec.CuckooApplication;
import com.dalvetec.helper.BGTimedTaskManage;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.AllWishCompleteDanmuAdapter;
import com.dalvetec.voice.bean.AllWishCompleteDanmuEntity;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllWishComplete;
import com.orzangleli.xdanmuku.DanmuContainerView;

import java.util.ArrayList;
import java.util.List;

public class CuckooAllWishCompleteView extends RelativeLayout implements BGTimedTaskManage.BGTimeTaskRunnable {
    private DanmuContainerView danmuView;
    /**
     * A first-in, first-out queue; the head stays in the list until its showing ends.
     */
    private List<CustomMsgAllWishComplete> msgAllList = new ArrayList<>();
    private BGTimedTaskManage timedTaskManage = new BGTimedTaskManage();
    /**
     * Gate that lets only one message be on screen at a time. It is reset by the timer's onFinish
     * or by the null-head path.
     */
    private boolean isFinish = true;

    public CuckooAllWishCompleteView(Context context) {
        super(context);
        init(context);
    }

    public CuckooAllWishCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooAllWishCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_zadan_gift_danmu, null);
        danmuView = view.findViewById(R.id.danmuView);
        addView(view);
        timedTaskManage.setTimeTaskRunnable(this);
        // The 9000 ms setting against an 8000 ms showing means a run normally finds the previous
        // message already finished.
        timedTaskManage.setTime(9 * 1000);
        AllWishCompleteDanmuAdapter adapter = new AllWishCompleteDanmuAdapter(CuckooApplication.getInstances());
        danmuView.setAdapter(adapter);
        danmuView.setSpeed(3);
        danmuView.setGravity(7);
    }

    public void addMsg(CustomMsgAllWishComplete msg) {
        msgAllList.add(msg);
    }

    public void start() {
        timedTaskManage.startRunnable(true);
    }

    public void stop() {
        timedTaskManage.stopRunnable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timedTaskManage != null) {
            timedTaskManage.stopRunnable();
        }
    }

    public void addDanMu(CustomMsgAllWishComplete msg) {
        // Only news_type values from 1 to 4 (and negatives) make a danmu. For a 0 or 5, nothing is
        // added, yet onRunTask still makes the view visible and runs the 8 s timer before dropping
        // the message.
        if (msg.getNews_type() == 0 || msg.getNews_type() > 4) {
            return;
        }
        AllWishCompleteDanmuEntity danmuEntity = new AllWishCompleteDanmuEntity();
        // Both the nickname and the user id come from getSender(), so a message without a sender
        // cannot be shown.
        danmuEntity.setSend_user_nickname(msg.getSender().getUser_nickname());
        danmuEntity.setLive_name(msg.getLive_name());
        danmuEntity.setRoom_id(msg.getRoom_id());
        danmuEntity.setRoom_type(msg.getRoom_type());
        danmuEntity.setGift_img(msg.getGift_img());
        danmuEntity.setSend_user_id(msg.getSender().getUser_id());
        danmuEntity.setTo_user_id(msg.getTo_user_id());
        danmuEntity.setGift_name(msg.getGift_name());
        danmuEntity.setNews_type(msg.getNews_type());
        danmuEntity.setType(0);
        danmuEntity.setShowTime(8 * 1000);
        danmuView.addDanmu(danmuEntity);
    }

    @Override
    public void onRunTask() {
        if (Utils.isBackground() || !isFinish || msgAllList.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        isFinish = false;
        CustomMsgAllWishComplete msg = msgAllList.get(0);
        // A null head is dropped and the gate reopens at once. The view is not hidden on this
        // path, so it stays visible until a later timer ends.
        if (msg == null) {
            msgAllList.remove(0);
            isFinish = true;
            return;
        }
        addDanMu(msg);
        // The 8000 ms timer matches the danmu show time set in addDanMu.
        new CountDownTimer(8 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isFinish = true;
                msgAllList.remove(0);
                setVisibility(GONE);
            }
        }.start();
    }
}
