// Stand-in for FLooper (not served): a task repeated at an interval.
package com.sd.lib.looper;

public interface FLooper {

    void setInterval(long interval);

    void start(Runnable runnable);

    void stop();

    boolean isStarted();
}
