/*
 * Changes the requested screen orientation of a translucent or floating activity to unspecified by
 * editing the Activity's private mActivityInfo field through reflection.
 */
package com.dalvetec;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 上透明或浮动的 Activity 指定方向会崩溃，这里在 onCreate 前把方向改为不指定
 */
public class ActivityHook {

    public static void hookOrientation(Activity activity) {
        // Returns at once on every API level except 26 and for an opaque, non-floating window, so
        // the reflection runs only in that one case.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return;
        }
        try {
            // Reflection on a hidden field: if the field is missing or inaccessible, the stack
            // trace is printed and the orientation is left unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        // Reads both window attributes from the activity's theme; either one set to true counts,
        // and recycle returns the TypedArray.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        return result;
    }
}
