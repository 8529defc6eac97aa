/*
 * Mixed app helpers: completing image URLs and loading them with Glide, a device-derived ID,
 * process and foreground checks, a phone-number format check, opening a browser, and sharing
 * through ShareSDK. Every Glide loader passes its URL through getCompleteImgUrl first, so callers
 * may pass server-relative paths.
 */
package com.dalvetec.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvetec.helper.CuckooLifecycleHandler;
import com.dalvetec.voice.manage.AppConfig;

import java.util.UUID;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class Utils {

    /**
     * 相对路径补上服务器地址，完整地址原样返回
     */
    public static String getCompleteImgUrl(String url) {
        // Null or empty input comes back unchanged; anything starting with http, https included,
        // is treated as already complete.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // A slash is inserted only when the path lacks a leading one, so "a.png" and "/a.png" give
        // the same result.
        return AppConfig.MAIN_URL + (url.startsWith("/") ? "" : "/") + url;
    }

    /**
     * 由设备信息生成的设备唯一标识
     */
    public static String getUniquePsuedoID() {
        // Builds a digit string from "35" followed by each build field's length modulo 10; for
        // example, a 5-letter BRAND contributes the digit 5.
        String dev = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // The hash codes of the digit string and the Android ID become the two halves of the UUID,
        // so the result stays the same as long as those inputs do.
        return new UUID(dev.hashCode(), DeviceUtils.getAndroidID().hashCode()).toString();
    }

    /**
     * 应用是否在后台
     */
    public static boolean isBackground() {
        return !CuckooLifecycleHandler.isApplicationInForeground();
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When process information is unavailable, the caller is treated as the main process.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                // The main process is the one whose process name equals the package name; a
                // secondary process such as one named with a ":suffix" does not match.
                return context.getPackageName().equals(info.processName);
            }
        }
        // No entry for this pid also counts as the main process.
        return true;
    }

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static void loadHttpImg(String url, ImageView imageView) {
        Glide.with(imageView).load(getCompleteImgUrl(url)).into(imageView);
    }

    /**
     * defaultRes 为占位图，0 表示没有
     */
    public static void loadHttpImg(Context context, String url, ImageView imageView, int defaultRes) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(getCompleteImgUrl(url));
        if (defaultRes != 0) {
            // The same drawable serves as both placeholder and error image, so it stays in place
            // when the load fails.
            builder = builder.placeholder(defaultRes).error(defaultRes);
        }
        builder.into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadHttpIconImg(Context context, String url, ImageView imageView, int defaultRes) {
        // circleCrop crops the loaded image to a circle for avatars.
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(getCompleteImgUrl(url)).circleCrop();
        if (defaultRes != 0) {
            builder = builder.placeholder(defaultRes).error(defaultRes);
        }
        builder.into(imageView);
    }

    /**
     * 用浏览器打开
     */
    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK allows a non-activity context, such as the application, to start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when nothing on the device can handle the URL.
        context.startActivity(intent);
    }

    /**
     * 分享网页到 platform（Wechat.NAME、QQ.NAME 等）
     */
    public static void showShare(Context context, String platform, String url, String img, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // The share title is the app's own label, and the URL also serves as the body text.
        sp.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        sp.setText(url);
        sp.setUrl(url);
        sp.setImageUrl(img);
        Platform plat = ShareSDK.getPlatform(platform);
        if (listener != null) {
            plat.setPlatformActionListener(listener);
        }
        plat.share(sp);
        // Logged after share is called, which does not mean the share succeeded.
        LogUtils.i("分享到 " + platform + ": " + url);
    }
}
