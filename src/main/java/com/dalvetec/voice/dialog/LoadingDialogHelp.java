/*
 * Keeps at most one QMUI loading tip dialog in a static field. Each show first dismisses and drops
 * the current one, then builds a new one with the optional text. hideWaitDialog dismisses it if it
 * is showing and clears the field.
 */
package com.dalvetec.voice.dialog;

import android.app.Activity;
import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 全局唯一的加载中对话框：再次显示时先关闭上一个。
 */
public class LoadingDialogHelp {

    private static QMUITipDialog dialog;

    public static void showWaitDialog(Context context) {
        showWaitTextDialog(context, null);
    }

    public static void showWaitTextDialog(Context context, String msg) {
        hideWaitDialog();
        // A null context or a finishing Activity skips creation, leaving no dialog after the hide
        // above.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        dialog.show();
    }

    public static void hideWaitDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
