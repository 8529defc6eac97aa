/*
 * Binds the single bg field of BlackListActivity on construction and clears it on unbind, after
 * which the base class releases its own bindings.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class BlackListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BlackListActivity target;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bg = null;

        super.unbind();
    }
}
