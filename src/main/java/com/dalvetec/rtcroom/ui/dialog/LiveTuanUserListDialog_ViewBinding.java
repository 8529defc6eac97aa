/*
 * Connects the dialog to its layout by looking up the list, the refresh layout and the button by
 * id and storing them in the dialog's fields. It also routes button clicks through a debouncing
 * listener to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listener, and it may run only once.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class LiveTuanUserListDialog_ViewBinding implements Unbinder {
  private LiveTuanUserListDialog target;

  private View view7f09052b;

  @UiThread
  public LiveTuanUserListDialog_ViewBinding(LiveTuanUserListDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTuanUserListDialog_ViewBinding(final LiveTuanUserListDialog target, View source) {
    this.target = target;

    View view;
    target.rvHomeUserList = Utils.findRequiredViewAsType(source, R.id.rv_home_user_list, "field 'rvHomeUserList'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    // This reference is kept so that unbind can detach the click listener.
    view7f09052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTuanUserListDialog target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeUserList = null;
    target.swip = null;
    target.tv_btn = null;

    view7f09052b.setOnClickListener(null);
    view7f09052b = null;
  }
}
