/*
 * Backs a ViewPager with a caller-owned fragment list, where only the visible fragment is moved to
 * the resumed state. Titles come from the title list when it covers the position.
 */
package com.dalvetec.voice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvetec.base.BaseFragment;

import java.util.List;

/**
 * 页面适配器：页面来自 fragments，标题来自 setTitleList，未设置时用页面的 getTitle()。
 */
public class FragAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    /**
     * Raw list; each element becomes text through String.valueOf, so a null entry shows as "null".
     */
    private List titleList;

    public FragAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // Only the current page reaches RESUMED; the other pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public void setTitleList(List titleList) {
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A short title list falls back per position; for example, 3 titles for 5 pages uses
        // getTitle for pages 3 and 4.
        if (titleList == null || position >= titleList.size()) {
            Fragment f = fragments.get(position);
            // A fragment that is not a BaseFragment gets a null title.
            return f instanceof BaseFragment ? ((BaseFragment) f).getTitle() : null;
        }
        return String.valueOf(titleList.get(position));
    }
}
