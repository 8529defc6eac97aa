/*
 * Renders a tag as a single bitmap-backed image span: a rounded background, an icon on the left
 * and text centered in the remaining width. Subclasses supply the bitmap, sizes, colors, icon and
 * text. setWidth and setHeight must be called before the first getDrawable, because the result is
 * cached and later size changes do not redraw it.
 */
package com.dalvetec.rtcroom.viewholder.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

/**
 * 画出来的标签 span：圆角背景色，左边一张图，右边文字。子类给出尺寸、颜色、图片和文字。
 */
public abstract class CustomDynamicDrawableSpan extends DynamicDrawableSpan implements IImageSpanHelper {

    private final View view;
    private int width;
    private int height;
    private Drawable drawable;

    public CustomDynamicDrawableSpan(View view) {
        // Bottom alignment is fixed here; setVerticalAlignType and the margin setters store
        // nothing.
        super(ALIGN_BOTTOM);
        this.view = view;
    }

    protected Context getContext() {
        return view.getContext();
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract int getImageWidth();

    protected abstract int getTextSize();

    protected abstract int getTextColor();

    protected abstract int getBackGroundColor();

    protected abstract int getImageRes();

    protected abstract String getText();

    /**
     * Must return a mutable bitmap at least width by height, since a Canvas draws directly onto
     * it.
     */
    protected abstract Bitmap onGetBitmap();

    @Override
    public Drawable getDrawable() {
        // Returns the cached drawable, so the subclass values are read only on the first call.
        if (drawable != null) {
            return drawable;
        }
        Bitmap bitmap = onGetBitmap();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getBackGroundColor());
        // Half the height as the radius rounds the ends fully.
        float radius = height / 2f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // An image resource of 0 falls back to the default resource; a null decode skips the icon
        // but the text is still drawn.
        int res = getImageRes() != 0 ? getImageRes() : getDefaultDrawableResId();
        Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), res);
        if (icon != null) {
            // The icon is scaled into a box getImageWidth wide and the full height at the left
            // edge.
            canvas.drawBitmap(icon, null, new Rect(0, 0, getImageWidth(), height), paint);
        }

        paint.setColor(getTextColor());
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centers text vertically: with height 40, top -30 and bottom 8, the baseline is (40 - 8 +
        // 30) / 2 = 31.
        float baseline = (height - metrics.bottom - metrics.top) / 2f;
        // Centers text in the width right of the icon: width 100, icon 40 and text 30 give x = 40
        // + 15 = 55.
        canvas.drawText(getText(), getImageWidth() + (width - getImageWidth() - paint.measureText(getText())) / 2f, baseline, paint);

        drawable = new BitmapDrawable(getContext().getResources(), bitmap);
        // Bounds follow the stored width and height, not the bitmap's own size.
        drawable.setBounds(0, 0, width, height);
        return drawable;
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
    }

    @Override
    public void setMarginLeft(int margin) {
    }

    @Override
    public void setMarginRight(int margin) {
    }

    @Override
    public void setMarginBottom(int margin) {
    }
}
