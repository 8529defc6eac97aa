// Stand-in for FLooper (not served): runs the task on the main thread every interval (Handler).
package com.sd.lib.looper.impl;

import android.os.Handler;
import android.os.Looper;

import com.sd.lib.looper.FLooper;

/**
 * Runs the task on the main thread through a Handler, first one interval after start, then at each
 * interval until stop clears it.
 */
public class FSimpleLooper implements FLooper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 300;
    private Runnable runnable;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, interval);
            runnable.run();
        }
    };

    @Override
    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    public void start(Runnable runnable) {
        stop();
        this.runnable = runnable;
        if (runnable != null) {
            handler.postDelayed(loop, interval);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(loop);
        runnable = null;
    }

    @Override
    public boolean isStarted() {
        return runnable != null;
    }
}
