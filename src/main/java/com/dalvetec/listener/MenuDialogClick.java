/*
 * Callback for a dialog menu item tap, giving the dialog and the tapped index.
 */
package com.dalvetec.listener;

import android.content.DialogInterface;

/**
 * Dialog点击回调
 */
public interface MenuDialogClick {
    void OnMenuItemClick(DialogInterface dialog, int which);
}
