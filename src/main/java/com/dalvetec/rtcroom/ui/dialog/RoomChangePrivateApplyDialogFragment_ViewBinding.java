/*
 * Looks up each view of RoomChangePrivateApplyDialogFragment's layout by id and assigns it to the
 * matching fragment field, and routes clicks on the reject and agree views to the fragment's
 * onViewClicked. unbind reverses this by nulling every field and removing both click listeners, so
 * the pair must be called once each, in order.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomChangePrivateApplyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the bindings as cleared.
   */
  private RoomChangePrivateApplyDialogFragment target;

  /**
   * The reject and agree views are kept so their click listeners can be removed in unbind.
   */
  private View tvRejectView;

  private View tvAgreeView;

  @UiThread
  public RoomChangePrivateApplyDialogFragment_ViewBinding(
      final RoomChangePrivateApplyDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the id is missing from the layout or its view is not of the
    // requested type. The message string names the field in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'ivAvatar1'", CircleImageView.class);
    target.tvPos1 = Utils.findRequiredViewAsType(source, R.id.tv_pos_1, "field 'tvPos1'", TextView.class);
    target.rlUser1 = Utils.findRequiredViewAsType(source, R.id.rl_user_1, "field 'rlUser1'", RelativeLayout.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'ivAvatar2'", CircleImageView.class);
    target.tvPos2 = Utils.findRequiredViewAsType(source, R.id.tv_pos_2, "field 'tvPos2'", TextView.class);
    target.rlUser2 = Utils.findRequiredViewAsType(source, R.id.rl_user_2, "field 'rlUser2'", RelativeLayout.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'ivAvatar3'", CircleImageView.class);
    target.tvPos3 = Utils.findRequiredViewAsType(source, R.id.tv_pos_3, "field 'tvPos3'", TextView.class);
    target.rlUser3 = Utils.findRequiredViewAsType(source, R.id.rl_user_3, "field 'rlUser3'", RelativeLayout.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    // The reject view is found once and used three ways: it is cast into the fragment field,
    // stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
    target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
    tvRejectView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled.
    // Both buttons forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChangePrivateApplyDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the check above.
    this.target = null;

    target.tvStatus = null;
    target.ivAvatar1 = null;
    target.tvPos1 = null;
    target.rlUser1 = null;
    target.ivAvatar2 = null;
    target.tvPos2 = null;
    target.rlUser2 = null;
    target.ivAvatar3 = null;
    target.tvPos3 = null;
    target.rlUser3 = null;
    target.tvWait = null;
    target.tvReject = null;
    target.tvAgree = null;
    target.llAction = null;

    // Removing the listeners stops the retained views from referencing the fragment through the
    // anonymous classes.
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
