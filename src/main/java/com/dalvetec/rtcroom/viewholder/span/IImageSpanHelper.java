/*
 * Setters for the size, vertical alignment and left, right and bottom margins of an image span.
 * The subclasses here call these from their constructors before the span is used.
 */
package com.dalvetec.rtcroom.viewholder.span;

/**
 * ImageSpan控制帮助类
 */
public interface IImageSpanHelper {

    public void setHeight(int height);

    public void setWidth(int width);

    public void setVerticalAlignType(VerticalAlignType type);

    public void setMarginLeft(int margin);

    public void setMarginRight(int margin);

    public void setMarginBottom(int margin);

    public enum VerticalAlignType {
        /** 底部对齐 */
        ALIGN_BOTTOM,
        /** 基线对齐 */
        ALIGN_BASELINE
    }

}
