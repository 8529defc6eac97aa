/*
 * Puts plain text on the system clipboard, using the application instance as the context so
 * callers need none of their own.
 */
package com.dalvetec.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalvetec.CuckooApplication;

public class ClipboardUtils {

    public static void copyText(String text) {
        // The clip label is the fixed word text, and each call replaces whatever was on the
        // clipboard.
        ClipboardManager cm = (ClipboardManager) CuckooApplication.getInstances().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
