/*
 * Queues all-guard broadcast messages and plays them one at a time as scrolling danmu. addMsg
 * appends to a list, and a BGTimedTaskManage, set up with 3000 ms, calls onRunTask. onRunTask
 * shows the head message, makes the view visible and starts a 5-second CountDownTimer. The timer's
 * onFinish removes the head, hides the view and reopens the isFinish gate. Nothing plays until
 * start() is called; stop() and detaching from the window halt the task manager.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.helper.BGTimedTaskManage;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.CuckooGiftListPageAdapter;
import com.dalvetec.voice.bean.GuardDanmuEntity;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllBecomeGuard;
import com.orzangleli.xdanmuku.DanmuContainerView;

import java.util.ArrayList;
import java.util.List;

public class CuckooAllGuardView extends RelativeLayout implements BGTimedTaskManage.BGTimeTaskRunnable{
    private DanmuContainerView danmuView;
    /**
     * A first-in, first-out queue of pending messages; only index 0 is ever shown or removed.
     */
    private List<CustomMsgAllBecomeGuard> msgAllList = new ArrayList<>();
    private BGTimedTaskManage timedTaskManage = new BGTimedTaskManage();
    /**
     * True while nothing is on screen. onRunTask sets it false, and only the timer's onFinish or
     * the null-message path set it back. Any run that comes while a message is showing therefore
     * returns without doing anything.
     */
    private boolean isFinish = true;
    public CuckooAllGuardView(Context context) {
        super(context);
        init(context);
    }

    public CuckooAllGuardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooAllGuardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_zadan_gift_danmu, null);
        danmuView = view.findViewById(R.id.danmuView);
        addView(view);
        timedTaskManage.setTimeTaskRunnable(this);
        // Runs come on a 3000 ms setting, but each message holds the gate for 5000 ms, so runs
        // that land inside a showing return early.
        timedTaskManage.setTime(3 * 1000);
        CuckooGiftListPageAdapter.GuardDanmuAdapter adapter = new CuckooGiftListPageAdapter.GuardDanmuAdapter(CuckooApplication.getInstances());
        danmuView.setAdapter(adapter);
        danmuView.setSpeed(4);
        danmuView.setGravity(7);
    }

    public void addMsg(CustomMsgAllBecomeGuard msg) {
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

    /**
     * The show time of 5000 ms matches the CountDownTimer in onRunTask, so the view is hidden at
     * about the time the danmu ends.
     */
    public void addDanMu(CustomMsgAllBecomeGuard msg) {
        GuardDanmuEntity danmuEntity = new GuardDanmuEntity();
        danmuEntity.setMsg(msg.getSend_msg());
        danmuEntity.setType(0);
        danmuEntity.setShowTime(5 * 1000);
        danmuView.addDanmu(danmuEntity);
        LogUtils.i("全局守护 view onRunTask 2");
    }

    @Override
    public void onRunTask() {
        // Nothing is taken from the queue while the app is in the background, so messages wait for
        // a later run in the foreground.
        if (Utils.isBackground() || !isFinish || msgAllList.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        isFinish = false;
        // The head is read here but not removed. It is removed in onFinish (or at once if it is
        // null), and addMsg appends only at the tail, so it is still the head then.
        CustomMsgAllBecomeGuard msg = msgAllList.get(0);
        LogUtils.i("全局守护 view onRunTask 1");
        if (msg == null) {
            msgAllList.remove(0);
            isFinish = true;
            setVisibility(GONE);
            return;
        }
        addDanMu(msg);
        new CountDownTimer(5 * 1000, 1 * 1000) {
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
