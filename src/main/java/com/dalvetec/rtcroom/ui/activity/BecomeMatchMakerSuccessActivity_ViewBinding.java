/*
 * Connects BecomeMatchMakerSuccessActivity to its layout. It stores the required view with id bg
 * in the activity's bg field and routes clicks on it through a debouncing listener to the
 * activity's onClick. unbind clears the field and the listener, then defers to the base binding.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class BecomeMatchMakerSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BecomeMatchMakerSuccessActivity target;

  private View bgView;

  @UiThread
  public BecomeMatchMakerSuccessActivity_ViewBinding(BecomeMatchMakerSuccessActivity target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeMatchMakerSuccessActivity_ViewBinding(
      final BecomeMatchMakerSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the message names the field
    // and the method that rely on it.
    view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onClick'");
    target.bg = view;
    bgView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BecomeMatchMakerSuccessActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;

    bgView.setOnClickListener(null);
    bgView = null;

    super.unbind();
  }
}
