/*
 * Keeps app settings in one private SharedPreferences file. put chooses the typed setter from the
 * value's runtime type, and the getters read the value back by key.
 */
package com.dalvetec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的简单存取
 */
public class CuckooSharedPreUtil {

    private static final String SP_NAME = "cuckoo_share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 支持 String、Boolean、Integer、Long、Float，其余按 toString 存
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value, including null, is stored through String.valueOf, so null becomes
            // the string "null" and a Double is stored as text.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory map at once, so a read right after sees the new value, but
        // the disk write happens in the background.
        editor.apply();
    }

    public static String getString(Context context, String key) {
        // A missing key gives an empty string; a key stored with a non-String type throws
        // ClassCastException here.
        return sp(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
