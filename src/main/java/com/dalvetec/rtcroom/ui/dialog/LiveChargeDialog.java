/*
 * Hosts a LiveRoomChargeView in a dialog that closes on an outside touch, handing it the activity
 * and starting its data request as soon as the dialog is built.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;

import com.dalvetec.rtcroom.ui.view.LiveRoomChargeView;
import com.yiyuan.xiangqin.R;

/**
 * 直播充值弹窗
 */

public class LiveChargeDialog extends LiveBaseDialog {
    private LiveRoomChargeView charge_view;

    /**
     * A separate copy of the activity is kept because LiveBaseDialog's field is private.
     */
    private Activity activity;


    public LiveChargeDialog(Activity context) {
        super(context);
        this.activity = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_live_charge);
        this.padding(0, 0, 0, 0);
        this.setCanceledOnTouchOutside(true);
        charge_view = findViewById(R.id.charge_view);
        charge_view.setActivity(activity);
        charge_view.requestData();

    }
}
