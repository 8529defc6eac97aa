/*
 * Connects DeleteAccountDetailActivity's annotated fields and its click handler to views in its
 * layout. The constructor looks up each view by id and stores it in the activity's field. Clicks
 * on tv_btn, iv_check and tv_agree are all routed to onViewClicked. unbind reverses all of this
 * and may run only once.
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

public class DeleteAccountDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private DeleteAccountDetailActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View tvBtnView;

  private View ivCheckView;

  private View tvAgreeView;

  @UiThread
  public DeleteAccountDetailActivity_ViewBinding(DeleteAccountDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountDetailActivity_ViewBinding(final DeleteAccountDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    // findRequiredView fails with this description text in its message when the id is absent from
    // the layout, so a missing view shows up at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_agree gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountDetailActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coin = null;
    target.tv_income = null;
    target.tv_content = null;
    target.tv_btn = null;
    target.iv_check = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    super.unbind();
  }
}
