/*
 * Wraps platform calls in static helpers, each annotated with the API level where the call first
 * exists. Three helpers pass straight through. recreate, setLayerType and setUiOptions check
 * Build.VERSION.SDK_INT first and silently do nothing on older devices.
 */
package com.dalvetec.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

public class MethodsCompat {

	/**
	 * For API >= 5
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public static void overridePendingTransition(Activity activity,
			int enter_anim, int exit_anim) {
		// Affects the transition only when called right after startActivity or finish.
		activity.overridePendingTransition(enter_anim, exit_anim);
	}

	/**
	 * For API >= 7
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public static Bitmap getThumbnail(ContentResolver cr, long origId,
			int kind, BitmapFactory.Options options) {
		// kind is one of the MediaStore.Images.Thumbnails kind constants, such as MINI_KIND or
		// MICRO_KIND.
		return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind,
				options);
	}

	/**
	 * For API >= 8
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalCacheDir(Context ctx) {
		// Returns null when shared storage is unavailable, so callers must check the result.
		return ctx.getExternalCacheDir();
	}

	/**
	 * For API >= 11
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void recreate(Activity activity) {
		// Below API 11 the call is skipped, so the activity is not recreated and no error is
		// raised.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			activity.recreate();
	}
	/**
	 * For API >= 11
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setLayerType(View view, int layerType, Paint paint) {
		// On older devices the layer type is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			view.setLayerType(layerType, paint);
	}

	/**
	 * For API >= 14
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static void setUiOptions(Window window, int uiOptions) {
		// Below API 14 the window's UI options are not applied.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			window.setUiOptions(uiOptions);
	}
}
