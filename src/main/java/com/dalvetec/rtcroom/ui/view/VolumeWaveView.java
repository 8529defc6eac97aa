/*
 * Draws expanding, fading concentric circles around the view's centre as a microphone ripple.
 * start, or setOpenMic, begins a self-reposting runnable that adds a circle every mCreateSpeed ms.
 * onDraw grows each circle from mInitialRadius to mMaxRadius over mDuration ms, fades it, drops
 * expired circles and keeps redrawing every 10 ms while any remain. stop only ends circle
 * creation, so existing rings finish their animation, whereas stopImmediately clears them at once.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VolumeWaveView extends View {
    private long mDuration = 2000L, mLastCreateTime;
    private int mCreateSpeed = 500;

    private float mMaxRadiusRate = 0.85F;

    private boolean mIsRunning, mMaxRadiusSet;
    private List<Circle> mCircleList = new ArrayList<>();
    private float mMaxRadius, mInitialRadius;


    /**
     * Each run adds a circle and posts itself again while mIsRunning is true. Clearing the flag
     * ends the chain at its next run; the pending callback is not removed.
     */
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newCircle();
                postDelayed(mCreateCircle, mCreateSpeed);
            }
        }
    };

    private Interpolator mInterpolator = new LinearInterpolator();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VolumeWaveView(Context context) {
        super(context);
        init();
    }

    public VolumeWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!mMaxRadiusSet) {
            // The default maximum is a fraction of the smaller side, halved to give a radius: a
            // 200x300 view with rate 0.85 gives 200*0.85/2 = 85. A value from setMaxRadius is kept
            // instead, and a later setMaxRadiusRate takes effect only at the next size change.
            mMaxRadius = Math.min(w, h) * mMaxRadiusRate / 2.0F;
        }
    }

    public void setMaxRadiusRate(float mMaxRadiusRate) {
        this.mMaxRadiusRate = mMaxRadiusRate;
    }

    public void setColor(int color) {
        this.mPaint.setColor(color);
    }

    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    public void stop() {
        mIsRunning = false;
    }

    public void stopImmediately() {
        mIsRunning = false;
        mCircleList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = mCircleList.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            float radius = circle.getCurrentRadius();
            // Circles older than mDuration are removed through the iterator, which allows deleting
            // while looping over the list.
            if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                canvas.drawCircle((getWidth() / 2), (getHeight() / 2), radius, mPaint);
            } else {
                iterator.remove();
            }
        }
        if (mCircleList.size() > 0) {
            // Frames come from invalidating again about every 10 ms. Once the list is empty, no
            // further redraw is scheduled.
            postInvalidateDelayed(10L);
        }
    }

    public void setInitialRadius(float initialRadius) {
        this.mInitialRadius = initialRadius;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setMaxRadius(float maxRadius) {
        this.mMaxRadius = maxRadius;
        this.mMaxRadiusSet = true;
    }

    public void setSpeed(int speed) {
        this.mCreateSpeed = speed;
    }

    private void newCircle() {
        long time = System.currentTimeMillis();
        // This time check keeps circles at least mCreateSpeed ms apart, even when start is called
        // again while an earlier posted run is still pending.
        if (time - this.mLastCreateTime < this.mCreateSpeed) {
            return;
        }

        Circle circle = new Circle();
        mCircleList.add(circle);
        invalidate();
        this.mLastCreateTime = time;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
        // A null interpolator falls back to linear, so the Circle math always has an interpolator
        // to call.
        if (this.mInterpolator == null) {
            this.mInterpolator = new LinearInterpolator();
        }
    }

    private void init() {
        setAlpha(1.0F);
    }

    public void setOpenMic() {
        start();
    }

    public void setCloseMic() {
        stop();
    }

    private class Circle {
        private long mCreateTime;

        Circle() {
            this.mCreateTime = System.currentTimeMillis();
        }

        int getAlpha() {
            // Alpha fades with interpolated growth. With initial radius 0, max 100 and a linear
            // interpolator, a radius of 50 gives percent 0.5 and alpha 255 - 127.5, which the int
            // cast makes 127.
            float percent = (getCurrentRadius() - VolumeWaveView.this.mInitialRadius) / (VolumeWaveView.this.mMaxRadius - VolumeWaveView.this.mInitialRadius);
            return (int) (255.0F - VolumeWaveView.this.mInterpolator.getInterpolation(percent) * 255.0F);
        }

        float getCurrentRadius() {
            // Radius follows elapsed time. With a 2000 ms duration and 1000 ms elapsed, percent is
            // 0.5, so the radius is the initial radius plus half the span.
            float percent = (System.currentTimeMillis() - this.mCreateTime) * 1.0F / VolumeWaveView.this.mDuration;
            return VolumeWaveView.this.mInitialRadius + VolumeWaveView.this.mInterpolator
                    .getInterpolation(percent) * (VolumeWaveView.this.mMaxRadius - VolumeWaveView.this.mInitialRadius);
        }
    }
}
