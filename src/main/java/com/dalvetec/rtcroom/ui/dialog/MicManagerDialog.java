/*
 * Shows a full-width bottom dialog whose view pager holds two mic list fragments under custom tab
 * headers that carry counts. initView builds both fragments, wires the pager and tabs, then calls
 * requestList. requestList fetches the room's counts, rewrites both tab titles through changTabNum
 * and asks each fragment to reload. The same refresh runs on every ChangeMicManagerDialogEvent
 * received between onStart and onStop, and whenever the linked-mic fragment fires its callback.
 * The application fragment's callback closes the dialog instead.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.business.LiveCreaterBusiness;
import com.dalvetec.rtcroom.inter.CheckLinkMicCallback;
import com.dalvetec.rtcroom.json.JsonGetApplyLinkMicUerList;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.rtcroom.ui.frament.RoomUserMicManagerListFragment;
import com.dalvetec.voice.adapter.FragAdapter;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.dalvetec.voice.event.ChangeMicManagerDialogEvent;
import com.dalvetec.weiget.custom_tab_layout.CustomTabLayout;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom dialog with two tabs: mic-up applications (type 1) and current linked mics (type 2). The
 * room activity and business object come in through the constructor, so a dialog that the
 * framework restores has neither and closes.
 */
@SuppressLint("ValidFragment")
public class MicManagerDialog extends CuckooBaseDialogFragment {
    private CustomTabLayout tab;
    private ViewPager vp;
    private FragAdapter fragAdapter;
    /**
     * Selected and unselected title sizes, passed to TextView.setTextSize(float), which reads them
     * as sp; setTab and its listener must use the same pair so initial and later styling agree.
     */
    private static final float SIZE_TAB_SELECT = 18.0f;
    private static final float SIZE_TAB_UNSELECT = 16.0f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialogGift);
        // A non-null bundle only arrives when the framework recreates the fragment through the
        // no-arg constructor, so activity and mLiveCreaterBusiness are null at that point.
        if (savedInstanceState != null) {
            dismiss();
        }
    }


    /**
     * Raw list of tab titles handed to FragAdapter; setTab copies these texts into custom views,
     * after which only changTabNum updates what is shown.
     */
    private ArrayList titleList;
    private RoomUserMicManagerListFragment applyFragment;
    private RoomUserMicManagerListFragment micFragment;
    private LiveRtcBaseActivity activity;
    private LiveCreaterBusiness mLiveCreaterBusiness;
    private boolean isPrivate;


    /**
     * Used by the fragment framework on recreation; every field stays null or false here.
     */
    public MicManagerDialog() {
    }

    public MicManagerDialog(LiveRtcBaseActivity activity, LiveCreaterBusiness mLiveCreaterBusiness, boolean isPrivate) {
        this.activity = activity;
        this.mLiveCreaterBusiness = mLiveCreaterBusiness;
        this.isPrivate = isPrivate;
        init();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started, so gravity, width, dim and
        // background are applied here rather than in onCreate.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.LiveGiftDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registration is paired with the unregister in onStop; greenrobot EventBus throws if the
        // same subscriber registers twice, so it must not also be registered elsewhere.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and only while the dialog is between onStart and onStop;
     * events posted while it is stopped are not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyMicEvent(ChangeMicManagerDialogEvent event) {
        requestList();
    }


    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        tab = view.findViewById(R.id.tab);
        vp = view.findViewById(R.id.viewpager);

        // Fragment order fixes tab indices: 0 is the application list and 1 the linked-mic list,
        // which changTabNum relies on.
        ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
        // When this list invokes its callback, the whole dialog closes rather than refreshing.
        applyFragment = new RoomUserMicManagerListFragment().setType(activity, 1, isPrivate, mLiveCreaterBusiness, new CheckLinkMicCallback() {
            @Override
            public void check() {
                dismiss();
            }
        });


        fragmentsList.add(applyFragment);
        // When this list invokes its callback, counts and both lists reload through requestList.
        micFragment = new RoomUserMicManagerListFragment().setType(activity, 2, isPrivate, mLiveCreaterBusiness, new CheckLinkMicCallback() {
            @Override
            public void check() {
                requestList();
            }
        });

        fragmentsList.add(micFragment);

        titleList = new ArrayList<>();
        // The counts in these titles are placeholders shown until the first requestList succeeds.
        titleList.add("上麦申请 " + 0);
        titleList.add("连麦管理 " + 1);

        fragAdapter = new FragAdapter(getChildFragmentManager(), fragmentsList);
        fragAdapter.setTitleList(titleList);
        vp.setAdapter(fragAdapter);

        // setupWithViewPager creates plain tabs from the adapter titles; setTab must run after it
        // because it reads those texts before replacing the tabs.
        tab.setupWithViewPager(vp);
        setTab(tab);
        // A limit of 2 keeps both page fragments alive, so requestList can call fetchData on
        // either one without it being torn down.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0, true);
        requestList();

    }

    /**
     * 设置每一个Tab
     */
    private void setTab(CustomTabLayout tab) {

        // Tab texts are copied first because removeAllTabs below discards the tabs that hold them.
        ArrayList<String> mTabNames = new ArrayList<>();
        for (int i = 0; i < tab.getTabCount(); i++) {
            mTabNames.add(tab.getTabAt(i).getText().toString());
        }
        tab.removeAllTabs();
        tab.addOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                // Any failure while styling, such as a tab without the expected custom view, is
                // swallowed and leaves that tab's look unchanged.
                try {
                    View view = tab.getCustomView().findViewById(R.id.line);
                    view.setVisibility(View.VISIBLE);
                    TextView tv = tab.getCustomView().findViewById(R.id.title);
                    tv.setTextColor(Color.parseColor("#323232"));
                    tv.setTextSize(SIZE_TAB_SELECT);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {
                try {
                    View view = tab.getCustomView().findViewById(R.id.line);
                    view.setVisibility(View.GONE);
                    TextView tv = tab.getCustomView().findViewById(R.id.title);
                    tv.setTextColor(Color.parseColor("#646464"));
                    tv.setTextSize(SIZE_TAB_UNSELECT);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });
        tab.setSelectedTabIndicatorHeight(0); // 设置不要指示器

        for (int i = 0; i < mTabNames.size(); i++) {
            CustomTabLayout.Tab newTab = tab.newTab();
            View view = LayoutInflater.from(tab.getContext()).inflate(R.layout.tab_mic_manager, null);
            TextView title = view.findViewById(R.id.title);
            View red = view.findViewById(R.id.line);
            // The listener only reacts to selection changes, so the first tab is styled as
            // selected by hand to match setCurrentItem(0).
            red.setVisibility(i == 0 ? View.VISIBLE : View.GONE);

            title.setTextSize(i == 0 ? SIZE_TAB_SELECT : SIZE_TAB_UNSELECT);
            title.setText(mTabNames.get(i));
            newTab.setCustomView(view);
            tab.addTab(newTab);
        }

    }

    /**
     * Needs initView to have run, because tab is null before that; it also needs the custom views
     * from setTab at indices 0 and 1. For example, counts of 3 and 2 turn the titles into "上麦申请 3"
     * and "连麦管理 2".
     */
    public void changTabNum(int applyCount, int micCount) {
        TextView applyTitle = tab.getTabAt(0).getCustomView().findViewById(R.id.title);
        applyTitle.setText("上麦申请 " + applyCount);
        TextView micTitle = tab.getTabAt(1).getCustomView().findViewById(R.id.title);
        micTitle.setText("连麦管理 " + micCount);
    }


    /**
     * The room id comes from the LiveInformation singleton at call time. Only onSuccess is
     * overridden, so a failed request leaves the titles and lists as they were.
     */
    private void requestList() {
        Api.requestLinkMicUserList(LiveInformation.getInstance().getRoomId(),
                0, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonGetApplyLinkMicUerList jsonObj =
                                JsonGetApplyLinkMicUerList.getJsonObj(s, JsonGetApplyLinkMicUerList.class);
                        // When the server reports ok, the applying count goes to tab 0 and the
                        // adopt count to tab 1, and each fragment then refetches its own list.
                        // Otherwise the server message is toasted and nothing changes.
                        if (jsonObj.isOk()) {
                            changTabNum(jsonObj.getApplying(), jsonObj.getAdopt());
                            applyFragment.fetchData();
                            micFragment.fetchData();
                        } else {
                            ToastUtils.showShort(jsonObj.getMsg());
                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mic_manager;
    }
}
