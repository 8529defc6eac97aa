// Stand-in for TRTC's TRTCCloud (native engine, device, cloud service): keeps the state the app sets and calls the listener back.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;

public class TRTCCloud {
    private static TRTCCloud sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> remoteUsers = new CopyOnWriteArraySet<>();
    private final Set<String> mutedRemoteAudio = new LinkedHashSet<>();
    private final Set<String> mutedRemoteVideo = new LinkedHashSet<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private int role;
    private boolean inRoom;
    private boolean localAudio;
    private boolean localAudioMuted;
    private boolean localPreview;
    private int volumeInterval;
    private final Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            if (!inRoom || volumeInterval <= 0) {
                return;
            }
            // 没有真实音频，音量恒为 0
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> list = new ArrayList<>();
            if (localAudio && !localAudioMuted) {
                list.add(volume(params.userId));
            }
            for (String u : remoteUsers) {
                if (!mutedRemoteAudio.contains(u)) {
                    list.add(volume(u));
                }
            }
            if (listener != null) {
                listener.onUserVoiceVolume(list, 0);
            }
            handler.postDelayed(this, volumeInterval);
        }
    };

    /**
     * The context is ignored and no engine, device or network is set up; the SDK's instance uses
     * it to reach the device.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.handler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    // 测试钩子：远端用户进入/离开当前房间
    public static void remoteUser(final String userId, final boolean entered) {
        final TRTCCloud c = sInstance;
        if (c == null || !c.inRoom || !(entered ? c.remoteUsers.add(userId) : c.remoteUsers.remove(userId))) {
            return;
        }
        c.handler.post(() -> {
            TRTCCloudListener l = c.listener;
            if (l == null) {
                return;
            }
            if (entered) {
                l.onUserEnter(userId);
                l.onUserAudioAvailable(userId, true);
                l.onUserVideoAvailable(userId, true);
            } else {
                l.onUserExit(userId, 0);
            }
        });
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Entry always succeeds here. onEnterRoom gets the milliseconds until the posted callback
     * runs, and the scene is ignored. In the SDK, a negative value reports a failed entry.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        params = param;
        role = param.role;
        inRoom = true;
        final long start = SystemClock.elapsedRealtime();
        handler.post(() -> {
            if (listener != null) {
                listener.onEnterRoom(SystemClock.elapsedRealtime() - start);
            }
        });
        startVolume();
    }

    public void exitRoom() {
        inRoom = false;
        remoteUsers.clear();
        handler.removeCallbacks(volumeTask);
        handler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    /**
     * Only the stored role changes here; the SDK also reports the switch through the listener's
     * onSwitchRole, which this class never calls.
     */
    public void switchRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public int getRoomId() {
        return params == null ? 0 : params.roomId;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isLocalPreview() {
        return localPreview;
    }

    public boolean isRemoteVideoMuted(String userId) {
        return mutedRemoteVideo.contains(userId);
    }

    /**
     * Only sets the flag that puts the local user into volume reports; the SDK captures and sends
     * microphone audio.
     */
    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    /**
     * Muting only takes the user out of volume reports here, since no remote audio is played.
     */
    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemoteAudio.add(userId);
        } else {
            mutedRemoteAudio.remove(userId);
        }
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        if (mute) {
            mutedRemoteVideo.add(userId);
        } else {
            mutedRemoteVideo.remove(userId);
        }
    }

    /**
     * Only sets a flag: no camera is opened and nothing is drawn in the view, unlike the SDK.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreview = true;
    }

    public void stopLocalPreview() {
        localPreview = false;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeInterval = intervalMs;
        startVolume();
    }

    private void startVolume() {
        handler.removeCallbacks(volumeTask);
        if (inRoom && volumeInterval > 0) {
            handler.postDelayed(volumeTask, volumeInterval);
        }
    }

    private static TRTCCloudDef.TRTCVolumeInfo volume(String userId) {
        TRTCCloudDef.TRTCVolumeInfo v = new TRTCCloudDef.TRTCVolumeInfo();
        v.userId = userId;
        return v;
    }

    // 以下为渲染、编码、推流设置，无设备与云端，不做处理
    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setAudioRoute(int route) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam param) {
        return 0;
    }

    public int setPriorRemoteVideoStreamType(int streamType) {
        return 0;
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        return 0;
    }

    public void setDebugViewMargin(String userId, TRTCViewMargin margin) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void startPublishing(String streamId, int streamType) {
    }

    public void stopPublishing() {
    }

    public void setBeautyStyle(int style, int beauty, int white, int ruddiness) {
    }

    public void setFaceSlimLevel(int level) {
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setNoseSlimLevel(int level) {
    }

    public void setChinLevel(int level) {
    }

    public void setFaceVLevel(int level) {
    }

    public void setFaceShortLevel(int level) {
    }

    public void setFilter(Bitmap bmp) {
    }

    public void setFilterConcentration(float concentration) {
    }

    public boolean setGreenScreenFile(String file) {
        return false;
    }

    public void selectMotionTmpl(String path) {
    }

    public static class TRTCViewMargin {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;

        public TRTCViewMargin(float left, float right, float top, float bottom) {
            leftMargin = left;
            rightMargin = right;
            topMargin = top;
            bottomMargin = bottom;
        }
    }
}
