/*
 * Builds a vertical panel of labelled 0 to 9 sliders, one per beauty setting, and keeps their
 * values in a single BeautyParams object. Each user drag writes the new level into the matching
 * field through onLevelChange, then hands the whole shared object and the row's key to the
 * registered listener. Rows are built in the constructor from the parallel NAMES and KEYS arrays,
 * so the two arrays must keep the same length and order.
 */
package com.dalvetec.rtcroom.ui.videolayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 美颜面板：每行一个 0~9 的滑杆，拖动后回调 onBeautyParamsChange(params, key)
 */
public class TRTCBeautySettingPanel extends LinearLayout {
    // 行名与回调 key：1 磨皮，2 美白，10 红润，3 瘦脸，4 大眼
    private static final String[] NAMES = {"磨皮", "美白", "红润", "瘦脸", "大眼"};
    /**
     * Index i of KEYS pairs with NAMES[i] and levels[i] in the constructor; the key value chooses
     * the field onLevelChange writes.
     */
    private static final int[] KEYS = {1, 2, 10, 3, 4};

    /**
     * One instance for the panel's lifetime; every callback passes this same object, so a listener
     * holding it sees later changes too.
     */
    private final BeautyParams mBeautyParams = new BeautyParams();
    private IOnBeautyParamsChangeListener mBeautyChangeListener;

    /**
     * Plain holder of beauty values; this panel writes only the five level fields, and the other
     * fields keep their defaults here.
     */
    public static class BeautyParams {
        public int mBeautyStyle = 0;
        public int mBeautyLevel = 5;
        public int mWhiteLevel = 3;
        public int mRuddyLevel = 2;
        public int mFaceSlimLevel;
        public int mBigEyeLevel;
        public Bitmap mFilterBmp;
        public float mFilterMixLevel;
        public String mGreenFile;
        public String mMotionTmplPath;
        public int mNoseScaleLevel;
        public int mChinSlimLevel;
        public int mFaceVLevel;
        public int mFaceShortLevel;
    }

    /**
     * Receives the shared params after the field for key has already been updated.
     */
    public interface IOnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    public TRTCBeautySettingPanel(Context context) {
        this(context, null);
    }

    public TRTCBeautySettingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Starting slider positions in KEYS order: the first three come from the BeautyParams
        // defaults, so 5, 3 and 2, while slim and big eye start at 0.
        int[] levels = {mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel, 0, 0};
        for (int i = 0; i < KEYS.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setText(NAMES[i]);
            row.addView(name);
            SeekBar seekBar = new SeekBar(context);
            // Range 0 to 9 gives ten levels; the stored field takes the raw progress value with no
            // scaling.
            seekBar.setMax(9);
            seekBar.setProgress(levels[i]);
            final int key = KEYS[i];
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags propagate, so the setProgress call above and any
                    // programmatic change never reach the listener.
                    if (fromUser) {
                        onLevelChange(key, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Width 0 with weight 1 lets the slider take all the width left after the label.
            row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row);
        }
    }

    /**
     * Any key outside 1, 2, 10 and 3 falls to the default branch and sets the big-eye level, so
     * key 4 is handled there. The listener is called only after the field is written; with no
     * listener set, the write is the only effect.
     */
    private void onLevelChange(int key, int level) {
        switch (key) {
            case 1:
                mBeautyParams.mBeautyLevel = level;
                break;
            case 2:
                mBeautyParams.mWhiteLevel = level;
                break;
            case 10:
                mBeautyParams.mRuddyLevel = level;
                break;
            case 3:
                mBeautyParams.mFaceSlimLevel = level;
                break;
            default:
                mBeautyParams.mBigEyeLevel = level;
                break;
        }
        if (mBeautyChangeListener != null) {
            mBeautyChangeListener.onBeautyParamsChange(mBeautyParams, key);
        }
    }

    /**
     * Passing null stops callbacks; levels still update in the shared params.
     */
    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener listener) {
        mBeautyChangeListener = listener;
    }
}
