/*
 * Binds the main activity's tab bar and pager fields to their views by resource ID and clears both
 * fields on unbind. When no root view is given, it uses the window's decor view as the root.
 * Unbinding twice throws IllegalStateException, because the first call nulls the target reference.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.dalvetec.voice.widget.MainBottomTab;
import com.yiyuan.xiangqin.R;

public class MainActivityNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivityNewActivity target;

    @UiThread
    public MainActivityNewActivity_ViewBinding(MainActivityNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivityNewActivity_ViewBinding(MainActivityNewActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if no view has this ID or the view has another type.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MainBottomTab.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivityNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.vp = null;

        super.unbind();
    }
}
