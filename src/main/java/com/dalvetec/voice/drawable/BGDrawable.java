/*
 * GradientDrawable subclass whose color and cornerAll setters return this, so calls can be
 * chained.
 */
package com.dalvetec.voice.drawable;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

/**
 * 纯色圆角背景，链式设置
 */
public class BGDrawable extends GradientDrawable {

    public BGDrawable color(int color) {
        setColor(color);
        return this;
    }

    /**
     * 四个角的圆角半径，单位 dp
     */
    public BGDrawable cornerAll(float radiusDp) {
        // Converts dp to pixels with the system display density: 8 dp at density 3.0 gives a 24 px
        // radius.
        setCornerRadius(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        return this;
    }
}
