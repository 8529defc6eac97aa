/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up the recursive file sizes of both directories and formats the byte total with binary units.
 * clearAllCache deletes everything inside both directories but keeps the directories themselves.
 */
package com.dalvetec.voice.ui.common;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小和清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts a null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * A file contributes its length and a directory contributes the sum of its children, found
     * recursively. A null or missing path adds 0, and so does a directory whose listFiles returns
     * null.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
                // Each child is emptied before its own delete because File.delete fails on a
                // non-empty directory. A failed delete is ignored and the loop goes on.
                child.delete();
            }
        }
    }

    /**
     * 例：1536 字节为 "1.50KB"
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 3145728
        // bytes divides twice to 3.0 and gives "3.00MB"; values past GB stay in GB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Sizes under 1024 keep the unit B and print as whole numbers, for example 512 gives
        // "512B".
        if (i == 0) {
            return (long) size + units[0];
        }
        return String.format(Locale.US, "%.2f%s", size, units[i]);
    }
}
