/*
 * A white, centered TextView badge that shows a level as "V n" or "M n" on one of two backgrounds,
 * chosen by the type passed to setLevelInfo. Its padding is set once at construction.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvetec.voice.R;

public class BGLevelTextView extends TextView {

    public BGLevelTextView(Context context) {
        this(context, null);
    }

    public BGLevelTextView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BGLevelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context.obtainStyledAttributes(attrs, R.styleable.BGLevelTextView, 0, 0).recycle();
        init(context);
    }

    /**
     * The padding works out to 1 dp top and bottom and 3 dp left and right, because the horizontal
     * value is the 1 dp pixel count times three.
     */
    private void init(Context mContext) {
        int view_padding_4 = ConvertUtils.dp2px(1);
        int view_padding_12 = view_padding_4 * 3;
        setPadding(view_padding_12,view_padding_4,view_padding_12,view_padding_4);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);

    }

    /**
     * Only levelType 1 gives the "V " prefix and the org background. Every other value, including
     * 0 and negatives, gets "M ". For example, (1, "5") shows "V 5" and (2, "5") shows "M 5".
     */
    public void setLevelInfo(int levelType, String level){
        if (1 == levelType){
            setBackgroundResource(R.drawable.bg_org_num);
            setText("V " + level);
        }else {
            setBackgroundResource(R.drawable.bg_main_color_num);
            setText("M " + level);
        }
    }
}
