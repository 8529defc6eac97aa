/*
 * Builds the home feed screen: two swipeable tabs, each a DynamicListFragment (one for "friends",
 * one for "guangchang"), and an image button that opens PushDynamicActivity. initView styles the
 * tab strip and looks up the pager and button. initDate builds the page and title lists. initSet
 * joins them through a FragAdapter and binds the tabs to the pager, so it needs both earlier steps
 * to have run first.
 */
package com.dalvetec.voice.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.ui.activity.PushDynamicActivity;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.FragAdapter;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 主页动态
 */
public class DynamicFragment extends BaseFragment {

    /**
     * Only bg and dynamicTablayout are filled by the generated binding; rollViewViewpage and
     * dynamicIv are looked up by hand in initView.
     */
    @BindView(R.id.bg)
    View bg;

    private QMUIViewPager rollViewViewpage;


    @BindView(R.id.qmui_tab_segment)
    QMUITabSegment dynamicTablayout;

    private List fragmentList;
    private List titleList;
    private FragAdapter mDynamicFragAdapter;

    private ImageView dynamicIv;

    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dynamic_layout, container, false);
    }

    @Override
    protected void initView(View thisView) {

        BGViewUtil.initTransPF(bg);

        rollViewViewpage = thisView.findViewById(R.id.roll_view_viewpage);

        dynamicTablayout.setHasIndicator(true);
        dynamicTablayout.setDefaultSelectedColor(getResources().getColor(R.color.black));
        dynamicTablayout.setTypefaceProvider(new QMUITabSegment.TypefaceProvider(){

            @Override
            public boolean isNormalTabBold() {
                //默认未选中不加粗
                return false;
            }

            @Override
            public boolean isSelectedTabBold() {
                //默认选中加粗
                return true;
            }
        });

        dynamicIv = thisView.findViewById(R.id.iv_dynamic);
        dynamicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPushDynamic();
            }
        });
    }

    @Override
    protected void initDate(View baseView) {

        fragmentList =new ArrayList();
        // The order here fixes the tab indexes: 0 is "friends" and 1 is "guangchang". Both lists
        // pass empty user id and topic and false for the home-page flag, so they show the plain
        // empty layout.
        fragmentList.add(DynamicListFragment.getInstance("friends", "", "", false));
        fragmentList.add(DynamicListFragment.getInstance("guangchang", "", "", false));
        // Titles are added in the same order as fragmentList, so each title lines up with the page
        // at the same index.
        titleList = new ArrayList();
        titleList.add(  getString(R.string.friend));
        titleList.add( getString(R.string.guangchang));

    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initSet(View thisView) {

        // The pager has only two pages, so a limit of 3 keeps both pages created while the user
        // swipes between them.
        rollViewViewpage.setOffscreenPageLimit(3);
        mDynamicFragAdapter=new FragAdapter(getChildFragmentManager(), fragmentList);
        mDynamicFragAdapter.setTitleList(titleList);
        rollViewViewpage.setAdapter(mDynamicFragAdapter);
        // The tabs are taken from the pager's adapter, so the adapter and its title list must be
        // set before this call.
        dynamicTablayout.setupWithViewPager(rollViewViewpage);
        // Index 1 is the "guangchang" page, so that tab is selected when the screen opens.
        rollViewViewpage.setCurrentItem(1);
    }

    /**
     * 跳转发送动态
     */
    private void clickPushDynamic(){

        startActivity(new Intent(getContext(), PushDynamicActivity.class));
    }

}
