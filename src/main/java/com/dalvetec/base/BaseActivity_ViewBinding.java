/*
 * Binds three BaseActivity views by id when constructed and clears them in unbind, following the
 * ButterKnife Unbinder contract. The one-argument constructor binds against the window's decor
 * view, so the content view must already be set.
 */
package com.dalvetec.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvetec.voice.widget.CuckooAllWishCompleteView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the field name is included in the message.
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
        target.view_all_wish_complete_danmu = Utils.findRequiredViewAsType(source, R.id.view_all_wish_complete_danmu, "field 'view_all_wish_complete_danmu'", CuckooAllWishCompleteView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.bast_top_bar, "field 'mTopBar'", QMUITopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the binding's references to the views.
        target.root_layout = null;
        target.view_all_wish_complete_danmu = null;
        target.mTopBar = null;
    }
}
