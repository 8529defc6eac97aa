/*
 * Queues smash-egg broadcast messages and plays them one at a time as scrolling danmu. addMsg
 * appends to a list, and a BGTimedTaskManage, set up with 3000 ms, calls onRunTask. onRunTask
 * shows the head, makes the view visible and starts a 5-second CountDownTimer. The timer's
 * onFinish removes the head, reopens the isFinish gate and hides the view. start() must be called
 * first; stop() and detaching from the window halt the task manager.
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
import com.dalvetec.voice.adapter.CuckooGiftListPageAdapter;
import com.dalvetec.voice.bean.ZadanDanmuEntity;
import com.dalvetec.voice.modle.custommsg.CustomMsgZaDan;
import com.orzangleli.xdanmuku.DanmuContainerView;

import java.util.ArrayList;
import java.util.List;

public class CuckooAllZaDanView extends RelativeLayout implements BGTimedTaskManage.BGTimeTaskRunnable{
    private DanmuContainerView danmuView;
    /**
     * A first-in, first-out list of pending messages; only index 0 is ever read or removed.
     */
    private List<CustomMsgZaDan> msgAllList = new ArrayList<>();
    private BGTimedTaskManage timedTaskManage = new BGTimedTaskManage();
    /**
     * True when no message is showing. It keeps a run from starting a second message while the 5 s
     * timer of the current one is still going.
     */
    private boolean isFinish = true;
    public CuckooAllZaDanView(Context context) {
        super(context);
        init(context);
    }

    public CuckooAllZaDanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooAllZaDanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_zadan_gift_danmu, null);
        danmuView = view.findViewById(R.id.danmuView);
        addView(view);
        timedTaskManage.setTimeTaskRunnable(this);
        // Runs come on a 3000 ms setting while each showing lasts 5000 ms, so some runs find the
        // gate closed and return early.
        timedTaskManage.setTime(3 * 1000);
        CuckooGiftListPageAdapter.ZadanDanmuAdapter adapter = new CuckooGiftListPageAdapter.ZadanDanmuAdapter(CuckooApplication.getInstances());
        danmuView.setAdapter(adapter);
        danmuView.setSpeed(4);
        danmuView.setGravity(7);
    }

    public void addMsg(CustomMsgZaDan msg) {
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
     * Every shown field (text, image, sum, money) is read from msg.getSender(), so a message
     * without a sender cannot be shown. The 5000 ms show time matches the timer in onRunTask.
     */
    public void addDanMu(CustomMsgZaDan msg) {
        ZadanDanmuEntity danmuEntity = new ZadanDanmuEntity();
        danmuEntity.setSend_msg(msg.getSender().getSend_msg());
        danmuEntity.setImg(msg.getSender().getImg());
        danmuEntity.setSum(msg.getSender().getSum());
        danmuEntity.setMoney(msg.getSender().getMoney());
        danmuEntity.setType(0);
        danmuEntity.setShowTime(5 * 1000);
        danmuView.addDanmu(danmuEntity);
    }

    @Override
    public void onRunTask() {
        // Nothing is taken off the queue while the app is in the background; messages wait for a
        // later run in the foreground.
        if (Utils.isBackground() || !isFinish || msgAllList.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        isFinish = false;
        // The head is removed in onFinish, or at once when it is null. addMsg appends at the tail
        // only, so the same message is removed there.
        CustomMsgZaDan msg = msgAllList.get(0);
        // A null head is dropped and the gate reopens at once. The view, just made visible, is not
        // hidden on this path.
        if (msg == null) {
            msgAllList.remove(0);
            isFinish = true;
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
