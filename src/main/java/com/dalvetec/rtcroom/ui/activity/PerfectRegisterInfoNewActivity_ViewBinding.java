/*
 * Binds the sex, age and city labels of PerfectRegisterInfoNewActivity and sends clicks on the
 * city, age and sex rows to its onClick, whose switch picks the dialog by view id. unbind clears
 * the labels, detaches the three row listeners and then calls the base unbind, and a second call
 * throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class PerfectRegisterInfoNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PerfectRegisterInfoNewActivity target;

  private View llCityView;

  private View llAgeView;

  private View llSexView;

  @UiThread
  public PerfectRegisterInfoNewActivity_ViewBinding(PerfectRegisterInfoNewActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectRegisterInfoNewActivity_ViewBinding(final PerfectRegisterInfoNewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // The row views get no activity field and are kept here only so unbind can remove their
    // listeners; a missing row id throws at bind time.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    llCityView = view;
    // Every row uses the same kind of debouncing listener, which shares one enabled flag, so a tap
    // on one row blocks a fast second tap on any row until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onClick'");
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectRegisterInfoNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sex = null;
    target.tv_age = null;
    target.tv_city = null;

    llCityView.setOnClickListener(null);
    llCityView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;

    super.unbind();
  }
}
