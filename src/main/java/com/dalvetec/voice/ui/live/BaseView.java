/*
 * Inflates a layout chosen by the subclass through setRes, adds it as the only child, binds
 * ButterKnife fields against it, then passes it to initView. Every constructor does this, so
 * initView runs inside the super constructor, before any subclass field initializers have run.
 */
package com.dalvetec.voice.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

public abstract class BaseView extends FrameLayout {
    public BaseView(@NonNull Context context) {
        super(context);
        init();
    }


    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // Inflating with a null root drops the layout params of the layout's root element, so
        // getLP supplies them instead: full width and wrapped height by default.
        View v = LayoutInflater.from(getContext()).inflate(setRes(), null, false);
        addView(v, getLP());
        ButterKnife.bind(this, v);
        initView(v);
    }

    /**
     * The view passed in is the inflated layout, not this FrameLayout.
     */
    public abstract void initView(View v);

    protected abstract int setRes();

    public ViewGroup.LayoutParams getLP() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
