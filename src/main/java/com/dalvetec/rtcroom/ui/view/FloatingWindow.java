/*
 * Shows one view at a time as an overlay window above other apps, removes it again, and can bring
 * this app's task back to the front. showFloatingWindowView first removes any view it showed
 * before, so the stored window manager and view refer to the current overlay.
 */
package com.dalvetec.rtcroom.ui.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

/**
 * 房间最小化后的系统悬浮窗（需悬浮窗权限）
 */
public class FloatingWindow {
    private WindowManager mWindowManager;
    private View mView;

    public void showFloatingWindowView(Context context, View view) {
        dismiss();
        // The application context's window manager is kept and reused by dismiss.
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API level O apps must use TYPE_APPLICATION_OVERLAY for such windows; earlier levels
        // use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Pinned to the end edge and vertically centered, sized to the view's own content.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // mView is assigned only after addView returns, so a failed add leaves nothing for dismiss
        // to remove.
        mWindowManager.addView(view, params);
        mView = view;
    }

    /**
     * Does nothing when no view is shown, so repeated calls are harmless.
     */
    public void dismiss() {
        if (mView != null) {
            mWindowManager.removeView(mView);
            mView = null;
        }
    }

    /**
     * 把本应用的任务切回前台
     */
    public void setTopApp(Context context) {
        // getAppTasks lists this app's tasks; the first one is brought forward, and an empty list
        // does nothing.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (!tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
