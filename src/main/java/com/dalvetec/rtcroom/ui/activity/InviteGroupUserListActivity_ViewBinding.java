/*
 * Binds the three views of an invite-user-list layout (the recycler list, the swipe-refresh
 * wrapper and the background container) into the target activity's fields, and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the root for the lookups.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class InviteGroupUserListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteGroupUserListActivity target;

  @UiThread
  public InviteGroupUserListActivity_ViewBinding(InviteGroupUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteGroupUserListActivity_ViewBinding(InviteGroupUserListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or has a different view
    // type, so a layout edit fails here at bind time rather than later.
    target.rvHomeUserList = Utils.findRequiredViewAsType(source, R.id.rv_home_user_list, "field 'rvHomeUserList'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteGroupUserListActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeUserList = null;
    target.swip = null;
    target.bg = null;

    super.unbind();
  }
}
