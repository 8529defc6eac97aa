/*
 * Binds the viewer live-room screen's views, including its two chronometers and the charge prompt,
 * to a LiveRtcViewerActivity. Every clickable view is routed to that activity's onClick. The base
 * binding runs first and binds the shared views; this constructor then resolves each required id
 * under the given root and stores typed views in the activity. It also records each clickable view
 * privately. unbind clears the activity fields, detaches every listener, and then hands off to the
 * base unbind. A second unbind call throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

/**
 * Covers only the viewer-only views; the parts common to both room screens come from the base
 * binding.
 */
public class LiveRtcViewerActivity_ViewBinding extends LiveRtcBaseActivity_ViewBinding {
  /**
   * The null check in unbind relies on this field being cleared there and set only here.
   */
  private LiveRtcViewerActivity target;

  private View rlLinkmicView;

  private View llNeedChargeView;

  /**
   * Kept even though the activity also holds iv_tools, because unbind nulls that field before it
   * detaches the listener through this reference.
   */
  private View ivToolsView;

  private View imCloseView;

  private View ivChatView;

  private View rlUserListView;

  private View tvOnlineUserNumView;

  private View tvTuanUserNumView;

  private View imHeadDanshenView;

  private View imSendGiftView;

  private View trtcIvBeautyPrivateView;

  private View trtcBeautyEmptyViewView;

  private View imShareView;

  private View ivShareView;

  private View tvInputMsgView;

  private View imSendFlowerView;

  private View llEndCallView;

  private View imSendRedPacketView;

  @UiThread
  public LiveRtcViewerActivity_ViewBinding(LiveRtcViewerActivity target) {
    // Searches the whole window from the decor view, which requires the content view to be set
    // before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRtcViewerActivity_ViewBinding(final LiveRtcViewerActivity target, View source) {
    // Base bindings are set up before any viewer view gets a listener.
    super(target, source);

    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if tv_linkmic is missing from the layout or
    // is not a TextView.
    target.tv_linkmic = Utils.findRequiredViewAsType(source, R.id.tv_linkmic, "field 'tv_linkmic'", TextView.class);
    // A single lookup serves both the activity field and the click listener below, so the view is
    // found once and reused.
    view = Utils.findRequiredView(source, R.id.rl_linkmic, "field 'rl_linkmic' and method 'onClick'");
    target.rl_linkmic = Utils.castView(view, R.id.rl_linkmic, "field 'rl_linkmic'", RelativeLayout.class);
    rlLinkmicView = view;
    // All debouncing listeners share one enabled flag, re-enabled on the next main-thread pass. A
    // second tap in the same pass on any bound button is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both Chronometer fields are bound without listeners, so they are display-only from this
    // binding's point of view.
    target.videoChatTimer = Utils.findRequiredViewAsType(source, R.id.videochat_timer, "field 'videoChatTimer'", Chronometer.class);
    target.tv_blance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'tv_blance'", TextView.class);
    // ll_need_charge is both stored on the activity and clickable, so unbind clears it in both
    // places.
    view = Utils.findRequiredView(source, R.id.ll_need_charge, "field 'll_need_charge' and method 'onClick'");
    target.ll_need_charge = Utils.castView(view, R.id.ll_need_charge, "field 'll_need_charge'", LinearLayout.class);
    llNeedChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_need_charge_time = Utils.findRequiredViewAsType(source, R.id.tv_need_charge_time, "field 'tv_need_charge_time'", TextView.class);
    target.need_charge_timer = Utils.findRequiredViewAsType(source, R.id.need_charge_timer, "field 'need_charge_timer'", Chronometer.class);
    // Here iv_tools is also stored on the activity, so its field is nulled in unbind as well.
    view = Utils.findRequiredView(source, R.id.iv_tools, "field 'iv_tools' and method 'onClick'");
    target.iv_tools = Utils.castView(view, R.id.iv_tools, "field 'iv_tools'", ImageView.class);
    ivToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Click-only binding: a missing id produces an error that names the onClick method, not a
    // field.
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    imCloseView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_tuan_user_num, "method 'onClick'");
    tvTuanUserNumView = view;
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
    view = Utils.findRequiredView(source, R.id.im_send_gift, "method 'onClick'");
    imSendGiftView = view;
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
    // ll_end_call reaches the same onClick as every other button, so the activity tells it apart
    // only by its id.
    view = Utils.findRequiredView(source, R.id.ll_end_call, "method 'onClick'");
    llEndCallView = view;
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
    LiveRtcViewerActivity target = this.target;
    // Fails fast on a repeated unbind, before touching the already-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the eight activity fields the constructor filled. The click-only views have no
    // activity field to clear.
    target.tv_linkmic = null;
    target.rl_linkmic = null;
    target.videoChatTimer = null;
    target.tv_blance = null;
    target.ll_need_charge = null;
    target.tv_need_charge_time = null;
    target.need_charge_timer = null;
    target.iv_tools = null;

    // Detaching each listener drops the view's hold on the captured activity, so the activity can
    // be collected once its window goes away.
    rlLinkmicView.setOnClickListener(null);
    rlLinkmicView = null;
    llNeedChargeView.setOnClickListener(null);
    llNeedChargeView = null;
    ivToolsView.setOnClickListener(null);
    ivToolsView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    rlUserListView.setOnClickListener(null);
    rlUserListView = null;
    tvOnlineUserNumView.setOnClickListener(null);
    tvOnlineUserNumView = null;
    tvTuanUserNumView.setOnClickListener(null);
    tvTuanUserNumView = null;
    imHeadDanshenView.setOnClickListener(null);
    imHeadDanshenView = null;
    imSendGiftView.setOnClickListener(null);
    imSendGiftView = null;
    trtcIvBeautyPrivateView.setOnClickListener(null);
    trtcIvBeautyPrivateView = null;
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
    llEndCallView.setOnClickListener(null);
    llEndCallView = null;
    imSendRedPacketView.setOnClickListener(null);
    imSendRedPacketView = null;

    // The base class cleans up last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
