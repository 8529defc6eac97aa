/*
 * Binding class that connects CuckooAuthPhoneActivity's package-visible view fields to the
 * inflated layout. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each view by id and stores it in the activity. It also gives the send-code
 * view a debounced listener that forwards to target.onClick. unbind reverses all of this, and a
 * second call throws.
 */
package com.dalvetec.voice.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.dalvetec.voice.R;

public class CuckooAuthPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CuckooAuthPhoneActivity target;

    /**
     * Kept so unbind can detach the click listener from the send-code view.
     */
    private View view7f0905b8;

    @UiThread
    public CuckooAuthPhoneActivity_ViewBinding(CuckooAuthPhoneActivity target){
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public CuckooAuthPhoneActivity_ViewBinding(final CuckooAuthPhoneActivity target, View source) {
        super(target, source);
        this.target =target;
        target.et_phone = Utils.findRequiredViewAsType(source,R.id.et_phone,"field 'et_phone'",
                EditText.class);
        target.ed_code = Utils.findRequiredViewAsType(source,R.id.ed_code,"field 'ed_code'",
                EditText.class);
        target.tv_phone_status = Utils.findRequiredViewAsType(source,R.id.tv_phone_status,
                "field 'tv_phone_status'",TextView.class);
        View view;
        // One lookup serves both the field and the click listener. The description string names
        // both and appears in the error if the view is missing.
        view = Utils.findRequiredView(source,R.id.tv_send_code,"field 'tv_send_code' and method " +
                "'onClick'");
        target.tv_send_code = Utils.castView(view,R.id.tv_send_code,"field 'tv_send_code'",
                TextView.class);
        view7f0905b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(){
        CuckooAuthPhoneActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of clearing
        // twice.
        if (null==target){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_phone =null;
        target.ed_code =null;
        target.tv_phone_status =null;
        target.tv_send_code =null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        view7f0905b8.setOnClickListener(null);
        view7f0905b8 =null;
        super.unbind();

    }
}
