// Stand-in for XDanmuku (not served): a container that slides the adapter's views from right to left.
package com.orzangleli.xdanmuku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public class DanmuContainerView extends FrameLayout {

    private XAdapter adapter;
    /** 每 16ms 移动的像素 */
    private int speed = 3;
    /** 可用的行: 第 i 位为 1 表示第 i 行可用(7 = 前三行) */
    private int gravity = 1;
    private int nextLine;

    public DanmuContainerView(Context context) {
        super(context);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 弹幕从右边进场: 容器占满给它的宽度, 不随当前的弹幕收缩
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getMeasuredHeight());
        }
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity == 0 ? 1 : gravity;
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(Object entity) {
        if (adapter == null) {
            return;
        }
        // convertView is always null and getViewTypeArray is never read, so no view is reused by
        // type as XDanmuku does.
        final View view = adapter.getView(entity, null);
        if (view == null) {
            return;
        }
        final int lineHeight = adapter.getSingleLineHeight();
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.setVisibility(INVISIBLE);
        // 等布局完成后才知道容器和弹幕的宽度
        post(new Runnable() {
            @Override
            public void run() {
                int lines = lineHeight > 0 ? Math.max(1, getHeight() / lineHeight) : 1;
                int line = pickLine(lines);
                view.setTranslationY(line * Math.max(lineHeight, 0));
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                int viewWidth = view.getWidth();
                ValueAnimator animator = ValueAnimator.ofFloat(width, -viewWidth);
                animator.setDuration((width + viewWidth) * 16L / speed);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        view.setTranslationX((Float) animation.getAnimatedValue());
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(view);
                    }
                });
                view.setTranslationX(width);
                view.setVisibility(VISIBLE);
                animator.start();
            }
        });
    }

    private int pickLine(int lines) {
        int n = Math.min(lines, 32);
        for (int i = 0; i < n; i++) {
            int line = (nextLine + i) % n;
            if ((gravity & (1 << line)) != 0) {
                nextLine = line + 1;
                return line;
            }
        }
        return 0;
    }
}
