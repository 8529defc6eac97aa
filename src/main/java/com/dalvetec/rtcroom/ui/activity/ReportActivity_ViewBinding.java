/*
 * Binds a ReportActivity to its layout. It stores the required TagFlowLayout in tab_flow and sends
 * debounced clicks on the submit button to the activity's onClick. unbind clears the field and the
 * listener, and it throws if called a second time.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReportActivity target;

  /**
   * The submit button has no field in the activity, so this reference exists only so unbind can
   * detach its listener.
   */
  private View submitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab_flow = Utils.findRequiredViewAsType(source, R.id.tab_flow, "field 'tab_flow'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_flow = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
