/*
 * Binds the swipe-refresh layout and the content RecyclerView of a HasTopBaseListFragment from its
 * root view into the fragment's fields, failing at once if either view id is missing from the
 * layout.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class HasTopBaseListFragment_ViewBinding implements Unbinder {
    private HasTopBaseListFragment target;

    @UiThread
    public HasTopBaseListFragment_ViewBinding(HasTopBaseListFragment target, View source) {
        this.target = target;

        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        target.mRvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mRvContentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HasTopBaseListFragment target = this.target;
        // A second unbind throws. Clearing target first marks the binding as used, then both view
        // fields are nulled so the fragment keeps no references to destroyed views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwRefresh = null;
        target.mRvContentList = null;
    }
}
