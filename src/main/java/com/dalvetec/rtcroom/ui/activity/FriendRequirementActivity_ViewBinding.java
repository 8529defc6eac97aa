/*
 * Binds FriendRequirementActivity's tv_age, tv_city and iv_close fields to views under a root view
 * and routes taps on iv_close, ll_city, ll_age and btn_submit to the activity's onClick. Each
 * tapped view is kept in its own field so unbind can remove its listener. unbind clears the fields
 * and listeners and may run only once.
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

public class FriendRequirementActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private FriendRequirementActivity target;

  /**
   * Holds the btn_submit view from the constructor until unbind.
   */
  private View view2131296430;

  private View view2131296836;

  private View view2131296938;

  private View view2131296953;

  @UiThread
  public FriendRequirementActivity_ViewBinding(FriendRequirementActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRequirementActivity_ViewBinding(final FriendRequirementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These two text views are found by type and get no listener; they are only written to when
    // the user picks a value.
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // iv_close is both stored in its field and given a listener, so its lookup text names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_city, ll_age and btn_submit are only made clickable; they are not stored in activity
    // fields, only in this class, for later cleanup.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onClick'");
    view2131296938 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap opens one menu, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendRequirementActivity target = this.target;
    // A second unbind fails here instead of failing on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_age = null;
    target.tv_city = null;
    target.iv_close = null;

    // All four listeners are removed so the views no longer reach the activity through them.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;

    super.unbind();
  }
}
