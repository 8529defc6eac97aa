/*
 * Wires up RealAuthActivity's views and click handling. It looks up each view in the given root,
 * assigns it to the activity's fields, and attaches a debouncing click listener to the five
 * clickable views, each forwarding to the activity's onClick. The clickable views are also kept
 * here so that unbind can detach their listeners; unbind then nulls the activity's fields and may
 * run only once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class RealAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind; a null target is how a second unbind is detected.
     */
    private RealAuthActivity target;

    /**
     * The five clickable views, held only so that unbind can remove their listeners.
     */
    private View view7f0900b5;
    private View view7f09017d;
    private View view7f0905c2;
    private View view7f0903f7;
    private View view7f0903f8;

    @UiThread
    public RealAuthActivity_ViewBinding(RealAuthActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealAuthActivity_ViewBinding(final RealAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, so the
        // layout must contain all of these views.
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edId = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'edId'", EditText.class);
        target.iv_id_card_1 = Utils.findRequiredViewAsType(source, R.id.iv_id_card_1, "field 'iv_id_card_1'", ImageView.class);
        target.iv_id_card_2 = Utils.findRequiredViewAsType(source, R.id.iv_id_card_2, "field 'iv_id_card_2'", ImageView.class);
        View view;
        // cancel and tv_skip are each both stored on a field and given a listener from a single
        // lookup; go_auth and the two photo areas only get listeners.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        view7f0905c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_auth, "method 'onClick'");
        view7f09017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_id_card_1, "method 'onClick'");
        view7f0903f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_id_card_2, "method 'onClick'");
        view7f0903f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealAuthActivity target = this.target;
        if(target == null) {
            // A second unbind throws here instead of touching fields that are already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edName = null;
        target.edId = null;
        target.iv_id_card_1 = null;
        target.iv_id_card_2 = null;
        target.cancel = null;
        target.tvSkip = null;

        // Removing the listeners drops their references back to the activity.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0905c2.setOnClickListener(null);
        view7f0905c2 = null;
        view7f09017d.setOnClickListener(null);
        view7f09017d = null;
        view7f0903f7.setOnClickListener(null);
        view7f0903f7 = null;
        view7f0903f8.setOnClickListener(null);
        view7f0903f8 = null;

        // The parent's bindings are released last, after this class's own.
        super.unbind();
    }
}
