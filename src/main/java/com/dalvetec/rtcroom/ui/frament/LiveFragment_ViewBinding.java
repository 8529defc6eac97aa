/*
 * Connects LiveFragment to its inflated layout. The constructor looks up the pager, tab layout and
 * background view, stores them in the fragment's fields, and forwards clicks on click_search to
 * the fragment's onClick through a debouncing listener. unbind reverses this once: it nulls the
 * fields and detaches the listener.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.yiyuan.xiangqin.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Keeps the search view so unbind can remove its listener later.
   */
  private View view7f0900e1;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, the lookup throws IllegalStateException instead of
    // leaving the field null.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TabLayout.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    view = Utils.findRequiredView(source, R.id.click_search, "method 'onClick'");
    view7f0900e1 = view;
    // The debouncing listener drops rapid repeat taps before forwarding one click to the fragment.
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
    LiveFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab1 = null;
    target.bg = null;

    // Clearing the listener drops the view's reference to the fragment, which the anonymous
    // listener holds.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
