/*
 * Inserts a bitmap into the system gallery through MediaStore, titled with a fixed prefix plus the
 * current time in milliseconds.
 */
package com.dalvetec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * 保存到系统相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "qrcode_" + System.currentTimeMillis(), null);
    }
}
