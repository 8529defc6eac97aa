/*
 * Connects RoomEndActivity's annotated view fields and its click handler to the inflated layout.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each required view, stores it in the activity's field, and attaches debouncing click
 * listeners to the close, go-back and idea views; all three forward to onViewClicked. unbind
 * reverses this: it clears the activity's fields, detaches the three listeners and then calls the
 * base binding's unbind.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class RoomEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomEndActivity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View view7f0900e6;

  private View view7f090406;

  private View view7f0902d1;

  @UiThread
  public RoomEndActivity_ViewBinding(RoomEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomEndActivity_ViewBinding(final RoomEndActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and names the field in the message.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_live_income, "field 'tvLiveIncome'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    target.tvIdea = Utils.findRequiredViewAsType(source, R.id.tv_idea, "field 'tvIdea'", TextView.class);
    target.llRoomCreateData = Utils.findRequiredViewAsType(source, R.id.ll_room_create_data, "field 'llRoomCreateData'", LinearLayout.class);
    target.ll_ticket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'll_ticket'", LinearLayout.class);
    target.tv_ticket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tv_ticket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0900e6 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on close reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goback, "method 'onViewClicked'");
    view7f090406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idea, "method 'onViewClicked'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomEndActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // touching the activity again.
    this.target = null;

    target.bg = null;
    target.tvLiveTime = null;
    target.tvLiveIncome = null;
    target.mRatingBar = null;
    target.llStar = null;
    target.tvIdea = null;
    target.llRoomCreateData = null;
    target.ll_ticket = null;
    target.tv_ticket = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f090406.setOnClickListener(null);
    view7f090406 = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
