/*
 * Binds the RecyclerView and top bar of ApplyYuelaoVideoListActivity under a root view, and
 * attaches no click listeners. unbind sets both fields to null and throws if it runs a second
 * time.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

public class ApplyYuelaoVideoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyYuelaoVideoListActivity target;

  @UiThread
  public ApplyYuelaoVideoListActivity_ViewBinding(ApplyYuelaoVideoListActivity target) {
    // Uses the decor view so the lookup covers the whole window after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyYuelaoVideoListActivity_ViewBinding(ApplyYuelaoVideoListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.group_list = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'group_list'", RecyclerView.class);
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'qmuiTopBar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    ApplyYuelaoVideoListActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_list = null;
    target.qmuiTopBar = null;

    super.unbind();
  }
}
