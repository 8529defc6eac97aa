/*
 * Binds a LiveUserListDialog to its layout. The two-argument constructor finds the filter label
 * and icon, the list, the refresh layout and the filter panel under a root view and assigns them
 * to the dialog's fields. It then attaches click listeners on five ids, all of which call the
 * dialog's onViewClicked. The click views are held here so that unbind can detach them, and unbind
 * throws if it is called a second time.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class LiveUserListDialog_ViewBinding implements Unbinder {
  private LiveUserListDialog target;

  /**
   * Click-only views. The dialog has no field for any of them and tells them apart by id in
   * onViewClicked.
   */
  private View llFilterClick;
  private View tvAllClick;
  private View tvMaleClick;
  private View tvFemaleClick;
  private View closeViewClick;

  @UiThread
  public LiveUserListDialog_ViewBinding(LiveUserListDialog target) {
    // Searches the dialog window's decor view, so the content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveUserListDialog_ViewBinding(final LiveUserListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or if the view has another type. The quoted text
    // names the field in that message.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.rvHomeUserList = Utils.findRequiredViewAsType(source, R.id.rv_home_user_list, "field 'rvHomeUserList'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.llFilterSelect = Utils.findRequiredViewAsType(source, R.id.ll_filter_select, "field 'llFilterSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    llFilterClick = view;
    // Debounced to suppress rapid repeat taps before they reach onViewClicked. Each of the three
    // filter ids there starts a new request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "method 'onViewClicked'");
    tvMaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "method 'onViewClicked'");
    tvFemaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_view, "method 'onViewClicked'");
    closeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveUserListDialog target = this.target;
    // Clearing target before the field resets means a second unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.ivFilter = null;
    target.rvHomeUserList = null;
    target.swip = null;
    target.llFilterSelect = null;

    // Each listener captures the dialog, so it is removed before the view reference is dropped.
    llFilterClick.setOnClickListener(null);
    llFilterClick = null;
    tvAllClick.setOnClickListener(null);
    tvAllClick = null;
    tvMaleClick.setOnClickListener(null);
    tvMaleClick = null;
    tvFemaleClick.setOnClickListener(null);
    tvFemaleClick = null;
    closeViewClick.setOnClickListener(null);
    closeViewClick = null;
  }
}
