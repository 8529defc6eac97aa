/*
 * Connects MatchHomeFragment to its layout. The constructor looks up vp, tab and bg in source,
 * failing if any is missing, and wires five buttons to target.onClick through
 * DebouncingOnClickListener. Each button is kept in a field so unbind can remove its listener
 * later. unbind clears the fragment's view fields and the listeners; a second call throws
 * IllegalStateException.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.weiget.custom_tab_layout.CustomTabLayout;
import com.yiyuan.xiangqin.R;

public class MatchHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private MatchHomeFragment target;

  /**
   * The button fields exist only so unbind can detach their click listeners.
   */
  private View view2131296428;

  private View view2131296412;

  private View view2131296413;

  private View view2131296414;

  private View view2131296964;

  @UiThread
  public MatchHomeFragment_ViewBinding(final MatchHomeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from source or has the wrong type, so a
    // layout without these views fails at binding time.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    view = Utils.findRequiredView(source, R.id.btn_start_room, "method 'onClick'");
    view2131296428 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to the
    // fragment's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_blind_data, "method 'onClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_manypeople, "method 'onClick'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_private, "method 'onClick'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    view2131296964 = view;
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
    MatchHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.vp = null;
    target.tab = null;
    target.bg = null;

    // Removing each listener drops the reference back to the fragment held by the anonymous
    // listener.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
