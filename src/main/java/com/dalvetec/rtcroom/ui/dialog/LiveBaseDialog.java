/*
 * Base for live-room dialogs: it keeps the host activity so subclasses can reach it as an
 * ILiveActivity and can open at the top or bottom edge.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.dalvetec.rtcroom.inter.ILiveActivity;
import com.dalvetec.voice.dialog.BGDialogBase;

public class LiveBaseDialog extends BGDialogBase {

    private Activity activity;

    public LiveBaseDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * Returns null when the host activity does not implement ILiveActivity, so callers must handle
     * null.
     */
    public ILiveActivity getLiveActivity() {
        if (activity instanceof ILiveActivity) {
            return (ILiveActivity) activity;
        } else {
            return null;
        }
    }

    public void showBottom() {
        // Nothing is shown once the activity is finishing; gravity is set before show so the
        // window opens at the chosen edge.
        if (!activity.isFinishing()) {
            getWindow().setGravity(Gravity.BOTTOM);
            show();
        }
    }

    public void showTop() {
        if (!activity.isFinishing()) {
            getWindow().setGravity(Gravity.TOP);
            show();
        }
    }
}
