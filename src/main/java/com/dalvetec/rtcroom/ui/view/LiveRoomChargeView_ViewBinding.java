/*
 * Finds the four views LiveRoomChargeView uses by id in a source view and assigns them to its
 * fields, then clears those fields on unbind. Each lookup is required, so a layout lacking one of
 * these ids fails when binding.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class LiveRoomChargeView_ViewBinding implements Unbinder {
  private LiveRoomChargeView target;

  @UiThread
  public LiveRoomChargeView_ViewBinding(LiveRoomChargeView target) {
    // Uses the view itself as the source to search for the child views.
    this(target, target);
  }

  @UiThread
  public LiveRoomChargeView_ViewBinding(LiveRoomChargeView target, View source) {
    this.target = target;

    target.tv_diamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tv_diamonds'", TextView.class);
    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
    target.rv_pay_type_list = Utils.findRequiredViewAsType(source, R.id.rv_pay_type_list, "field 'rv_pay_type_list'", RecyclerView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomChargeView target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_diamonds = null;
    target.rv_content_list = null;
    target.rv_pay_type_list = null;
    target.tv_charge = null;
  }
}
