/*
 * Builds preconfigured AlertDialog.Builder and ProgressDialog objects for a caller-supplied
 * Context but never shows them, so the caller finishes setup and calls show(). Every builder
 * starts from getDialog, and button labels are read through the application singleton rather than
 * the passed Context. The shorter overloads delegate to fuller ones, passing a null listener or an
 * empty title, and the title check treats an empty title as "no title".
 */
package com.dalvetec.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dalvetec.CuckooApplication;
import com.yiyuan.xiangqin.R;

public class DialogHelp {
    /**
     * 获取dialog
     */
    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * 获取提示对话框
     *
     * @param context
     */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        // A null or empty message leaves the dialog without text, so the caller can still set one
        // later.
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        return dialog;
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(message);
        // The label is resolved through CuckooApplication.getInstances() instead of the given
        // context. With a null listener the button still closes the dialog, because AlertDialog
        // buttons dismiss on click.
        dialog.setPositiveButton(CuckooApplication.getInstances().getString(R.string.sure), listener);
        return dialog;
    }

    /**
     * 获取消息对话框
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        // A null listener gives a dismiss-only OK button, which suits plain notices.
        return getMessageDialog(context, message, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        // The message is parsed as HTML, so tags in it render as formatting and a literal '<' or
        // '&' must be escaped. The four-argument overload below sets plain text instead.
        dialog.setMessage(Html.fromHtml(message));
        dialog.setPositiveButton(CuckooApplication.getInstances().getString(R.string.sure), listener);
        // The cancel label comes from the tiui library's resources. Its null listener makes the
        // button only dismiss the dialog.
        dialog.setNegativeButton(CuckooApplication.getInstances().getString(cn.tillusory.tiui.R.string.cancel), null);
        return dialog;
    }

    /**
     * 获取确认框
     *
     * @param context
     */
    public static AlertDialog.Builder getConfirmViewDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        // Produces the same builder as the three-argument getConfirmDialog: an HTML message, OK
        // wired to the listener, and a dismiss-only cancel.
        dialog.setMessage(Html.fromHtml(message));
        dialog.setPositiveButton(CuckooApplication.getInstances().getString(R.string.sure), listener);
        dialog.setNegativeButton(CuckooApplication.getInstances().getString(cn.tillusory.tiui.R.string.cancel), null);
        return dialog;
    }

    /**
     * 获取确认框
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onYse, DialogInterface.OnClickListener OnNo) {
        AlertDialog.Builder dialog = getDialog(context);
        // Plain text here, so any markup in the message shows literally.
        dialog.setMessage(message);
        dialog.setPositiveButton(CuckooApplication.getInstances().getString(R.string.sure), onYse);
        // OnNo runs on cancel. Passing null makes cancel only dismiss.
        dialog.setNegativeButton(CuckooApplication.getInstances().getString(cn.tillusory.tiui.R.string.cancel), OnNo);
        return dialog;
    }

    /**
     * 获取选择框
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        // Tapping an item calls the listener with that item's index as `which` and then dismisses
        // the list.
        dialog.setItems(items, listener);
        // An empty title is skipped, leaving no title bar. The two-argument overload relies on
        // this by passing "".
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // The cancel-labelled button sits in the positive slot and, with a null listener, only
        // closes the dialog.
        dialog.setPositiveButton(CuckooApplication.getInstances().getString(cn.tillusory.tiui.R.string.cancel), null);
        return dialog;
    }

    /**
     * 获取选择框
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return getSelectDialog(context, "", items, listener);
    }

    /**
     * 单选框
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        // checkedItem is the index shown as selected, and -1 selects none. Unlike setItems,
        // tapping a radio row does not dismiss, so the listener must dismiss the dialog itself if
        // needed.
        dialog.setSingleChoiceItems(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setNegativeButton(CuckooApplication.getInstances().getString(cn.tillusory.tiui.R.string.cancel), null);
        return dialog;
    }

    /**
     * 获取单选框
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        // The empty title means no title is set.
        return getSingleChoiceDialog(context, "", items, checkedItem, listener);
    }
}
