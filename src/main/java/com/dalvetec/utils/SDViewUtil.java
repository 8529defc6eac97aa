/*
 * Small view helpers: converting dp to pixels and swapping a single view into a container.
 */
package com.dalvetec.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class SDViewUtil {

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 15dp gives 41.25 + 0.5 = 41.75, which
        // truncates to 41.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 用 child 替换 parent 里的全部内容
     */
    public static void replaceView(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return;
        }
        // A child still attached to another parent must be detached first, or addView throws
        // IllegalStateException.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.removeAllViews();
        parent.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
