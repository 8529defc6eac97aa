/*
 * Connects the fields of CreateImGroupActivity to its layout and routes clicks on the avatar and
 * the submit button to the activity's onClick. The constructor binds base-class fields first, then
 * this class's fields, and unbind clears them in the same order before calling the base class.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateImGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CreateImGroupActivity target;

    /**
     * These keep the two clickable views reachable so unbind can detach their listeners after the
     * target's fields are cleared.
     */
    private View view7f09023c;
    private View view7f0900ae;

    @UiThread
    public CreateImGroupActivity_ViewBinding(CreateImGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateImGroupActivity_ViewBinding(final CreateImGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        // The avatar is looked up once; the untyped view gets the listener, and the cast copy
        // becomes the field, failing here if the id is missing or is not a CircleImageView.
        View view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        view7f09023c = view;
        // The debounced listener calls onClick, which switches on the view id to choose between
        // picking a photo and submitting.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", MaterialEditText.class);
        target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f0900ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bg is bound as a plain View, so no type check is made on it.
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    }

    @Override
    public void unbind() {
        CreateImGroupActivity target = this.target;
        // A repeated unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.etName = null;
        target.etNotice = null;
        target.etIntroduction = null;
        target.btnSubmit = null;
        target.bg = null;

        // Each listener holds the final target, so removing it stops the views from keeping the
        // activity alive.
        view7f09023c.setOnClickListener(null);
        view7f09023c = null;
        view7f0900ae.setOnClickListener(null);
        view7f0900ae = null;

        super.unbind();
    }
}
