/*
 * Builds a five-tab bottom bar in code and keeps it in step with a ViewPager. Tapping a tab
 * changes the page, and a page change updates the selected tab and notifies MainTabListener. The
 * message tab carries a red badge showing the IM unread count plus a server count of likes,
 * replies and system messages, which is cached in sysUnread. register subscribes to EventBus and
 * fetches the server count. A new IM message only redraws the badge with the cached count, while
 * an update event fetches the count again. Taps do nothing until setUp is called.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.json.JsonCheckMessageUnread;
import com.dalvetec.utils.IMUtils;
import com.dalvetec.voice.event.EImOnNewMessages;
import com.dalvetec.voice.event.EImUpdateMessages;
import com.lzy.okgo.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主页底部 5 个标签，与 ViewPager 联动；"消息"上显示未读数（IM 未读 + 服务端的点赞/评论/系统消息数）
 */
public class MainBottomTab extends LinearLayout {
    private static final String[] NAMES = {"首页", "动态", "直播", "消息", "我的"};
    /**
     * Index in NAMES of the tab whose frame holds the unread badge.
     */
    private static final int MSG_TAB = 3;

    private final TextView[] tabs = new TextView[NAMES.length];
    private TextView tvUnread;
    private ViewPager viewPager;
    /**
     * Server unread total from the last successful request. It starts at 0, so the badge shows
     * only the IM count until a response arrives.
     */
    private int sysUnread = 0;

    public interface MainTabListener {
        void onSelected(int pos);
    }

    public MainBottomTab(Context context) {
        this(context, null);
    }

    public MainBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // One colour state list tints both the text and the icon: the first colour when selected
        // and the second otherwise. Toggling setSelected recolours both.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#FF8A00"), Color.parseColor("#999999")});
        int padding = ConvertUtils.dp2px(5);
        for (int i = 0; i < NAMES.length; i++) {
            final int pos = i;
            FrameLayout item = new FrameLayout(context);
            // A 22dp circle stands in as the icon, coloured from the same state list as the text.
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(GradientDrawable.OVAL);
            icon.setColor(colors);
            icon.setSize(ConvertUtils.dp2px(22), ConvertUtils.dp2px(22));
            tabs[i] = new TextView(context);
            tabs[i].setText(NAMES[i]);
            tabs[i].setTextSize(11);
            tabs[i].setTextColor(colors);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, padding, 0, padding);
            tabs[i].setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            item.addView(tabs[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // Switches pages without animation. onPageSelected then updates the
                        // selected tab and calls the listener.
                        viewPager.setCurrentItem(pos, false);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        tvUnread = new TextView(context);
        tvUnread.setTextColor(Color.WHITE);
        tvUnread.setTextSize(10);
        tvUnread.setGravity(Gravity.CENTER);
        tvUnread.setMinWidth(ConvertUtils.dp2px(16));
        tvUnread.setPadding(padding / 2, 0, padding / 2, 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(ConvertUtils.dp2px(8));
        tvUnread.setBackground(badge);
        tvUnread.setVisibility(GONE);
        // The badge sits at the top centre of the message tab, shifted 20dp right so it covers the
        // icon's corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = ConvertUtils.dp2px(20);
        ((FrameLayout) getChildAt(MSG_TAB)).addView(tvUnread, lp);
        // The first tab is selected until setUp syncs to the pager's current page.
        select(0);
    }

    public void setUp(ViewPager viewPager, final MainTabListener listener) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                listener.onSelected(position);
            }
        });
        // Syncs at once, because onPageSelected does not fire for the page that is already
        // current.
        select(viewPager.getCurrentItem());
    }

    private void select(int pos) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == pos);
        }
    }

    public void register() {
        // The guard lets register be called again without a duplicate registration, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestUnread();
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMsgEvent(EImOnNewMessages event) {
        // 沿用上次服务端的数，不再请求
        showUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsgEvent(EImUpdateMessages event) {
        requestUnread();
    }

    private void requestUnread() {
        Api.getUnreadMessages(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonCheckMessageUnread jsonObj = JsonCheckMessageUnread.getJsonObj(s, JsonCheckMessageUnread.class);
                if (jsonObj.isOk()) {
                    // For example, 2 likes, 1 reply and 3 system messages give a sysUnread of 6.
                    sysUnread = jsonObj.getData().getBzone_like_sum() + jsonObj.getData().getBzone_reply_sum()
                            + jsonObj.getData().getSystem_message_sum();
                    showUnread();
                }
            }
        });
    }

    private void showUnread() {
        int unRead = IMUtils.getIMUnReadMessageCount() + sysUnread;
        tvUnread.setVisibility(unRead > 0 ? VISIBLE : GONE);
        // A total of 0 hides the badge, and counts above 99 are capped, so 150 shows "99+".
        tvUnread.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
    }
}
