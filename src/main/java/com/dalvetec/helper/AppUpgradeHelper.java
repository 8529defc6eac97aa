/*
 * Reads the remote config from RequestConfig and compares its android_version with the installed
 * BuildConfig.VERSION_CODE. When the config number is higher and app_h5.download_url is non-empty,
 * it shows a ConfirmDialog whose right button opens that url through Utils.openWeb. A manual check
 * (type 1) shows a toast when nothing is newer. An automatic check (type 0) shows at most one
 * dialog, guarded by a static flag that all instances share.
 */
package com.dalvetec.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.BuildConfig;
import com.dalvetec.voice.manage.RequestConfig;

/**
 * 版本检查：配置里的 android_version（版本号）大于本机时提示更新，
 * 更新说明 android_version_info，下载地址 app_h5.download_url
 */
public class AppUpgradeHelper {

    /**
     * 自动检查的提示每次启动只弹一次
     */
    private static boolean isAutoNotified;

    /**
     * Used only by the right-button callback; the dialog itself is built on the context passed to
     * check, which can be a different Activity.
     */
    private final Activity activity;

    public AppUpgradeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * type 0：自动检查，已是最新时不提示；type 1：手动检查
     */
    public void check(Activity context, int type) {
        // fastjson's getIntValue gives 0 for a missing android_version, so a missing key counts as
        // not newer. Example: config 105 against VERSION_CODE 104 goes on to the dialog; 104
        // against 104 returns here.
        JSONObject config = RequestConfig.getConfigJson();
        JSONObject h5 = config.getJSONObject("app_h5");
        // A missing app_h5 object leaves url null, which the next check treats the same as no
        // update.
        final String url = h5 == null ? null : h5.getString("download_url");
        if (config.getIntValue("android_version") <= BuildConfig.VERSION_CODE || TextUtils.isEmpty(url)) {
            if (type == 1) {
                ToastUtils.showShort("已是最新版本");
            }
            return;
        }
        // Only type 0 reads the flag, so a manual check shows the dialog every time. A type other
        // than 0 or 1 also skips the flag, and gets no toast when already up to date.
        if (type == 0) {
            if (isAutoNotified) {
                return;
            }
            // Set before the dialog is shown, so choosing "later" still uses up the one automatic
            // prompt.
            isAutoNotified = true;
        }
        String info = config.getString("android_version_info");
        new ConfirmDialog(context)
                .setTitle("发现新版本")
                .setContent(TextUtils.isEmpty(info) ? "有新版本可以更新" : info)
                .setLeftButton("以后再说")
                .setRightButton("立即更新")
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        // url is final so this anonymous callback can capture it; the left button
                        // does nothing beyond closing the dialog.
                        Utils.openWeb(activity, url);
                    }
                })
                .show();
    }
}
