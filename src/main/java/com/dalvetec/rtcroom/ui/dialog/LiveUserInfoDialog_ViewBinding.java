/*
 * Connects a LiveUserInfoDialog to its layout. The two-argument constructor looks up every
 * required view under a root view and stores each one in the dialog's fields. It also attaches
 * click listeners that all forward to the dialog's onViewClicked, which tells the sources apart by
 * view id. Views that have click handlers are also kept in this object's own fields, so that
 * unbind can later detach their listeners. unbind nulls the dialog's view fields and removes the
 * listeners, and it may be called only once; after that the dialog must not touch its bound views.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveUserInfoDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private LiveUserInfoDialog target;

  /**
   * Views that carry a click listener, kept so that unbind can remove each listener. The first
   * four are also exposed as dialog fields; the last five are click targets only.
   */
  private View tvMoreClick;
  private View tvWheatClick;
  private View userAvaterClick;
  private View tvMsgBtnClick;
  private View llCoupleClick;
  private View tvChatClick;
  private View tvAtClick;
  private View tvSendGiftClick;
  private View llGuardianClick;

  @UiThread
  public LiveUserInfoDialog_ViewBinding(LiveUserInfoDialog target) {
    // Uses the dialog window's decor view as the search root. The dialog's content view must
    // therefore be set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveUserInfoDialog_ViewBinding(final LiveUserInfoDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing under source or if the view is
    // not of the given class. The quoted text names the field in that error message.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvNoCouple = Utils.findRequiredViewAsType(source, R.id.tv_no_couple, "field 'tvNoCouple'", TextView.class);
    target.tvNoGuardian = Utils.findRequiredViewAsType(source, R.id.tv_no_guardian, "field 'tvNoGuardian'", TextView.class);
    target.tv_couple_type = Utils.findRequiredViewAsType(source, R.id.tv_couple_type, "field 'tv_couple_type'", TextView.class);
    target.iv_couple = Utils.findRequiredViewAsType(source, R.id.iv_couple, "field 'iv_couple'", CircleImageView.class);
    target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", CircleImageView.class);
    target.iv_second = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'iv_second'", CircleImageView.class);
    target.iv_third = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'iv_third'", CircleImageView.class);
    target.rlGuardUserList = Utils.findRequiredViewAsType(source, R.id.rl_guard_user_list, "field 'rlGuardUserList'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the listener
    // and the field always refer to the same view object.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClick = view;
    // The debouncing listener suppresses rapid repeat clicks before delegating. Every handler here
    // calls the same onViewClicked, so adding a clickable id also means adding a case for it
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wheat, "field 'tvWheat' and method 'onViewClicked'");
    target.tvWheat = Utils.castView(view, R.id.tv_wheat, "field 'tvWheat'", TextView.class);
    tvWheatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avater, "field 'userAvater' and method 'onViewClicked'");
    target.userAvater = Utils.castView(view, R.id.user_avater, "field 'userAvater'", CircleImageView.class);
    userAvaterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDefaultView = Utils.findRequiredViewAsType(source, R.id.user_default_view, "field 'userDefaultView'", UserDefaultInfoView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'userSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_btn, "field 'tvMsgBtn' and method 'onViewClicked'");
    target.tvMsgBtn = Utils.castView(view, R.id.tv_msg_btn, "field 'tvMsgBtn'", TextView.class);
    tvMsgBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_vip_mark = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark, "field 'iv_vip_mark'", ImageView.class);
    target.iv_yuelao_img = Utils.findRequiredViewAsType(source, R.id.iv_yuelao_img, "field 'iv_yuelao_img'", ImageView.class);
    // From here on, views are bound only for clicks. The dialog keeps no field for them, so they
    // are reachable only as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_couple, "method 'onViewClicked'");
    llCoupleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
    tvChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_at, "method 'onViewClicked'");
    tvAtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onViewClicked'");
    tvSendGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guardian, "method 'onViewClicked'");
    llGuardianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared before anything else, so a repeated call hits the null
    // check and throws instead of clearing twice.
    LiveUserInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's references lets the view tree be released while the dialog object
    // lives on. Any dialog code that runs after unbind will see these fields as null.
    target.tvId = null;
    target.tvNoCouple = null;
    target.tvNoGuardian = null;
    target.tv_couple_type = null;
    target.iv_couple = null;
    target.iv_first = null;
    target.iv_second = null;
    target.iv_third = null;
    target.rlGuardUserList = null;
    target.tvMore = null;
    target.llTop = null;
    target.llBottom = null;
    target.tvWheat = null;
    target.userAvater = null;
    target.userName = null;
    target.userDefaultView = null;
    target.userSign = null;
    target.tvMsgBtn = null;
    target.iv_vip_mark = null;
    target.iv_yuelao_img = null;

    // Listeners are removed explicitly because each anonymous listener captures the dialog.
    // Nulling the click fields is the last step.
    tvMoreClick.setOnClickListener(null);
    tvMoreClick = null;
    tvWheatClick.setOnClickListener(null);
    tvWheatClick = null;
    userAvaterClick.setOnClickListener(null);
    userAvaterClick = null;
    tvMsgBtnClick.setOnClickListener(null);
    tvMsgBtnClick = null;
    llCoupleClick.setOnClickListener(null);
    llCoupleClick = null;
    tvChatClick.setOnClickListener(null);
    tvChatClick = null;
    tvAtClick.setOnClickListener(null);
    tvAtClick = null;
    tvSendGiftClick.setOnClickListener(null);
    tvSendGiftClick = null;
    llGuardianClick.setOnClickListener(null);
    llGuardianClick = null;
  }
}
