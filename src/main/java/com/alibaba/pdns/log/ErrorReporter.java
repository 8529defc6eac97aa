/*
 * Writes each resolve-request error as one warning log line under tag PDNS, in the form "type host
 * code: message".
 */
package com.alibaba.pdns.log;

import android.util.Log;

/**
 * 记录解析服务请求的错误
 */
public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(int type, String host, String code, String msg, boolean error) {
        Log.w("PDNS", type + " " + host + " " + code + ": " + msg);
    }
}
