/*
 * Builds a share panel in code. A white vertical layout holds a row of five share targets, then a
 * row with copy link and QR code, then a cancel item. Every item uses this view as its click
 * listener, and onClick maps the clicked view to a callback method by its index in items.
 * setShowItem can hide or show only the five targets in the first row.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 分享面板：微信、朋友圈、QQ、QQ空间、推荐到首页，复制链接、二维码，取消
 */
public class CuckooShareDialogView extends LinearLayout implements View.OnClickListener {
    /**
     * The order matters because onClick and setShowItem find items by their index in this array.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "推荐到首页", "复制链接", "二维码"};

    private final TextView[] items = new TextView[NAMES.length];
    private final TextView cancel;
    private CuckooShareDialogViewCallback callback;

    public interface CuckooShareDialogViewCallback {
        void onClickWeChat();

        void onClickPyq();

        void onClickQQ();

        void onClickQQZone();

        void releaseHome();

        void copyUrl();

        void onClickQrcode();

        void close();
    }

    public CuckooShareDialogView(Context context) {
        this(context, null);
    }

    public CuckooShareDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A row is created at index 0 and again at index 5, so row is never null when an item is
        // added to it.
        LinearLayout row = null;
        for (int i = 0; i < NAMES.length; i++) {
            // 前 5 个一行，复制链接和二维码一行
            if (i == 0 || i == 5) {
                row = new LinearLayout(context);
                addView(row);
            }
            items[i] = newItem(context, NAMES[i]);
            // Zero width with weight 1 splits each row evenly: five columns in the first row and
            // two in the second.
            row.addView(items[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        cancel = newItem(context, "取消");
        addView(cancel);
    }

    private TextView newItem(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        int padding = ConvertUtils.dp2px(15);
        tv.setPadding(0, padding, 0, padding);
        tv.setOnClickListener(this);
        return tv;
    }

    public void setCallback(CuckooShareDialogViewCallback callback) {
        this.callback = callback;
    }

    /**
     * The arguments map to items 0 to 4, and copy link and QR code are always left visible. GONE
     * takes an item out of the layout, so the remaining items widen to fill the row.
     */
    public void setShowItem(boolean weChat, boolean pyq, boolean qq, boolean qqZone, boolean releaseHome) {
        boolean[] show = {weChat, pyq, qq, qqZone, releaseHome};
        for (int i = 0; i < show.length; i++) {
            items[i].setVisibility(show[i] ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setCallback is called are ignored.
        if (callback == null) {
            return;
        }
        if (v == cancel) {
            callback.close();
        } else if (v == items[0]) {
            callback.onClickWeChat();
        } else if (v == items[1]) {
            callback.onClickPyq();
        } else if (v == items[2]) {
            callback.onClickQQ();
        } else if (v == items[3]) {
            callback.onClickQQZone();
        } else if (v == items[4]) {
            callback.releaseHome();
        } else if (v == items[5]) {
            callback.copyUrl();
        } else {
            callback.onClickQrcode();
        }
    }
}
