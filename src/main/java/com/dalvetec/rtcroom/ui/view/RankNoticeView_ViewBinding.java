/*
 * Attaches RankNoticeView's click handler to the iv_noice view and removes it on unbind. The view
 * is kept in a field so that unbind() can clear its listener.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class RankNoticeView_ViewBinding implements Unbinder {
  private RankNoticeView target;

  private View ivNoice;

  @UiThread
  public RankNoticeView_ViewBinding(RankNoticeView target) {
    this(target, target);
  }

  @UiThread
  public RankNoticeView_ViewBinding(final RankNoticeView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_noice, "method 'onViewClicked'");
    ivNoice = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled in the same frame, so a quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankNoticeView target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener removes the view's reference back to the target.
    ivNoice.setOnClickListener(null);
    ivNoice = null;
  }
}
