/*
 * Lays out children left to right and wraps to a new row when the next one would pass the
 * available width, honouring each child's margins. onMeasure measures the children, then compute
 * walks them once, stores each child's final Rect as its view tag and returns the total content
 * width and height. onLayout only places children at those stored Rects. Layout therefore depends
 * on a measure pass having run since the children changed, and any tag a caller sets on a child is
 * overwritten.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式布局
 */

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 对所有子view进行测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 获得测量模式和测量高度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 计算出所有的childView的宽和高
        int width = 0;
        int height = 0;
        // The limit passed is widthSize minus right padding, and the cursor starts at left
        // padding, so a child wraps once its right edge, margin included, would pass widthSize -
        // paddingRight.
        Map<String, Integer> map = compute(widthSize - getPaddingRight());

        switch (widthMode) {
            case MeasureSpec.EXACTLY://精确值模式[当控件的layout_width或layout_height指定为具体数值时如andorid：layout_width=”50dip"]，或者为FILL_PARENT是，都是控件大小已经确定的情况，都是精确尺寸
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST://最大值模式:当控件的layout_width或layout_height指定为WRAP_CONTENT时,控件大小一般随着控件的子空间或内容进行变化,此时控件尺寸只要不超过父控件允许的最大尺寸即可。
                // For wrap_content the content width is used: left padding 10 and children 50 and
                // 60 wide in one row give 120. Once anything wraps, the full limit is used
                // instead.
                width = map.get("allChildWidth");
                break;
            case MeasureSpec.UNSPECIFIED://未指定模式：父控件对于子控件不施加任何束缚,子控件可以得到任意想要的大小。
                width = 0;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = map.get("allChildHeight");
                break;
            case MeasureSpec.UNSPECIFIED:
                height = map.get("allChildHeight");
                break;
        }
        // 设置
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 摆放子View的位置
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Margin params are required because compute casts every child's params to
        // MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    /**
     * 给子View确定位置
     */
    private Map<String, Integer> compute(int width) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        boolean oneLine = true;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            // The layout-params factories below give every child MarginLayoutParams.
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin;

            rowHeight = Math.max(rowHeight, childHeight);
            // x is the horizontal cursor. A child that would pass the available width starts a
            // new row.
            if (x + childWidth > width) {
                //如果已经需要换行
                oneLine = false;
                x = getPaddingLeft();
                // The new row starts below the tallest height seen so far, and that row's height
                // restarts from the wrapping child.
                y += rowHeight;
                rowHeight = childHeight;
            }
            x += childWidth;




            // x has already moved past this child, so the box is recovered backwards: with x at
            // 10, margins of 5 and 5 and a measured width of 110, x becomes 130, left is 15 and
            // right is 125.
            int left = x - childWidth + layoutParams.leftMargin;
            int top = y + layoutParams.topMargin;
            int right = x - layoutParams.rightMargin;
            int bottom = y + childHeight - layoutParams.bottomMargin;
            Rect rect = new Rect(left, top, right, bottom);
            child.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        if (oneLine) {

            map.put("allChildWidth", x);
        } else {

            map.put("allChildWidth", width);
        }
        // y sits at the top of the last row, so adding that row's height and the bottom padding
        // gives the full content height. With no children the height is just top plus bottom
        // padding.
        map.put("allChildHeight", y + rowHeight + getPaddingBottom());
        return map;
    }


}
