/*
 * Connects a PrivateRoomMakerAcceptDialog to its views: the constructors look up each required
 * view by id under a source view, assign it to the dialog's fields, and send clicks on the right
 * and left text views to the dialog's onClick. The lookups fail with the quoted field description
 * if an id is missing from the layout. unbind reverses the work by clearing the fields and
 * detaching both listeners, and it can run only once.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrivateRoomMakerAcceptDialog_ViewBinding implements Unbinder {
	private PrivateRoomMakerAcceptDialog target;

	/**
	 * The clicked views are kept here only so that unbind can detach their listeners later.
	 */
	private View view7f0905b2;
	private View view7f090572;

	@UiThread
	public PrivateRoomMakerAcceptDialog_ViewBinding(PrivateRoomMakerAcceptDialog target) {
		// Searches from the dialog window's decor view, so the dialog's content view must already
		// be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PrivateRoomMakerAcceptDialog_ViewBinding(final PrivateRoomMakerAcceptDialog target, View source) {
		this.target = target;

		View view;
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.userDefaultView = Utils.findRequiredViewAsType(source, R.id.user_default_view, "field 'userDefaultView'", UserDefaultInfoView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivMatcherAvater = Utils.findRequiredViewAsType(source, R.id.iv_matcher_avater, "field 'ivMatcherAvater'", CircleImageView.class);
		target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
		// tv_right is both a field and a click target, so it is found once and then cast, instead
		// of going through findRequiredViewAsType.
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
		target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
		view7f0905b2 = view;
		// The debouncing wrapper turns rapid repeat taps into a single onClick call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// tv_left has no field on the dialog; only its click listener is attached.
		view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
		view7f090572 = view;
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
		PrivateRoomMakerAcceptDialog target = this.target;
		// target becomes null after the first unbind, so a second call fails here instead of
		// clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.userDefaultView = null;
		target.tvTitle = null;
		target.ivMatcherAvater = null;
		target.tvDes = null;
		target.tv_right = null;

		view7f0905b2.setOnClickListener(null);
		view7f0905b2 = null;
		view7f090572.setOnClickListener(null);
		view7f090572 = null;
	}
}
