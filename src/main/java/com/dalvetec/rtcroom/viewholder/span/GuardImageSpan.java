/*
 * Builds a badge-style span for the guard badge, pairing a fixed icon with the given name. The
 * constructor measures the name and fixes the span at 18 dp high, wide enough for the icon, the
 * text and 10 dp of padding. Colours, icon and bitmap size reach CustomDynamicDrawableSpan through
 * the overridden getters. getSize and draw then position the drawable vertically within the line.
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

public class GuardImageSpan extends CustomDynamicDrawableSpan {

    private String name;

    private int mWidth;
    private int mHeight;

    /**
     * Calls name.length(), so a null name throws here. The paint copies the span's text size and
     * colour so the measured width matches the badge text.
     */
    public GuardImageSpan(View view, String name) {
        super(view);
        this.name = name;

        Paint textPaint;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(name, 0, name.length(), textBounds);
        float textWidth = textBounds.width();

        mHeight = ConvertUtils.dp2px(18);
        // For example, at density 3 with a 60 px name: 54 px icon + 60 px text + 30 px padding =
        // 144 px.
        mWidth = getImageWidth() + (int) textWidth + ConvertUtils.dp2px(10);

        setWidth(mWidth);
        setHeight(mHeight);
        setVerticalAlignType(IImageSpanHelper.VerticalAlignType.ALIGN_BOTTOM);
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
        return getContext().getResources().getColor(R.color.live_color_guard);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.mipmap.default_icon;
    }

    @Override
    protected int getImageRes() {
        return R.mipmap.ic_shouhu;
    }

    @Override
    protected String getText() {
        return name;
    }

    @Override
    protected Bitmap onGetBitmap() {
        // The bitmap has the measured span size, giving the icon and text exactly mWidth by
        // mHeight pixels to draw into.
        return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * The advance width is the drawable bounds' right edge. The font metrics are changed only when
     * the caller passes a non-null fm.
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
            int centerY = drHeight/2;
            int quarterY = fontHeight / 4;

            // center the drawable on the line, shifted up by a quarter of the font height
            fm.ascent = -centerY - quarterY;
            // For example, a 54 px drawable with a 40 px font gives top and ascent -37, and bottom
            // and descent 17.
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
        // Centres the drawable between top and bottom. For example, top 0, bottom 60 and a bounds
        // bottom of 54 give transY 3.
        int transY = (drHeight - canvasY) / 2 + top;

        canvas.translate(x + transX, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
