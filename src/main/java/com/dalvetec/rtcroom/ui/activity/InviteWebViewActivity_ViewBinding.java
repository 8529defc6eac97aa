/*
 * Binds the title text view and routes clicks on title_back and btn_more to the activity's
 * onClick. Each button gets a debouncing listener, so taps in quick succession are dropped. The
 * title view is looked up through the R class imported here, while the two buttons use the app's
 * own resource ids. unbind clears the title field and detaches both listeners.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;

public class InviteWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteWebViewActivity target;

  /**
   * Kept so unbind can detach the listeners attached in the constructor.
   */
  private View titleBackView;
  private View btnMoreView;

  @UiThread
  public InviteWebViewActivity_ViewBinding(InviteWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteWebViewActivity_ViewBinding(final InviteWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    titleBackView = Utils.findRequiredView(source, com.yiyuan.xiangqin.R.id.title_back, "method 'onClick'");
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    btnMoreView = Utils.findRequiredView(source, com.yiyuan.xiangqin.R.id.btn_more, "method 'onClick'");
    btnMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteWebViewActivity target = this.target;
    // Fails fast on a second unbind, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;

    super.unbind();
  }
}
