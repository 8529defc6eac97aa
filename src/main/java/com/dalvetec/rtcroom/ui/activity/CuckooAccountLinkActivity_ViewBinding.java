/*
 * Connects CuckooAccountLinkActivity's annotated fields and its click handler to views in the
 * layout. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument constructor looks up each required view, assigns the activity's fields and attaches
 * click listeners that all forward to onViewClicked. The four clickable views are kept in fields
 * so that unbind can detach their listeners. unbind clears everything and may be called only once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class CuckooAccountLinkActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CuckooAccountLinkActivity target;

  private View llDeleteAccountView;

  private View llPhoneView;

  private View llAuthView;

  private View llWxView;

  @UiThread
  public CuckooAccountLinkActivity_ViewBinding(CuckooAccountLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuckooAccountLinkActivity_ViewBinding(final CuckooAccountLinkActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id, instead of leaving a null
    // field for the activity to hit later.
    target.ivAuthPhoneComplete = Utils.findRequiredViewAsType(source, R.id.iv_auth_phone_complete, "field 'ivAuthPhoneComplete'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_status, "field 'tvWxStatus'", TextView.class);
    // The delete-account row is both a bound field and a click source, so one lookup serves both.
    // The phone, auth and WeChat rows are only click sources.
    view = Utils.findRequiredView(source, R.id.ll_delete_account, "field 'll_delete_account' and method 'onViewClicked'");
    target.ll_delete_account = Utils.castView(view, R.id.ll_delete_account, "field 'll_delete_account'", LinearLayout.class);
    llDeleteAccountView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooAccountLinkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthPhoneComplete = null;
    target.tvPhone = null;
    target.tvAuthStatus = null;
    target.tvWxStatus = null;
    target.ll_delete_account = null;
    target.line = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // activity.
    llDeleteAccountView.setOnClickListener(null);
    llDeleteAccountView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llAuthView.setOnClickListener(null);
    llAuthView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;

    // The superclass unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
