/*
 * Generated ButterKnife binding that finds the EditText and the send button inside the given root
 * view and stores the EditText in the dialog. It routes send clicks to the dialog's onClick, and
 * unbind later drops both references and the listener.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class RoomMsgInputDialog_ViewBinding implements Unbinder {
  private RoomMsgInputDialog target;

  private View msgSendView;

  @UiThread
  public RoomMsgInputDialog_ViewBinding(RoomMsgInputDialog target, View source) {
    this.target = target;

    target.msg_ed = Utils.findRequiredViewAsType(source, R.id.msg_ed, "field 'msg_ed'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.msg_send, "method 'onClick'");
    msgSendView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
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
    RoomMsgInputDialog target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_ed = null;

    msgSendView.setOnClickListener(null);
    msgSendView = null;
  }
}
