/*
 * Binds DynamicListActivity's annotated fields to views found under a root view and routes taps on
 * back and iv_dynamic to the activity's click method. unbind undoes both, once only.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class DynamicListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private DynamicListActivity target;

  /**
   * Keeps the back view, so unbind can detach its listener after the activity field is cleared.
   */
  private View view2131296363;

  private View view2131296842;

  @UiThread
  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicListActivity_ViewBinding(final DynamicListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'click'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296363 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one rapid double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "field 'iv_dynamic' and method 'click'");
    target.iv_dynamic = Utils.castView(view, R.id.iv_dynamic, "field 'iv_dynamic'", ImageView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    DynamicListActivity target = this.target;
    // Calling unbind a second time fails here instead of failing on the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.iv_dynamic = null;
    target.bg = null;

    // Clearing the listeners stops the views from holding references to the activity after it is
    // unbound.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;

    super.unbind();
  }
}
