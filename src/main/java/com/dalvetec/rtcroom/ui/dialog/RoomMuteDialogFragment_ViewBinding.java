/*
 * Generated ButterKnife binding that fills the fragment's avatar, wave, mic icon and mute label
 * fields from the root view. It sends clicks on both the mic icon and the leave button to
 * onViewClicked through debouncing listeners. unbind nulls the fields and detaches the listeners,
 * so none of these views keeps a reference back to the fragment.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.rtcroom.ui.view.VolumeWaveView;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomMuteDialogFragment_ViewBinding implements Unbinder {
  private RoomMuteDialogFragment target;

  private View ivMicView;

  private View tvLeaveMicView;

  @UiThread
  public RoomMuteDialogFragment_ViewBinding(RoomMuteDialogFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view_top, "field 'volumeView'", VolumeWaveView.class);
    View view;
    // iv_mic is both a bound field and a click target, so it is looked up once and then cast for
    // the field. The error text names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_mic, "field 'ivMic' and method 'onViewClicked'");
    target.ivMic = Utils.castView(view, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    ivMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_mute = Utils.findRequiredViewAsType(source, R.id.tv_mute, "field 'tv_mute'", TextView.class);
    // tv_leave_mic has no field and is kept here only so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_leave_mic, "method 'onViewClicked'");
    tvLeaveMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMuteDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.volumeView = null;
    target.ivMic = null;
    target.tv_mute = null;

    // Clearing the listeners breaks the link from these views back to the fragment's click
    // handler.
    ivMicView.setOnClickListener(null);
    ivMicView = null;
    tvLeaveMicView.setOnClickListener(null);
    tvLeaveMicView = null;
  }
}
