/*
 * Binds a DynamicDetailActivity's views. The constructor finds three views by id, stores them in
 * the activity's fields, and gives the publish button a debounced click listener that forwards to
 * the activity's onClick. unbind undoes this once; a second call throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  private View btnPublishCommon;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here, and the quoted field name goes into the error message.
    target.rv_common_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_common_list'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    view = Utils.findRequiredView(source, R.id.btn_publish_common, "method 'onClick'");
    // Kept so unbind can detach the click listener afterwards.
    btnPublishCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.rv_common_list = null;
    target.et_input = null;
    target.bg = null;

    btnPublishCommon.setOnClickListener(null);
    btnPublishCommon = null;
  }
}
