/*
 * Shows two lists in swipeable tabs, the room like list and the invite history, each in its own
 * fragment, with a close button that finishes the screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.ui.frament.InviteHistoryListFragment;
import com.dalvetec.rtcroom.ui.frament.RoomLikeListFragment;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.adapter.FragAdapter;
import com.google.android.material.tabs.TabLayout;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;

public class RecommendUserListActivity extends BaseActivity  {

    @Override
    protected Context getNowContext() {
        return this;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recommend_user_list;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // Page order here sets tab order; index 0 is the like list, which setCurrentItem then
        // selects.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new RoomLikeListFragment());
        list.add(new InviteHistoryListFragment());
        vp.setAdapter(new FragAdapter(getSupportFragmentManager(), list));
        // The tabs are linked after the adapter is set so that they are built from its two pages.
        tab1.setupWithViewPager(vp);
        BGViewUtil.mainTab(tab1);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0, true);
    }


    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void initSet() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendUserListActivity.class);
        context.startActivity(intent);
    }

    /**
     * initView uses these views, so they must be bound before initView runs.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab1)
    TabLayout tab1;

    @OnClick(R.id.cancel)
    public void onViewClicked() {
      finish();
    }
}
