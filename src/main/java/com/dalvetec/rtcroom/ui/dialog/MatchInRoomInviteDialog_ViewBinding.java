/*
 * Connects MatchInRoomInviteDialog's view fields and click handler to views in its layout, and
 * disconnects them again in unbind. The one-argument constructor searches the dialog window's
 * decor view, and a lookup for a missing id throws, so binding fails. Both buttons forward clicks
 * to the dialog's onClick through debouncing listeners. unbind clears the listeners and nulls the
 * dialog's view fields.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchInRoomInviteDialog_ViewBinding implements Unbinder {
  private MatchInRoomInviteDialog target;

  private View tvRightView;
  private View tvLeftView;

  @UiThread
  public MatchInRoomInviteDialog_ViewBinding(MatchInRoomInviteDialog target) {
    // The decor view is the search root, so the dialog's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchInRoomInviteDialog_ViewBinding(final MatchInRoomInviteDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMatcherAvater = Utils.findRequiredViewAsType(source, R.id.iv_matcher_avater, "field 'ivMatcherAvater'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap sends one accept request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_left has no field in the dialog; the view is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInRoomInviteDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.ivMatcherAvater = null;
    target.tv_right = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
