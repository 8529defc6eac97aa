// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): toasts on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    // Before TUIKit.init there is no context to show a toast with.
    private static void show(final String message, final int duration) {
        if (TUIKit.getAppContext() != null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(TUIKit.getAppContext(), message, duration).show());
        }
    }
}
