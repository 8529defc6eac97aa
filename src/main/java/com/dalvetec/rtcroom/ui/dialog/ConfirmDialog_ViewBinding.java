/*
 * Copies the views of a ConfirmDialog layout into the dialog's fields and sends clicks on the left
 * and right buttons to its onViewClicked. That method receives the clicked view, so it can tell
 * the two buttons apart. The constructor does every lookup at once from the given source view, and
 * unbind later clears the same fields and listeners; unbind may run only once.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    /**
     * Both button views are kept here only so unbind can detach their listeners.
     */
    private View view7f09009f;
    private View view7f0900a9;

    @UiThread
    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field and method if
        // the id is missing from source, so a layout without this button fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
        view7f09009f = view;
        // DebouncingOnClickListener ignores a click while another debounced click is still being
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
        view7f0900a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog target = this.target;
        // Clearing target before anything else makes a second unbind call fail here instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.btnLeft = null;
        target.tv_notice = null;
        target.btnRight = null;
        target.line2 = null;

        view7f09009f.setOnClickListener(null);
        view7f09009f = null;
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
    }
}
