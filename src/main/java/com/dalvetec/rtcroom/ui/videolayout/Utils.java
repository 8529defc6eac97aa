/*
 * Converts density-independent pixels to whole pixels, rounding to the nearest value.
 */
package com.dalvetec.rtcroom.ui.videolayout;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds: 5 dp at density 2.75 gives 13.75 + 0.5, truncated
        // to 14.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
