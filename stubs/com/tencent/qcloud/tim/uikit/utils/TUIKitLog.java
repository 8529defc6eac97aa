// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): logging to logcat.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
