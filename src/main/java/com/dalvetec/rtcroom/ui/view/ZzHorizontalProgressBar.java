/*
 * Draws a pill-shaped horizontal bar: a full-width track, then a fill from the left whose width
 * follows progress. setProgress clamps and redraws, onMeasure supplies a default height, and
 * onDraw reuses one paint and rectangle for both shapes.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角横向进度条，进度 0~100
 */
public class ZzHorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度 wrap_content 时取 6dp
        int height = (int) (6 * getResources().getDisplayMetrics().density);
        // resolveSize keeps an exact height from the layout, caps 6 dp at an at-most limit, and
        // uses 6 dp when unconstrained.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives fully round ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRoundRect(rect, r, r, paint);
        if (progress > 0) {
            // The fill keeps the track's left, top and bottom and only moves the right edge: width
            // 300 at progress 40 ends at 120.
            rect.right = getWidth() * progress / 100f;
            paint.setColor(Color.parseColor("#FF8A00"));
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
