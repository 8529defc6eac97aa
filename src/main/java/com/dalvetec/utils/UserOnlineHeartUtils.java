/*
 * Sends an online heartbeat for the current user and room from the main thread's handler. Each
 * beat re-posts itself after the request is sent, so beats repeat at the configured interval. One
 * shared instance owns the handler and the runnable, so start and stop always act on the same
 * schedule.
 */
package com.dalvetec.utils;

import android.os.Handler;
import android.os.Looper;

import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.voice.manage.SaveData;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 房间内在线心跳，每 CuckooApplication.getHearttime() 秒一次
 */
public class UserOnlineHeartUtils {

    private static UserOnlineHeartUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            // The response is ignored, and the next beat is scheduled whether or not this request
            // succeeds.
            Api.doMonitorIsOnLine(SaveData.getInstance().getId(), SaveData.getInstance().getToken(),
                    LiveInformation.getInstance().getRoomId(), new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });
            // The interval is read again on every beat, so a changed value applies to the next
            // cycle; multiplying by 1000L turns seconds into milliseconds as a long.
            handler.postDelayed(this, CuckooApplication.getHearttime() * 1000L);
        }
    };

    public static UserOnlineHeartUtils getInstance() {
        if (instance == null) {
            instance = new UserOnlineHeartUtils();
        }
        return instance;
    }

    /**
     * 立即发一次，之后定时发；重复调用只保留一个定时
     */
    public void startHeartTime() {
        handler.removeCallbacks(heartRunnable);
        handler.post(heartRunnable);
    }

    public void stopHeartTime() {
        // Only cancels pending posts; a request that has already been sent still completes.
        handler.removeCallbacks(heartRunnable);
    }
}
