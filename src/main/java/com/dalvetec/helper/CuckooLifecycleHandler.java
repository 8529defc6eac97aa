/*
 * Registered as Application lifecycle callbacks. It counts started and stopped Activities to tell
 * whether the app is in the foreground, and keeps a weak reference to the most recently created or
 * resumed Activity. The state is static, so callers query it without holding the instance.
 */
package com.dalvetec.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录前后台状态和当前 Activity
 */
public class CuckooLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static int started;
    private static int stopped;
    /**
     * A weak reference, so tracking an Activity never keeps it alive after it finishes.
     */
    private static WeakReference<Activity> curActivity = new WeakReference<>(null);

    /**
     * Each visible Activity adds a start not yet matched by a stop. Example: A started (1,0), B
     * started (2,0), A stopped (2,1) gives 2 > 1, so the app is still in the foreground.
     */
    public static boolean isApplicationInForeground() {
        return started > stopped;
    }

    /**
     * 最近创建或恢复的 Activity，已销毁时为 null
     */
    public static Activity getCurActivity() {
        return curActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        curActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        curActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed Activity is the tracked one; destroying an
        // older Activity leaves the current one in place.
        if (curActivity.get() == activity) {
            curActivity = new WeakReference<>(null);
        }
    }
}
