/*
 * Thin wrappers over QMUI's status bar helper that set the icon colour to suit a light or dark
 * background.
 */
package com.dalvetec.utils;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class StatusBarUtil {

    /**
     * 浅色背景：状态栏深色图标
     */
    public static void setLightMode(Activity activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /**
     * 深色背景：状态栏浅色图标
     */
    public static void setDarkMode(Activity activity) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }
}
