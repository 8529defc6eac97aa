/*
 * Binds the two views of RedPacketReceiveHistoryFragment. The constructor finds the RecyclerView
 * and SwipeRefreshLayout by id in the inflated layout and stores them in the fragment's fields;
 * unbind sets those fields back to null. A binder can be unbound once; a second call throws
 * IllegalStateException.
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

public class RedPacketReceiveHistoryFragment_ViewBinding implements Unbinder {
    private RedPacketReceiveHistoryFragment target;

    @UiThread
    public RedPacketReceiveHistoryFragment_ViewBinding(RedPacketReceiveHistoryFragment target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup fail with the field name in the
        // message.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketReceiveHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which is what makes a repeated unbind throw.
        this.target = null;

        target.recyclerview = null;
        target.fresh = null;
    }
}
