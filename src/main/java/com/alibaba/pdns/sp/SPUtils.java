/*
 * Stores integer values in the app's private SharedPreferences file; init must run first, and
 * DNSResolver.Init does that.
 */
package com.alibaba.pdns.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 解析请求的计数，存在 SharedPreferences "pdns" 里；init 之前读得默认值、写入忽略
 */
public class SPUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("pdns", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return sp == null ? def : sp.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        if (sp != null) {
            // apply writes to disk in the background, and the new value can be read at once.
            sp.edit().putInt(key, value).apply();
        }
    }
}
