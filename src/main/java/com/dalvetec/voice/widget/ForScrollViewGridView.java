/*
 * A GridView that always measures tall enough to show every row, so it can sit inside a scrolling
 * parent instead of scrolling itself.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ForScrollViewGridView extends GridView {
    public ForScrollViewGridView(Context context) {
        super(context);
    }

    public ForScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForScrollViewGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its two mode
        // bits, so AT_MOST with it is in effect unbounded.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
