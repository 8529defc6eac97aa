/*
 * Connects DeleteAccountAgreementActivity to its layout: it assigns tv_content and puts a
 * debounced click listener on tv_btn that forwards to onViewClicked, keeping that view so unbind
 * can detach it. unbind clears the target first, so calling it a second time throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class DeleteAccountAgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DeleteAccountAgreementActivity target;

    private View view7f09052b;

    @UiThread
    public DeleteAccountAgreementActivity_ViewBinding(DeleteAccountAgreementActivity target) {
        // Searches the activity's window decor view for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteAccountAgreementActivity_ViewBinding(final DeleteAccountAgreementActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails with an exception naming tv_content if the layout lacks that view or it is not a
        // TextView.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
        view7f09052b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteAccountAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;

        view7f09052b.setOnClickListener(null);
        view7f09052b = null;

        super.unbind();
    }
}
