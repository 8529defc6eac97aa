// Stand-in for SVGAPlayer (not served): an ImageView that draws nothing and reports onFinished 1.5 s after startAnimation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private int loops;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        // Loops is stored but never read: onFinished fires once and onRepeat never, whatever the
        // count, while SVGAPlayer repeats, forever for 0.
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        removeCallbacks(finish);
        postDelayed(finish, 1500);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        if (clear) {
            videoItem = null;
        }
    }
}
