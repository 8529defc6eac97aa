/*
 * Image span for VIP display, fixed at 34 by 16 dp, aligned to the bottom, with a 5 dp right
 * margin and a 2 dp bottom margin. The caller supplies the image resource.
 */
package com.dalvetec.rtcroom.viewholder.span;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * VIP显示
 */
public class LiveVipSpan extends SDImageSpan {

    public LiveVipSpan(Context context, int res) {
        super(context, res);

        setWidth((int) ConvertUtils.dp2px(34));
        setHeight((int) ConvertUtils.dp2px(16));
        setVerticalAlignType(IImageSpanHelper.VerticalAlignType.ALIGN_BOTTOM);
        setMarginRight((int) ConvertUtils.dp2px(5));
        setMarginBottom((int) ConvertUtils.dp2px(2));
    }

}
