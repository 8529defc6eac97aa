/*
 * An ImageSpan that can be sized, aligned to the baseline or the line bottom, and padded by left,
 * right and bottom margins. getDrawable applies the size, getSize reserves width and line height
 * from it, and draw positions it; the setters only store values those three read.
 */
package com.dalvetec.rtcroom.viewholder.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 可设置宽高、对齐方式和边距的图片 span
 */
public class SDImageSpan extends ImageSpan implements IImageSpanHelper {

    private int width;
    private int height;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    /**
     * Baseline alignment unless changed; only ALIGN_BOTTOM switches draw to the line bottom.
     */
    private VerticalAlignType verticalAlignType = VerticalAlignType.ALIGN_BASELINE;

    public SDImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setVerticalAlignType(VerticalAlignType type) {
        this.verticalAlignType = type;
    }

    @Override
    public void setMarginLeft(int margin) {
        this.marginLeft = margin;
    }

    @Override
    public void setMarginRight(int margin) {
        this.marginRight = margin;
    }

    @Override
    public void setMarginBottom(int margin) {
        this.marginBottom = margin;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        // A width or height of 0 or less falls back to the drawable's intrinsic size, each axis on
        // its own.
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // Makes the line reserve exactly the image height above the baseline and nothing
            // below; marginBottom is not included.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // Advance width: an image 40 wide with margins 4 and 6 takes 50 px.
        return marginLeft + rect.right + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // y is the text baseline and bottom is the line bottom.
        int base = verticalAlignType == VerticalAlignType.ALIGN_BOTTOM ? bottom : y;
        // Lifts the image so its lower edge sits marginBottom above base: with base 100, height 30
        // and marginBottom 2 its top is at 68.
        canvas.translate(x + marginLeft, base - marginBottom - drawable.getBounds().bottom);
        drawable.draw(canvas);
        canvas.restore();
    }
}
