/*
 * Binds the LiveSendRedPacketDialog fields from its view tree and sends clicks on five views to
 * its onViewClicked, which tells them apart by id. The two tab views are both stored in fields and
 * clickable, the three action views are only clickable, and the rest are plain field lookups.
 * unbind clears every field and listener set here and may run only once.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

public class LiveSendRedPacketDialog_ViewBinding implements Unbinder {
    private LiveSendRedPacketDialog target;

    /**
     * Each clickable view is kept so unbind can remove its listener; the three action views are
     * held only here, not on the dialog.
     */
    private View view7f0903de;
    private View view7f0903e0;
    private View view7f0905b0;
    private View view7f090552;
    private View view7f09052c;

    /**
     * Uses the window's decor view as the lookup root, so the dialog's content view must already
     * be set when this runs.
     */
    @UiThread
    public LiveSendRedPacketDialog_ViewBinding(LiveSendRedPacketDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveSendRedPacketDialog_ViewBinding(final LiveSendRedPacketDialog target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and the quoted text naming the field and
        // method appears in the message.
        view = Utils.findRequiredView(source, R.id.radio_all, "field 'radioAll' and method 'onViewClicked'");
        target.radioAll = Utils.castView(view, R.id.radio_all, "field 'radioAll'", TextView.class);
        view7f0903de = view;
        // The debouncing listener ignores a click while another debounced click is still being
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.bgLineRadioAll = Utils.findRequiredView(source, R.id.bg_line_radio_all, "field 'bgLineRadioAll'");
        view = Utils.findRequiredView(source, R.id.radio_user, "field 'radioUser' and method 'onViewClicked'");
        target.radioUser = Utils.castView(view, R.id.radio_user, "field 'radioUser'", TextView.class);
        view7f0903e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.bgLineRadioUser = Utils.findRequiredView(source, R.id.bg_line_radio_user, "field 'bgLineRadioUser'");
        target.edTotalCoin = Utils.findRequiredViewAsType(source, R.id.ed_total_coin, "field 'edTotalCoin'", EditText.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.edPacketNum = Utils.findRequiredViewAsType(source, R.id.ed_packet_num, "field 'edPacketNum'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // This view has no field on the dialog, so its description names only the method.
        view = Utils.findRequiredView(source, R.id.tv_red_type_select, "method 'onViewClicked'");
        view7f0905b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_get_money, "method 'onViewClicked'");
        view7f090552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_btn_send, "method 'onViewClicked'");
        view7f09052c = view;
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
        LiveSendRedPacketDialog target = this.target;
        // target is cleared first, so a second call throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioAll = null;
        target.bgLineRadioAll = null;
        target.radioUser = null;
        target.bgLineRadioUser = null;
        target.edTotalCoin = null;
        target.tvCoin = null;
        target.edPacketNum = null;
        target.radioGroup = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // dialog through them.
        view7f0903de.setOnClickListener(null);
        view7f0903de = null;
        view7f0903e0.setOnClickListener(null);
        view7f0903e0 = null;
        view7f0905b0.setOnClickListener(null);
        view7f0905b0 = null;
        view7f090552.setOnClickListener(null);
        view7f090552 = null;
        view7f09052c.setOnClickListener(null);
        view7f09052c = null;
    }
}
