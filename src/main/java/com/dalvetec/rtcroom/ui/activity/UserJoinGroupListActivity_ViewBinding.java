/*
 * Binds the group list activity's refresh layout and recycler view to its fields. When no source
 * view is given, the window's decor view is the lookup root. unbind nulls both fields and then the
 * base bindings, and it throws if called a second time.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class UserJoinGroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserJoinGroupListActivity target;

  @UiThread
  public UserJoinGroupListActivity_ViewBinding(UserJoinGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJoinGroupListActivity_ViewBinding(UserJoinGroupListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.group_list = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'group_list'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserJoinGroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.group_list = null;
    target.swRefresh = null;

    super.unbind();
  }
}
