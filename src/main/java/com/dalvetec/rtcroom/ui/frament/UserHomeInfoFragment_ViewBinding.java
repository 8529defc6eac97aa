/*
 * Links UserHomeInfoFragment's annotated fields and click handler to the views of its inflated
 * layout and releases them later. The constructor fills each field from source by id and attaches
 * a click listener to the buy-guardian row that forwards to the fragment's onClick. unbind
 * reverses both steps and can run only once per instance.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class UserHomeInfoFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; null marks bindings already released.
     */
    private UserHomeInfoFragment target;

    /**
     * Holds the buy-guardian row so unbind can detach its listener.
     */
    private View view7f0902b5;

    @UiThread
    public UserHomeInfoFragment_ViewBinding(final UserHomeInfoFragment target, View source) {
        this.target = target;

        View view;
        // Looks the id up in source and casts it to the given type; the description string names
        // the field in the error raised when the view is absent or of another type.
        target.tv_user_height = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tv_user_height'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
        target.tvFriendRequest = Utils.findRequiredViewAsType(source, R.id.tv_friend_request, "field 'tvFriendRequest'", TextView.class);
        target.llFriendRequest = Utils.findRequiredViewAsType(source, R.id.ll_friend_request, "field 'llFriendRequest'", LinearLayout.class);
        target.tvBuyGuardian = Utils.findRequiredViewAsType(source, R.id.tv_buy_guardian, "field 'tvBuyGuardian'", TextView.class);
        target.rvGuardian = Utils.findRequiredViewAsType(source, R.id.rv_guardian, "field 'rvGuardian'", RecyclerView.class);
        target.llGuardian = Utils.findRequiredViewAsType(source, R.id.ll_guardian, "field 'llGuardian'", LinearLayout.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.tv_no_gift = Utils.findRequiredViewAsType(source, R.id.tv_no_gift, "field 'tv_no_gift'", TextView.class);
        // Only looked up, not cast, because the row is needed just for its click listener and has
        // no field.
        view = Utils.findRequiredView(source, R.id.ll_buy_guardian, "method 'onClick'");
        view7f0902b5 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding one to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeInfoFragment target = this.target;
        // A second call fails here instead of clearing fields on a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from holding on to views of a layout that is gone.
        target.tv_user_height = null;
        target.tvEducation = null;
        target.tvIncome = null;
        target.tvProfession = null;
        target.tvHouse = null;
        target.tvFriendRequest = null;
        target.llFriendRequest = null;
        target.tvBuyGuardian = null;
        target.rvGuardian = null;
        target.llGuardian = null;
        target.rvGroup = null;
        target.llGroup = null;
        target.tv_no_gift = null;

        // Removing the listener drops the view's reference to the fragment through the anonymous
        // listener.
        view7f0902b5.setOnClickListener(null);
        view7f0902b5 = null;
    }
}
