/*
 * Connects a ReceiveRedPacketDialog to its views: it fills the type and sender text fields from
 * the layout and sends clicks on ll_red_packet to onViewClicked through a debouncing listener.
 * unbind clears both fields and the listener, and a second call fails.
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

public class ReceiveRedPacketDialog_ViewBinding implements Unbinder {
	private ReceiveRedPacketDialog target;

	/**
	 * Kept only so unbind can remove the click listener.
	 */
	private View view7f090306;

	@UiThread
	public ReceiveRedPacketDialog_ViewBinding(ReceiveRedPacketDialog target) {
		// Searches from the dialog window's decor view, so the layout must already be set on the
		// dialog.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ReceiveRedPacketDialog_ViewBinding(final ReceiveRedPacketDialog target, View source) {
		this.target = target;

		View view;
		target.tvRedPacketType = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_type, "field 'tvRedPacketType'", TextView.class);
		target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_red_packet, "method 'onViewClicked'");
		view7f090306 = view;
		// Rapid repeat taps become one call, which keeps a single tap from sending several claim
		// requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ReceiveRedPacketDialog target = this.target;
		// The first unbind sets target to null, so calling it again throws instead of clearing
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvRedPacketType = null;
		target.tvSenderName = null;

		view7f090306.setOnClickListener(null);
		view7f090306 = null;
	}
}
