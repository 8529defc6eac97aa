/*
 * Shows one incoming-gift banner at a time and merges repeated sends of the same gift by the same
 * sender into one running count. addGift queues messages. Once startHandel sets a 1000 ms period,
 * onRunTask puts the queue head on the banner when none is shown, or adds its count to the banner
 * when prop id, from_msg and sender id all match. Each count change restarts a 3-second timer.
 * When the timer fires the banner hides, cheap gifts go to the room message list with their merged
 * total, and the next poll moves on to the next queued gift.
 */
package com.dalvetec.voice.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvetec.helper.BGTimedTaskManage;
import com.dalvetec.rtcroom.ui.view.RoomMsgRecylerView;
import com.dalvetec.voice.R;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 礼物展示控件
 */
public class GiftItemView extends LinearLayout implements BGTimedTaskManage.BGTimeTaskRunnable {
    /**
     * Set through setRoomMsgRecylerView; until then, calls on it throw and are caught by the
     * surrounding try blocks.
     */
    private RoomMsgRecylerView msg_recy;
    private CircleImageView avatar;
    private TextView name, giftName, giftNumTv;
    private ImageView giftIv;
    @Nullable
    private OnAnimatorListener onAnimatorListener;
    private CustomLiveGiftMsg gift;//当前展示的礼物
    private List<CustomLiveGiftMsg> list = new ArrayList();//待展示礼物列表
    private List<CustomLiveGiftMsg> giftshowlist = new ArrayList();//正在展示的礼物列表
    /**
     * Running count shown on the banner; setGift seeds it from the message and addNum grows it.
     */
    private int giftNum = 0;
    private boolean isShow = false;//是否正在展示自定义礼物
    private View convertView;
    private BGTimedTaskManage bgTimedTaskManage;//任务管理
    public GiftItemView(Context context) {
        this(context, null);
    }


