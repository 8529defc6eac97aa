/*
 * Binds a RedPacketHistoryListActivity to its layout. It fills the back, tv_title and bg fields
 * from required views. Clicks on the back and more views go to the activity's onClick through
 * debounced listeners. unbind nulls those fields, detaches both listeners and can be called only
 * once.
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

public class RedPacketHistoryListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedPacketHistoryListActivity target;

  private View backView;

  private View moreView;

  @UiThread
  public RedPacketHistoryListActivity_ViewBinding(RedPacketHistoryListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketHistoryListActivity_ViewBinding(final RedPacketHistoryListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is found once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // bg is kept as a plain View, so no cast is done for it.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketHistoryListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.bg = null;

    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    super.unbind();
  }
}
