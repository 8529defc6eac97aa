/*
 * Binds RecommendUserListActivity's pager and tab layout from the given root view and attaches a
 * debouncing listener to the close view that calls onViewClicked. The close view is kept so that
 * unbind can remove its listener. unbind then clears the activity's fields and throws if it is
 * called a second time.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.yiyuan.xiangqin.R;

public class RecommendUserListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RecommendUserListActivity target;

    private View view7f0900b5;

    @UiThread
    public RecommendUserListActivity_ViewBinding(RecommendUserListActivity target) {
        // The activity window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendUserListActivity_ViewBinding(final RecommendUserListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups fail if the layout lacks the id or the view has another type.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RecommendUserListActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vp = null;
        target.tab1 = null;

        // Detaching the listener drops its reference to the activity.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;

        super.unbind();
    }
}
