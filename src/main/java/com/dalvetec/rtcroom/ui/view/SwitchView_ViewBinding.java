/*
 * Sets SwitchView.ivSwitch from the iv_switch view and clears it again on unbind.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class SwitchView_ViewBinding implements Unbinder {
  private SwitchView target;

  @UiThread
  public SwitchView_ViewBinding(SwitchView target) {
    // Uses the SwitchView itself as the view to search.
    this(target, target);
  }

  @UiThread
  public SwitchView_ViewBinding(SwitchView target, View source) {
    this.target = target;

    // Throws if source has no iv_switch view or that view is not an ImageView.
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchView target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwitch = null;
  }
}
