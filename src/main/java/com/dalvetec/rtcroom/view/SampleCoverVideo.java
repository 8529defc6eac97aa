/*
 * Extends the GSY standard player with a center-cropped cover image whose visibility follows the
 * player state. Every state change passes through setStateAndUi, which shows the cover in the
 * normal and error states and hides it in all others, so callers only need to load the image.
 */
package com.dalvetec.rtcroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的播放器：未播放（或出错）时盖着封面，开始播放后露出画面
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 放在画面之上、按钮之下
        addView(mCoverImage, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * res is both placeholder and error image; loading through the application context detaches
     * the request from any single screen.
     */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().centerCrop().error(res).placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Subclass fields are assigned only after the superclass constructor returns, so a state
        // change made during it finds mCoverImage null.
        if (mCoverImage != null) {
            mCoverImage.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR ? VISIBLE : GONE);
        }
    }
}
