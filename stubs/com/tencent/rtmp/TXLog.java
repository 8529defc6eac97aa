// Stand-in for the LiteAV log helper com.tencent.rtmp.TXLog (not in the served SDK): logs to logcat.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
