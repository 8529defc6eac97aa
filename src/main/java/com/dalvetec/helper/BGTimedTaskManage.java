/*
 * Runs a task repeatedly on the main thread. A single Runnable reposts itself on a main-looper
 * Handler every time milliseconds, then calls the current BGTimeTaskRunnable. startRunnable first
 * removes any pending post, so calling it again restarts the schedule rather than running two
 * loops. stopRunnable removes the pending post to end the loop.
 */
package com.dalvetec.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程定时任务：每 time 毫秒执行一次 onRunTask，直到 stopRunnable
 */
public class BGTimedTaskManage {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long time = 1000;
    private BGTimeTaskRunnable taskRunnable;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposting before the task runs means a stopRunnable call made inside onRunTask still
            // cancels the next tick.
            handler.postDelayed(this, time);
            // With no task set, the loop keeps ticking and does nothing.
            if (taskRunnable != null) {
                taskRunnable.onRunTask();
            }
        }
    };

    /**
     * A new interval takes effect at the next repost; a tick already queued keeps its old delay.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeTaskRunnable(BGTimeTaskRunnable taskRunnable) {
        this.taskRunnable = taskRunnable;
    }

    /**
     * isStartNow 为 true 时立即执行第一次，否则 time 毫秒后
     */
    public void startRunnable(boolean isStartNow) {
        handler.removeCallbacks(runnable);
        if (isStartNow) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, time);
        }
    }

    public void startRunnable(BGTimeTaskRunnable taskRunnable, boolean isStartNow) {
        setTimeTaskRunnable(taskRunnable);
        startRunnable(isStartNow);
    }

    public void stopRunnable() {
        handler.removeCallbacks(runnable);
    }

    public interface BGTimeTaskRunnable {
        void onRunTask();
    }
}
