/*
 * Sends log lines to Android Log under the single tag PDNS. The two-argument forms put the
 * caller's tag in front of the message, and log and debugWithTag only forward to debug.
 */
package com.alibaba.pdns.log;

import android.util.Log;

/**
 * HTTPDNS 日志
 */
public class Log2 {
    private static final String TAG = "PDNS";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void debugWithTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }

    public static void log(String msg) {
        debug(msg);
    }
}
