package com.dalvetec.voice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面适配器：页面来自 fragments，标题来自 setTitleList（未设置时没有标题）。
 */
public class FragAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private List titleList;

    public FragAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
        if (titleList == null || position >= titleList.size()) {
            return null;
        }
        return String.valueOf(titleList.get(position));
    }
}
