/*
 * Connects DeleteGroupUserActivity's annotated fields to views found by id and routes send button
 * clicks to its onClick. unbind undoes this and may run only once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DeleteGroupUserActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DeleteGroupUserActivity target;

    private View sendBtnView;

    @UiThread
    public DeleteGroupUserActivity_ViewBinding(DeleteGroupUserActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeleteGroupUserActivity_ViewBinding(final DeleteGroupUserActivity target, View source) {
        super(target, source);

        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.imAvater = Utils.findRequiredViewAsType(source, R.id.im_avater, "field 'imAvater'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", MaterialEditText.class);
        target.mRvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_pic, "field 'mRvSelectImage'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
        target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", Button.class);
        // Kept so that unbind can detach the click listener.
        sendBtnView = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks, which helps keep a
        // double tap from starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteGroupUserActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here, because target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imAvater = null;
        target.tvUserName = null;
        target.radioGroup = null;
        target.editText = null;
        target.mRvSelectImage = null;
        target.sendBtn = null;

        // Removing the listener drops the button's reference to the anonymous class that holds the
        // activity.
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;

        super.unbind();
    }
}
