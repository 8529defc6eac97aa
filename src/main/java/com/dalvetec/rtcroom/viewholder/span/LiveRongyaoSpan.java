/*
 * Image span drawn at a fixed 56 by 18 dp, aligned to the bottom, with 5 dp of right margin and 2
 * dp of bottom margin. The image resource comes from the caller.
 */
package com.dalvetec.rtcroom.viewholder.span;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;

public class LiveRongyaoSpan extends SDImageSpan {

    public LiveRongyaoSpan(Context context, int res) {
        super(context, res);

        setWidth((int) ConvertUtils.dp2px(56));
        setHeight((int) ConvertUtils.dp2px(18));
        setVerticalAlignType(IImageSpanHelper.VerticalAlignType.ALIGN_BOTTOM);
        setMarginRight((int) ConvertUtils.dp2px(5));
        setMarginBottom((int) ConvertUtils.dp2px(2));
    }

}
