/*
 * Binds OtherActivity's title, right, back and bg views from a source view, throwing if any of
 * them is missing. It wires debounced click listeners on right and back to click and
 * onBackPressed. unbind clears those fields and listeners and can run only once.
 */
package com.dalvetec.voice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.dalvetec.voice.R;

public class OtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  private View view7f0903ee;

  private View view7f09006b;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // With no source given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'click'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view7f0903ee = view;
    // The debouncing listener ignores rapid repeat clicks, so click is not called twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackPressed'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    OtherActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.right = null;
    target.back = null;
    target.bg = null;

    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;

    // Base bindings are released after this class's own bindings.
    super.unbind();
  }
}
