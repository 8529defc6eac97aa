/*
 * Base Dialog that, at construction, drops the title bar, gives the window a transparent
 * background and sizes it full width by content height. setContentView, by layout id or by view,
 * keeps the view and binds the subclass's ButterKnife fields to it. padding, setWidth and
 * setHeight then adjust the window. A main-looper Handler posts one shared dismiss Runnable for
 * timed closing, and onStop removes it.
 */
package com.dalvetec.voice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 对话框基类：无标题、透明窗口背景，默认宽度铺满、高度包裹内容；padding 以像素设置在窗口上。
 */
public class BGDialogBase extends Dialog implements View.OnClickListener {

    private View contentView;
    /**
     * Uses the main looper, so the timed dismiss runs on the UI thread from whatever thread
     * schedules it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BGDialogBase(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 先装好 decor：浮动窗口装 decor 时会把宽高重置为包裹内容
        window.getDecorView();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the root layout_* attributes in the XML are ignored and
        // the window size set in the constructor governs.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
        // 子类的 @BindView/@OnClick 由这里绑定
        ButterKnife.bind(this, view);
    }

    public View getContentView() {
        return contentView;
    }

    public void padding(int left, int top, int right, int bottom) {
        getWindow().getDecorView().setPadding(left, top, right, bottom);
    }

    public void paddings(int padding) {
        padding(padding, padding, padding, padding);
    }

    public void setWidth(int width) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }

    public void setHeight(int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        getWindow().setAttributes(params);
    }

    /**
     * delay 毫秒后自动关闭，重复调用时重新计时
     */
    public void startDismissRunnable(long delay) {
        // Removing first keeps one pending dismiss: calls with 3000 and then 1000 close the dialog
        // 1000 ms after the second call.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, delay);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a scheduled dismiss from firing after the dialog has stopped.
        handler.removeCallbacks(dismissRunnable);
    }
}
