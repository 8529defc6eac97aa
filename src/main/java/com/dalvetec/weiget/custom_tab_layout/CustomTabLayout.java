/*
 * Subclasses TabLayout with no behaviour of its own: both constructors pass their arguments
 * straight through, so tabs and selection listeners are TabLayout's own.
 */
package com.dalvetec.weiget.custom_tab_layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 自定义标签页的 TabLayout；Tab、OnTabSelectedListener 用 TabLayout 的
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
