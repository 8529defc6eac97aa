// Stand-in for Umeng push PushAgent (push service, not reachable): registration reports failure.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "push service not available"));
    }

    /**
     * Answers at once on the calling thread with failure; Umeng's addAlias answers later, after
     * asking its server.
     */
    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, "push service not available");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMuteDurationSeconds(int seconds) {
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setNotificaitonOnForeground(boolean show) {
    }
}
