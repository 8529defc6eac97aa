/*
 * Exposes one method to page JavaScript: copyText puts the text on the clipboard and shows a long
 * confirmation toast.
 */
package com.dalvetec.helper;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.utils.ClipboardUtils;
import com.yiyuan.xiangqin.R;

public class JavaScriptInterface {
    @JavascriptInterface
    public void copyText(String text) {
        ClipboardUtils.copyText(text);
        ToastUtils.showLong(CuckooApplication.getInstances().getString(R.string.copy_success));
    }
}
