/*
 * Builds a badge-style span for the couple badge. It shows a fixed icon next to the given name.
 * The constructor measures the name with the span's own text size and colour and sizes the span to
 * fit. getSize and draw then place the span's drawable vertically within the text line. The
 * background colour, icon, text and bitmap size are supplied to CustomDynamicDrawableSpan through
 * the overridden getters.
 */
package com.dalvetec.rtcroom.viewholder.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.yiyuan.xiangqin.R;

public class CoupleImageSpan extends CustomDynamicDrawableSpan {

    private String name;

    private int mWidth;
    private int mHeight;

    /**
     * The name must be non-null, because its length is read during measuring. getTextSize and
     * getTextColor are called here, so their values must be available right after super(view).
     */
    public CoupleImageSpan(View view, String name) {
        super(view);
        this.name = name;

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect textBounds = new Rect();
        // getTextBounds gives the tight ink bounds of the glyphs, not the advance width, so the
        // measured width can be slightly narrower than the rendered text.
        textPaint.getTextBounds(name, 0, name.length(), textBounds);
        float textWidth = textBounds.width();

        mHeight = ConvertUtils.dp2px(18);
        // The width is the icon width plus the text width plus 10 dp of padding. For example, at
        // density 3 with a 60 px name: 54 + 60 + 30 = 144 px.
        mWidth = getImageWidth() + (int) textWidth + ConvertUtils.dp2px(10);

        setWidth(mWidth);
        setHeight(mHeight);
        setVerticalAlignType(IImageSpanHelper.VerticalAlignType.ALIGN_BOTTOM);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.mipmap.default_icon;
    }

    @Override
    protected int getImageWidth() {
        return (int) ConvertUtils.dp2px(18);
    }

    @Override
    protected int getTextSize() {
        return (int) ConvertUtils.sp2px(11);
    }

    @Override
    protected int getTextColor() {
        return getContext().getResources().getColor(R.color.white);
    }

    @Override
    protected int getBackGroundColor() {
        return getContext().getResources().getColor(R.color.live_color_couple);
    }

    @Override
    protected int getImageRes() {
        return R.mipmap.ic_couple;
    }

    @Override
    protected String getText() {
        return name;
    }

    @Override
    protected Bitmap onGetBitmap() {
        // The bitmap matches the measured span size, so the icon and text have exactly mWidth by
        // mHeight pixels to draw into.
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns the right edge of the drawable bounds as the advance width. That equals the width
     * only while the bounds start at x 0.
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int quarterY = fontHeight / 4;

            // center the drawable on the line, shifted up by a quarter of the font height
            fm.ascent = -centerY - quarterY;
            // For example, a 54 px drawable and a 40 px font give centerY 27 and quarterY 10. That
            // makes the ascent -37 and the descent 17.
            fm.top = fm.ascent;
            fm.bottom = centerY - quarterY;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int drHeight = bottom - top;
        int canvasY = drawable.getBounds().bottom;
        int transX = 0;
        // Centres the drawable in the line box. For example, with top 0, bottom 60 and a bounds
        // bottom of 54, transY is 3.
        int transY = (drHeight - canvasY) / 2 + top;

        canvas.translate(x + transX, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
