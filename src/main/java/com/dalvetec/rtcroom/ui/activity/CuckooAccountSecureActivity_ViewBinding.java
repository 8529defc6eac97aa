/*
 * Binds CuckooAccountSecureActivity's two status labels and two rows, and routes taps on both rows
 * through debouncing listeners to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the lookup root. Each row view is kept so that unbind can remove its
 * listener. unbind sets the activity's fields and those references to null, and it throws if
 * called again.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class CuckooAccountSecureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CuckooAccountSecureActivity target;

  private View llMobileView;

  private View llUserInfoView;

  @UiThread
  public CuckooAccountSecureActivity_ViewBinding(CuckooAccountSecureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuckooAccountSecureActivity_ViewBinding(final CuckooAccountSecureActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws at bind time when the id is missing from the layout, rather than
    // leaving the field null.
    target.tv_mobile_status = Utils.findRequiredViewAsType(source, R.id.tv_mobile_status, "field 'tv_mobile_status'", TextView.class);
    target.tv_user_info_status = Utils.findRequiredViewAsType(source, R.id.tv_user_info_status, "field 'tv_user_info_status'", TextView.class);
    // One lookup serves as both the activity's field and the click source for each row.
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile' and method 'onClick'");
    target.ll_mobile = Utils.castView(view, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    llMobileView = view;
    // Debouncing keeps a quick double tap from opening the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onClick'");
    target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CuckooAccountSecureActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mobile_status = null;
    target.tv_user_info_status = null;
    target.ll_mobile = null;
    target.ll_user_info = null;

    // Detaching listeners before dropping the references stops the rows from forwarding taps to an
    // unbound activity.
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;

    super.unbind();
  }
}
