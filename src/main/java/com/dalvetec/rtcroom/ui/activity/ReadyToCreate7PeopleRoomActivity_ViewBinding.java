/*
 * ButterKnife binding for the room-setup activity. The constructor assigns the four view fields
 * and gives the six clickable views a debounced listener, each forwarding to onViewClicked. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind then clears the
 * fields and listeners, and a second call throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

public class ReadyToCreate7PeopleRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so that unbind can clear the activity's fields; it is set to null there to mark the
   * binding as released.
   */
  private ReadyToCreate7PeopleRoomActivity target;

  private View imShareQqView;
  private View imShareWxView;
  private View imShareWxFriendView;
  private View imShareQzoneView;
  private View btnSubmitView;
  private View closeView;

  @UiThread
  public ReadyToCreate7PeopleRoomActivity_ViewBinding(
      ReadyToCreate7PeopleRoomActivity target) {
    // With only an activity given, its window's decor view is used as the root to search for
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyToCreate7PeopleRoomActivity_ViewBinding(
      final ReadyToCreate7PeopleRoomActivity target, View source) {
    // The base class binds its own views first, before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted description if the id is missing from the layout or has a
    // different view type.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    target.rvSelectUser = Utils.findRequiredViewAsType(source, R.id.rv_select_user, "field 'rvSelectUser'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radio_7_make_star = Utils.findRequiredViewAsType(source, R.id.radio_7_make_star, "field 'radio_7_make_star'", RadioButton.class);
    // One local is reused for every clickable view; the field copies are what let unbind reach
    // each view later.
    View view;
    view = Utils.findRequiredView(source, R.id.im_share_qq, "method 'onViewClicked'");
    imShareQqView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap on submit does not
    // start two room requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share_wx, "method 'onViewClicked'");
    imShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share_wx_friend, "method 'onViewClicked'");
    imShareWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share_qzone, "method 'onViewClicked'");
    imShareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before its fields are cleared, so a repeated unbind fails fast instead
    // of clearing twice.
    ReadyToCreate7PeopleRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.rvSelectUser = null;
    target.radioGroup = null;
    target.radio_7_make_star = null;

    // Listeners are removed so the views stop forwarding clicks into an activity that is going
    // away.
    imShareQqView.setOnClickListener(null);
    imShareQqView = null;
    imShareWxView.setOnClickListener(null);
    imShareWxView = null;
    imShareWxFriendView.setOnClickListener(null);
    imShareWxFriendView = null;
    imShareQzoneView.setOnClickListener(null);
    imShareQzoneView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base class is released last, after the fields this class bound.
    super.unbind();
  }
}