    public GiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTask();
        init();
    }

    /**
     * 初始化定时任务
     */
    private void initTask() {
        bgTimedTaskManage = new BGTimedTaskManage();
        setOrientation(LinearLayout.VERTICAL);//设置垂直显示
    }
    //添加礼物
    public void addGift(CustomLiveGiftMsg msg){
        try {
            // Gifts worth over 100 diamonds are posted to the message list at once with total 0.
            // Cheaper ones are posted only when the banner hides, with their merged total.
            if (msg.getInfo().getTo_diamonds()>100){
                msg.setTotal(0);
                msg_recy.addMsg(msg);
            }

        }catch (Exception e){
            e.printStackTrace();

        }
        // The message is queued whether or not the block above failed.
        list.add(msg);
    }
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // INVISIBLE rather than GONE keeps the banner's space reserved between gifts.
        setVisibility(INVISIBLE);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_message, null, false);
        avatar = convertView.findViewById(R.id.avatar);
        giftIv = convertView.findViewById(R.id.gift_type);
        name = convertView.findViewById(R.id.name);
        giftName = convertView.findViewById(R.id.gift_name);
        giftNumTv = convertView.findViewById(R.id.gift_num);
        addView(convertView);
    }

    public void setGift(CustomLiveGiftMsg gift) {
        this.gift = gift;
        refreshView();
    }

    public void scaleView(View binding, long duration) {
        final AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding, "scaleX", 2f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding, "scaleY", 2f, 1f);
        scaleSet.setDuration(duration);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.play(scaleYAnim).with(scaleXAnim);
        scaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimatorListener != null)
                    onAnimatorListener.onAnimationEnd(gift);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (onAnimatorListener != null)
                    onAnimatorListener.onAnimationStart(animation);
            }
        });
        scaleSet.start();
    }

    public void refreshView() {
        if (gift == null)
            return;
        giftNum = gift.getInfo().getNum();
        if (!TextUtils.isEmpty(gift.getSender().getAvatar())) {
            Glide.with(getContext()).load(gift.getSender().getAvatar()).into(avatar);
        }
        name.setText(gift.getSender().getUser_nickname());
        giftName.setText(gift.getInfo().getFrom_msg());
        giftNumTv.setText("x" + gift.getInfo().getNum());
        Glide.with(getContext()).load(gift.getInfo().getProp_icon()).into(giftIv);
        // Each new gift slides the banner in from 230 dp to the left over 800 ms.
        TransAnima(convertView);
    }


    Handler handler = new Handler();

    private void TransAnima(View binding) {

        ObjectAnimator anim = ObjectAnimator.ofFloat(binding, "translationX", -ConvertUtils.dp2px(230),0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        anim.setDuration(800)
                .start();
    }
    public void addNum(int num) {
        giftNum += num;
        giftNumTv.setText("x" + giftNum);
        // The merged count is also written back into the message, so the later hide callback and
        // onGiftDisappear see the total.
        gift.getInfo().setNum(giftNum);
        scaleView(giftNumTv, 200);
        // Removing before re-posting keeps a single pending hide, so each merge pushes the hide 3
        // seconds past the latest send. Three sends a second apart keep one banner up for about 5
        // seconds.
        handler.removeCallbacks(runnable);
        if (!isShow()) {
            show();
        }
        handler.postDelayed(runnable, 3000);
    }

    public void show() {
        isShow = true;
        setVisibility(VISIBLE);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setOnAnimatorListener(@Nullable OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    public interface OnAnimatorListener {
        void onAnimationEnd(@Nullable CustomLiveGiftMsg gift);
        void onGiftDisappear(@Nullable CustomLiveGiftMsg gift);
        void onAnimationStart(@Nullable Animator animation);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (gift.getInfo().getTo_diamonds()<=100){
                    // For example, three merged sends of 1 each reach here with giftNum 3, which
                    // becomes the total posted to the message list.
                    gift.setTotal(giftNum);
                    msg_recy.addMsg(gift);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            isShow = false;
            giftNum = 0;
            Log.d("lydis","gift:"+gift.getInfo().getNum());
            if (onAnimatorListener != null)
                onAnimatorListener.onGiftDisappear(gift);
            // Clearing giftshowlist is what lets the next onRunTask start a new banner from the
            // queue.
            giftshowlist.clear();
            setVisibility(INVISIBLE);
        }

    };

    /**
     * 每隔1秒轮询
     */
    @Override
    public void onRunTask() {
        // The queue is read head first, so gifts appear in the order addGift received them.
        if (list.size() == 0) {
            return;
        }
        if (giftshowlist.size() == 0){
            giftshowlist.add(list.get(0));
            list.remove(0);
            setGift(giftshowlist.get(0));
            // addNum(0) leaves the seeded count as it is, but shows the banner and starts its hide
            // timer.
            addNum(0);

        }else {
            if (list.get(0).getInfo().getProp_id() != gift.getInfo().getProp_id()){
                // A head that does not match the shown gift stays queued, and so holds back later
                // messages, until the banner hides.
                return;
            }
            if (!list.get(0).getInfo().getFrom_msg().equals(gift.getInfo().getFrom_msg())){
                return;
            }
            if (!list.get(0).getSender().getUser_id().equals(gift.getSender().getUser_id())){
                return;
            }
            addNum(list.get(0).getInfo().getNum());
            // The head is removed only after its count is merged, one message per poll.
            list.remove(0);
        }


    }

    /**
     * 启动定时轮询任务
     */
    public void startHandel() {
        //每隔1秒轮询
        bgTimedTaskManage.setTime(1 * 1000);
        bgTimedTaskManage.setTimeTaskRunnable(this);//当前类实现接口
        bgTimedTaskManage.startRunnable(true);//立即启动轮询
        // A banner that is already showing gets a fresh 3-second timer on restart.
        if (isShow) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        }

    }

    public void stopHandel() {
        // This also removes the banner row inflated in init, along with the pending hide and the
        // polling.
        removeAllViews();
        handler.removeCallbacks(runnable);
        if (bgTimedTaskManage != null) {
            bgTimedTaskManage.stopRunnable();//关闭轮询
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hide is cancelled on detach, so a banner still marked shown is rescheduled on
        // reattach. Polling is not restarted here and needs startHandel.
        if (isShow) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
        if (bgTimedTaskManage != null) {
            bgTimedTaskManage.stopRunnable();
        }
    }
    public void setRoomMsgRecylerView(RoomMsgRecylerView recylerView){
        this.msg_recy = recylerView;
    }

}
