/*
 * Extends the GSY standard player with a full-size, center-cropped cover image layered into the
 * player view. Callers load the cover with loadCoverImage and remove it with hideCoverImg once
 * playback is ready; nothing in this class shows it again.
 */
package com.dalvetec.rtcroom.ui.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的播放器，封面由调用方在准备好后 hideCoverImg 收起
 */
public class SimpleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public SimpleCoverVideo(Context context) {
        this(context, null);
    }

    public SimpleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 1 puts the cover right after the first child, so it draws over that child and
        // under every later one.
        addView(mCoverImage, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * res serves as both placeholder and error image; the application context keeps the request
     * from following any single screen's lifecycle.
     */
    public void loadCoverImage(String url, int res) {
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().centerCrop().error(res).placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    /**
     * GONE also frees the cover's layout space, not only its pixels.
     */
    public void hideCoverImg() {
        mCoverImage.setVisibility(GONE);
    }
}
