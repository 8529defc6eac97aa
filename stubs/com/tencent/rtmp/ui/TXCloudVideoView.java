// Stand-in for TRTC's TXCloudVideoView (native renderer): a plain FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public void addVideoView(TextureView view) {
        removeAllViews();
        addView(view);
    }

    /**
     * Does nothing here, while the real view can clear its last rendered frame.
     */
    public void clearLastFrame(boolean clear) {
    }

    public void setRenderMode(int mode) {
    }
}
