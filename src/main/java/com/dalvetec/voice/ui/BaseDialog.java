/*
 * Subclasses supply a layout id and an optional init(). The helper methods then adjust the wrapped
 * Dialog's window: a transparent background, a width set as a fraction of the screen, and bottom
 * gravity.
 */
package com.dalvetec.voice.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 包装一个 Dialog：构造时加载 setRes() 的布局、绑定控件并调用 init()，所以构造后即可设置内容。
 */
public abstract class BaseDialog {

    public Dialog dialog;
    protected Context context;
    protected View view;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(context).inflate(setRes(), null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        // Runs inside the superclass constructor, before subclass field initialisers. So neither
        // init() nor setRes() may rely on subclass fields that are set in their declarations.
        init();
    }

    public abstract int setRes();

    public void init() {
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public void setCancel(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    /**
     * 窗口背景透明，只显示布局自己的背景
     */
    public void setTrans() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 宽度为屏幕宽度的 scale 倍
     */
    public void setWith(float scale) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, scale 0.8 on a 1080-pixel-wide screen gives (int) 864.0 = 864 pixels.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * scale);
        window.setAttributes(params);
    }

    /**
     * 从底部弹出
     */
    public void setBottomPop() {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
