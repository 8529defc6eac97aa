/*
 * Binds the creator live-room screen's views to fields of a LiveRtcCreaterActivity and sends all
 * their clicks to that activity's single onClick method. The constructor first lets
 * LiveRtcBaseActivity_ViewBinding bind the shared views. It then looks up each id under the given
 * root, stores typed views in the activity's fields, and keeps a private reference to every
 * clickable view. unbind undoes this in reverse: it clears the activity's fields, detaches the
 * listeners, and then lets the base class clear its own bindings. unbind may run only once per
 * binding.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

/**
 * Adds the creator-specific views on top of the bindings the base class already handles, so views
 * shared by both room screens are not looked up here.
 */
public class LiveRtcCreaterActivity_ViewBinding extends LiveRtcBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private LiveRtcCreaterActivity target;

  /**
   * These private view references exist only so unbind can remove the click listeners. They also
   * cover views such as iv_tools that have no field on the activity.
   */
  private View imScreenRecorderView;

  private View imOnlineServiceView;

  private View rlLinkmicView;

  private View ivToolsView;

  private View ivChatView;

  private View ivButieView;

  private View imHeadDanshenView;

  private View rlUserListView;

  private View tvOnlineUserNumView;

  private View imCloseView;

  private View trtcIvBeautyPrivateView;

  private View imSendGiftView;

  private View trtcBeautyEmptyViewView;

  private View imShareView;

  private View ivShareView;

  private View tvInputMsgView;

  private View imSendFlowerView;

  private View tvCreaterActionBtnView;

  private View imSendRedPacketView;

  @UiThread
  public LiveRtcCreaterActivity_ViewBinding(LiveRtcCreaterActivity target) {
    // Uses the window's decor view as the search root, so every id in the whole window is
    // reachable. This only works after the activity has set its content view; otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRtcCreaterActivity_ViewBinding(final LiveRtcCreaterActivity target, View source) {
    // Must come first, so the base fields are in place before any click here can reach the
    // activity.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, with this description in its
    // message, if the id is absent from the layout or the view is not a Switch.
    target.imSwitchNotice = Utils.findRequiredViewAsType(source, R.id.im_switch_notice, "field 'imSwitchNotice'", Switch.class);
    View view;
    // Looks up the view untyped first because it is used twice: once cast into the activity's
    // field, and once kept here to carry a listener.
    view = Utils.findRequiredView(source, R.id.im_screen_recorder, "field 'im_screen_recorder' and method 'onClick'");
    target.im_screen_recorder = Utils.castView(view, R.id.im_screen_recorder, "field 'im_screen_recorder'", ImageView.class);
    imScreenRecorderView = view;
    // The debouncing listener shares one enabled flag with every other listener of its kind and
    // re-enables it on the next main-thread pass. Two taps in the same pass, even on different
    // buttons, deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class forwards to the same method, so the activity must branch on
        // clickedView's id to tell the buttons apart.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_online_service, "field 'im_online_service' and method 'onClick'");
    target.im_online_service = Utils.castView(view, R.id.im_online_service, "field 'im_online_service'", ImageView.class);
    imOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_linkmic, "field 'rl_linkmic' and method 'onClick'");
    target.rl_linkmic = Utils.castView(view, R.id.rl_linkmic, "field 'rl_linkmic'", RelativeLayout.class);
    rlLinkmicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views are looked up for display only and get no listener, so unbind only needs to null
    // the activity fields.
    target.auto_invite = Utils.findRequiredViewAsType(source, R.id.auto_invite, "field 'auto_invite'", LinearLayout.class);
    target.tv_linkmic = Utils.findRequiredViewAsType(source, R.id.tv_linkmic, "field 'tv_linkmic'", TextView.class);
    target.rl_wait_user_list = Utils.findRequiredViewAsType(source, R.id.rl_wait_user_list, "field 'rl_wait_user_list'", RelativeLayout.class);
    target.wait_user_first = Utils.findRequiredViewAsType(source, R.id.wait_user_first, "field 'wait_user_first'", ImageView.class);
    target.wait_user_second = Utils.findRequiredViewAsType(source, R.id.wait_user_second, "field 'wait_user_second'", ImageView.class);
    target.wait_user_third = Utils.findRequiredViewAsType(source, R.id.wait_user_third, "field 'wait_user_third'", ImageView.class);
    // Bound for clicks alone; the description names only the method, so a missing id reports as a
    // missing onClick target rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_tools, "method 'onClick'");
    ivToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onClick'");
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_butie, "method 'onClick'");
    ivButieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_head_danshen, "method 'onClick'");
    imHeadDanshenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_list, "method 'onClick'");
    rlUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_user_num, "method 'onClick'");
    tvOnlineUserNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    imCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trtc_iv_beauty_private, "method 'onClick'");
    trtcIvBeautyPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_send_gift, "method 'onClick'");
    imSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trtc_beauty_empty_view, "method 'onClick'");
    trtcBeautyEmptyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share, "method 'onClick'");
    imShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_msg, "method 'onClick'");
    tvInputMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_send_flower, "method 'onClick'");
    imSendFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Any new clickable id needs three parallel edits: a private field above, a block like this
    // one, and a matching detach-and-null pair in unbind.
    view = Utils.findRequiredView(source, R.id.tv_creater_action_btn, "method 'onClick'");
    tvCreaterActionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_send_red_packet, "method 'onClick'");
    imSendRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRtcCreaterActivity target = this.target;
    // A second call fails at once instead of running a null-pointer chain over the already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a failure part-way through still leaves the binding marked as
    // unbound.
    this.target = null;

    // Releases the activity's references to the views, matching exactly the fields the constructor
    // assigned.
    target.imSwitchNotice = null;
    target.im_screen_recorder = null;
    target.im_online_service = null;
    target.rl_linkmic = null;
    target.auto_invite = null;
    target.tv_linkmic = null;
    target.rl_wait_user_list = null;
    target.wait_user_first = null;
    target.wait_user_second = null;
    target.wait_user_third = null;

    // Each listener holds the final target captured by the constructor. Removing it stops the view
    // from keeping the activity reachable.
    imScreenRecorderView.setOnClickListener(null);
    imScreenRecorderView = null;
    imOnlineServiceView.setOnClickListener(null);
    imOnlineServiceView = null;
    rlLinkmicView.setOnClickListener(null);
    rlLinkmicView = null;
    ivToolsView.setOnClickListener(null);
    ivToolsView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivButieView.setOnClickListener(null);
    ivButieView = null;
    imHeadDanshenView.setOnClickListener(null);
    imHeadDanshenView = null;
    rlUserListView.setOnClickListener(null);
    rlUserListView = null;
    tvOnlineUserNumView.setOnClickListener(null);
    tvOnlineUserNumView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
    trtcIvBeautyPrivateView.setOnClickListener(null);
    trtcIvBeautyPrivateView = null;
    imSendGiftView.setOnClickListener(null);
    imSendGiftView = null;
    trtcBeautyEmptyViewView.setOnClickListener(null);
    trtcBeautyEmptyViewView = null;
    imShareView.setOnClickListener(null);
    imShareView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvInputMsgView.setOnClickListener(null);
    tvInputMsgView = null;
    imSendFlowerView.setOnClickListener(null);
    imSendFlowerView = null;
    tvCreaterActionBtnView.setOnClickListener(null);
    tvCreaterActionBtnView = null;
    imSendRedPacketView.setOnClickListener(null);
    imSendRedPacketView = null;

    // Runs last, reversing the constructor order, so the base class releases its bindings after
    // this class's own.
    super.unbind();
  }
}
