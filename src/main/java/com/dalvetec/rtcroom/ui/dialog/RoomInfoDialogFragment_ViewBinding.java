/*
 * Assigns RoomInfoDialogFragment's three text views and its close button from the layout by id,
 * and forwards close-button clicks to onViewClicked. unbind nulls those fields and removes the
 * listener, and it may run only once.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class RoomInfoDialogFragment_ViewBinding implements Unbinder {
  private RoomInfoDialogFragment target;

  /**
   * Kept so unbind can remove the click listener it was given.
   */
  private View tvAgreeView;

  @UiThread
  public RoomInfoDialogFragment_ViewBinding(final RoomInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvOnlineUserNum = Utils.findRequiredViewAsType(source, R.id.tv_online_user_num, "field 'tvOnlineUserNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    // Missing or mistyped views fail here with an error naming the field and the onViewClicked
    // method.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    // Rapid repeat clicks are dropped before reaching onViewClicked, which then dismisses the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoDialogFragment target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnlineUserNum = null;
    target.tvTime = null;
    target.tvCoin = null;
    target.tvAgree = null;

    // Detaching the listener stops the retained view from referencing the fragment.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
