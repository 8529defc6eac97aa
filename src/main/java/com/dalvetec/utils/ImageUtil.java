/*
 * Writes a bitmap as a JPEG into the app cache directory and returns the file, or null when an I/O
 * error occurs.
 */
package com.dalvetec.utils;

import android.graphics.Bitmap;

import com.dalvetec.CuckooApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 存为缓存目录下的 name.jpg，失败返回 null
     */
    public static File saveBitmapFile(Bitmap bitmap, String name) {
        // An existing file with the same name is overwritten.
        File file = new File(CuckooApplication.getInstances().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 out of 100; try-with-resources closes the stream on both success and
            // failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
