/*
 * Wires AppAdviceActivity's views once the layout exists. It looks up the edit text and the send
 * button by id and stores the edit text on the activity. Send clicks go through a debouncing
 * listener into the activity's onClick. unbind reverses each of these assignments and works only
 * once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.yiyuan.xiangqin.R;

public class AppAdviceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AppAdviceActivity target;

    private View view7f09045d;

    @UiThread
    public AppAdviceActivity_ViewBinding(AppAdviceActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppAdviceActivity_ViewBinding(final AppAdviceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'",
                MaterialEditText.class);

        view7f09045d = Utils.findRequiredView(source, R.id.send_btn, "method 'onClick'");
        view7f09045d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppAdviceActivity target = this.target;
        if (target == null) {
            // target is nulled by the first unbind, so a second call fails here instead of
            // clearing views that are already gone.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editText = null;

        view7f09045d.setOnClickListener(null);
        view7f09045d = null;
        super.unbind();
    }
}
