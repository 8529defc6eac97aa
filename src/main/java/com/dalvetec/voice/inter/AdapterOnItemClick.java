package com.dalvetec.voice.inter;

import android.view.View;

/**
 * 功能:适配器图片点击事件
 */
public interface  AdapterOnItemClick {
    /**
     * Tells the listener which part of an item was tapped, so one callback can serve several
     * clickable views.
     */
    enum ViewName {
        ROOT_LAYOUT,//整个item
        HEAD_PORTRAIT,//头像
        RETRY,//重试
        Close,
        lastItem,
        loveBtn,
        Masking,
    }

    /**
     * 点击回调
     * @param view        view
     * @param viewName    按钮名称
     * @param position    游标
     */

    void onItemClick(View view, ViewName viewName, int position);
}
