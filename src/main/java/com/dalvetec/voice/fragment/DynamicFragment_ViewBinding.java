/*
 * ButterKnife view binding for DynamicFragment. The constructor finds bg and the tab segment in
 * the inflated view, fails if either is missing, and writes them into the fragment's fields;
 * unbind clears those fields again.
 */
package com.dalvetec.voice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvetec.voice.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.dynamicTablayout = Utils.findRequiredViewAsType(source, R.id.qmui_tab_segment, "field 'dynamicTablayout'", QMUITabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.dynamicTablayout = null;
  }
}
