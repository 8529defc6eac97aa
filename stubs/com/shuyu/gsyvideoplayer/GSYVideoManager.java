// Stand-in for GSYVideoPlayer (not served): keeps the one player that plays now and the mute setting.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager sInstance = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private StandardGSYVideoPlayer fullPlayer;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    /** 新的播放器开始播放, 之前的被释放 */
    public void setListener(StandardGSYVideoPlayer player) {
        // Each view owns a MediaPlayer here and the manager only tracks the current view, where
        // GSYVideoPlayer's manager holds one shared player kernel.
        StandardGSYVideoPlayer old = current;
        current = player;
        if (old != null && old != player) {
            old.release();
        }
    }

    public StandardGSYVideoPlayer listener() {
        return current;
    }

    public void setFullPlayer(StandardGSYVideoPlayer player) {
        fullPlayer = player;
    }

    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) {
            current.updateVolume();
        }
    }

    public static void onPause() {
        if (sInstance.current != null) {
            sInstance.current.onVideoPause();
        }
    }

    public static void onResume() {
        if (sInstance.current != null) {
            sInstance.current.onVideoResume(false);
        }
    }

    public static void releaseAllVideos() {
        if (sInstance.current != null) {
            sInstance.current.release();
        }
    }

    /** 有全屏的播放器就退出全屏, 返回 true */
    public static boolean backFromWindowFull(Context context) {
        // The context is ignored; only the tracked full player exits.
        if (sInstance.fullPlayer == null) {
            return false;
        }
        sInstance.fullPlayer.exitWindowFullscreen();
        return true;
    }
}
