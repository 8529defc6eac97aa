/*
 * Turns a ViewFlipper into a vertical ticker in which each child slides up out of view while the
 * next slides in from below. Callers set the children with setEasyViews, then start and stop the
 * cycle with startScroll and stopScroll.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向轮播一组 View，每 3 秒向上滚动一条
 */
public class EasyLayoutScroll extends ViewFlipper {

    public EasyLayoutScroll(Context context) {
        this(context, null);
    }

    public EasyLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Values are fractions of the view's own height: the incoming child starts one height
        // below and ends in place, the outgoing one moves from place to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Each slide takes 500 ms of the 3000 ms cycle set in the constructor.
        animation.setDuration(500);
        return animation;
    }

    public void setEasyViews(List<View> views) {
        // Replaces the current children rather than appending to them.
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }

    public void startScroll() {
        startFlipping();
    }

    public void stopScroll() {
        stopFlipping();
    }
}
