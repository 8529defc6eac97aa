/*
 * Wires three clickable views of the settings screen (logout row, user service text, privacy
 * policy) to the activity's single onClick handler, using ButterKnife's debouncing listener. The
 * constructor finds each view under the given root and keeps it in a field, so that unbind can
 * later detach exactly those listeners.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class SettingActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivityNew target;

  private View view7f0902eb;

  private View view7f0905df;

  private View view7f0903c6;

  @UiThread
  public SettingActivityNew_ViewBinding(SettingActivityNew target) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivityNew_ViewBinding(final SettingActivityNew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these ids fails
    // here.
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
    view7f0902eb = view;
    // All three listeners forward to the same target.onClick, which must tell the views apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_service, "method 'onClick'");
    view7f0905df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes a second unbind throw, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener first keeps the views from holding anonymous listeners that capture
    // the activity.
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;

    super.unbind();
  }
}
