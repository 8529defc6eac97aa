/*
 * Connects each view field of an InviteUserListHeaderView to the child with the matching id under
 * a source view. Unbind nulls those fields again, so a binding can be released only once.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteUserListHeaderView_ViewBinding implements Unbinder {
  private InviteUserListHeaderView target;

  @UiThread
  public InviteUserListHeaderView_ViewBinding(InviteUserListHeaderView target) {
    // Uses the target itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public InviteUserListHeaderView_ViewBinding(InviteUserListHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these five ids fails at bind time.
    target.rvOnlineUserList = Utils.findRequiredViewAsType(source, R.id.rv_online_user_list, "field 'rvOnlineUserList'", RecyclerView.class);
    target.imGroupImg = Utils.findRequiredViewAsType(source, R.id.im_group_img, "field 'imGroupImg'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvEnterGroup = Utils.findRequiredViewAsType(source, R.id.tv_enter_group, "field 'tvEnterGroup'", TextView.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUserListHeaderView target = this.target;
    // A second unbind fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOnlineUserList = null;
    target.imGroupImg = null;
    target.tvGroupName = null;
    target.tvEnterGroup = null;
    target.ll_group = null;
  }
}
