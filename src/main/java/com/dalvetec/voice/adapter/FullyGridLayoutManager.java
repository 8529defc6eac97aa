/*
 * A GridLayoutManager with vertical scrolling turned off, so a RecyclerView placed inside a
 * scrolling parent leaves vertical scrolling to that parent.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在可滚动容器里的网格：不自己滚动，高度随内容撑开。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
