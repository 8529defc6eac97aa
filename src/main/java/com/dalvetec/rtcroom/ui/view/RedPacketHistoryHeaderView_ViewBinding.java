/*
 * Fills RedPacketHistoryHeaderView's eight annotated fields from views found by id under a source
 * view and clears them on unbind. Every lookup requires the view to exist and to have the stated
 * type, and unbind() may be called only once.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketHistoryHeaderView_ViewBinding implements Unbinder {
  private RedPacketHistoryHeaderView target;

  @UiThread
  public RedPacketHistoryHeaderView_ViewBinding(RedPacketHistoryHeaderView target) {
    // The target also serves as the root searched for views.
    this(target, target);
  }

  @UiThread
  public RedPacketHistoryHeaderView_ViewBinding(RedPacketHistoryHeaderView target, View source) {
    this.target = target;

    target.imAvater = Utils.findRequiredViewAsType(source, R.id.im_avater, "field 'imAvater'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_coin, "field 'tvTotalCoin'", TextView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.tvRedPacketNum = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_num, "field 'tvRedPacketNum'", TextView.class);
    target.tvLuck = Utils.findRequiredViewAsType(source, R.id.tv_luck, "field 'tvLuck'", TextView.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.ll_get, "field 'llGet'", LinearLayout.class);
    // The description string uses the field's underscored name, so a lookup error names
    // tv_send_count exactly.
    target.tv_send_count = Utils.findRequiredViewAsType(source, R.id.tv_send_count, "field 'tv_send_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketHistoryHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    // After this the header's setSendData and setGetData must not be called.
    target.imAvater = null;
    target.tvName = null;
    target.tvTotalCoin = null;
    target.llSend = null;
    target.tvRedPacketNum = null;
    target.tvLuck = null;
    target.llGet = null;
    target.tv_send_count = null;
  }
}
