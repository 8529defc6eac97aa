/*
 * Connects LoginSelectActivity's annotated views and click handlers to the inflated layout. The
 * constructor looks up each required view, fills the three ImageView fields, and routes clicks
 * through DebouncingOnClickListener: the WeChat and QQ images to clickWeChat and clickQQ, the
 * other four ids to the shared onClick. unbind reverses this once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class LoginSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LoginSelectActivity target;

  /**
   * The six view fields are kept only so unbind can detach their click listeners.
   */
  private View view7f0900e3;

  private View view7f0900e0;

  private View view7f090272;

  private View view7f0900ae;

  private View view7f0904ac;

  private View view7f0903c6;

  @UiThread
  public LoginSelectActivity_ViewBinding(LoginSelectActivity target) {
    // Without an explicit root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSelectActivity_ViewBinding(final LoginSelectActivity target, View source) {
    // The base class binds its own views before this class binds the login screen's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.click_wx, "field 'click_wx' and method 'clickWeChat'");
    target.click_wx = Utils.castView(view, R.id.click_wx, "field 'click_wx'", ImageView.class);
    view7f0900e3 = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap starts a single login
    // flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_qq, "field 'click_qq' and method 'clickQQ'");
    target.click_qq = Utils.castView(view, R.id.click_qq, "field 'click_qq'", ImageView.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // Bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_service, "method 'onClick'");
    view7f0904ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSelectActivity target = this.target;
    // A second unbind fails here instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_wx = null;
    target.click_qq = null;
    target.iv_select = null;

    // Listeners are removed so the views no longer reference the activity.
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;

    super.unbind();
  }
}
