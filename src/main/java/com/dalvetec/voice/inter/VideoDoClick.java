/*
 * Single callback; the implementer receives a RelativeLayout to act on.
 */
package com.dalvetec.voice.inter;

import android.widget.RelativeLayout;

/**
 * 功能:刷新视频回调
 */

public interface VideoDoClick {
    void refreshVideo(RelativeLayout video);
}
