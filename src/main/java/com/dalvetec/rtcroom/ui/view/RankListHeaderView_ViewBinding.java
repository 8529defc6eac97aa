/*
 * Links RankListHeaderView's annotated fields to views in an inflated layout and releases them
 * again. The constructor finds each id under the source view, checks its type and assigns it to
 * the target's field. unbind() nulls every field and can run only once per binding object.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankListHeaderView_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(); null afterwards marks the binding as cleared.
   */
  private RankListHeaderView target;

  /**
   * Uses the target itself as the root to search, for when the bound views are its own children.
   */
  @UiThread
  public RankListHeaderView_ViewBinding(RankListHeaderView target) {
    this(target, target);
  }

  @UiThread
  public RankListHeaderView_ViewBinding(RankListHeaderView target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the given class; if there is none, it throws
    // an error that names the field from the description string.
    target.ivGift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_1, "field 'ivGift1'", CircleImageView.class);
    target.tvGift1 = Utils.findRequiredViewAsType(source, R.id.tv_gift_1, "field 'tvGift1'", TextView.class);
    target.rlGift1 = Utils.findRequiredViewAsType(source, R.id.rl_gift_1, "field 'rlGift1'", RelativeLayout.class);
    target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_2, "field 'ivGift2'", CircleImageView.class);
    target.tvGift2 = Utils.findRequiredViewAsType(source, R.id.tv_gift_2, "field 'tvGift2'", TextView.class);
    target.rlGift2 = Utils.findRequiredViewAsType(source, R.id.rl_gift_2, "field 'rlGift2'", RelativeLayout.class);
    target.ivGift3 = Utils.findRequiredViewAsType(source, R.id.iv_gift_3, "field 'ivGift3'", CircleImageView.class);
    target.tvGift3 = Utils.findRequiredViewAsType(source, R.id.tv_gift_3, "field 'tvGift3'", TextView.class);
    target.rlGift3 = Utils.findRequiredViewAsType(source, R.id.rl_gift_3, "field 'rlGift3'", RelativeLayout.class);
    target.ivGift4 = Utils.findRequiredViewAsType(source, R.id.iv_gift_4, "field 'ivGift4'", CircleImageView.class);
    target.tvGift4 = Utils.findRequiredViewAsType(source, R.id.tv_gift_4, "field 'tvGift4'", TextView.class);
    target.rlGift4 = Utils.findRequiredViewAsType(source, R.id.rl_gift_4, "field 'rlGift4'", RelativeLayout.class);
    target.ivGift5 = Utils.findRequiredViewAsType(source, R.id.iv_gift_5, "field 'ivGift5'", CircleImageView.class);
    target.tvGift5 = Utils.findRequiredViewAsType(source, R.id.tv_gift_5, "field 'tvGift5'", TextView.class);
    target.rlGift5 = Utils.findRequiredViewAsType(source, R.id.rl_gift_5, "field 'rlGift5'", RelativeLayout.class);
    target.ivGift6 = Utils.findRequiredViewAsType(source, R.id.iv_gift_6, "field 'ivGift6'", CircleImageView.class);
    target.tvGift6 = Utils.findRequiredViewAsType(source, R.id.tv_gift_6, "field 'tvGift6'", TextView.class);
    target.rlGift6 = Utils.findRequiredViewAsType(source, R.id.rl_gift_6, "field 'rlGift6'", RelativeLayout.class);
    // The featured-user panel views are looked up the same way as the gift slots, and any one that
    // is missing stops the whole binding.
    target.ivGuardUser = Utils.findRequiredViewAsType(source, R.id.iv_guard_user, "field 'ivGuardUser'", CircleImageView.class);
    target.tvGuardUserName = Utils.findRequiredViewAsType(source, R.id.tv_guard_user_name, "field 'tvGuardUserName'", TextView.class);
    target.tvGuardUserGift = Utils.findRequiredViewAsType(source, R.id.tv_guard_user_gift, "field 'tvGuardUserGift'", TextView.class);
    target.rlGuard = Utils.findRequiredViewAsType(source, R.id.rl_guard, "field 'rlGuard'", RelativeLayout.class);
    target.llNoGuard = Utils.findRequiredViewAsType(source, R.id.ll_no_guard, "field 'llNoGuard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be cleared before the target's fields are nulled, so
    // a second call fails at once.
    RankListHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the target's references to its views; setData must not be called on the header
    // after this.
    target.ivGift1 = null;
    target.tvGift1 = null;
    target.rlGift1 = null;
    target.ivGift2 = null;
    target.tvGift2 = null;
    target.rlGift2 = null;
    target.ivGift3 = null;
    target.tvGift3 = null;
    target.rlGift3 = null;
    target.ivGift4 = null;
    target.tvGift4 = null;
    target.rlGift4 = null;
    target.ivGift5 = null;
    target.tvGift5 = null;
    target.rlGift5 = null;
    target.ivGift6 = null;
    target.tvGift6 = null;
    target.rlGift6 = null;
    target.ivGuardUser = null;
    target.tvGuardUserName = null;
    target.tvGuardUserGift = null;
    target.rlGuard = null;
    target.llNoGuard = null;
  }
}
