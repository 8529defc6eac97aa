/*
 * Lazily creates one HandlerThread and its Handler on first request, and returns that same Handler
 * until stopBackgroundHandler quits the thread. The next request after that starts a fresh thread.
 * Both methods lock the class, so creation and teardown can't interleave.
 */
package com.dalvetec.helper;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台线程的 Handler
 */
public class SDHandlerManager {

    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;

    public static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            backgroundThread = new HandlerThread("SDHandlerManager-background");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return backgroundHandler;
    }

    public static synchronized void stopBackgroundHandler() {
        if (backgroundThread != null) {
            // quitSafely lets messages that are already due run first; later posts through a
            // Handler obtained earlier are not delivered.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }
}
