/*
 * Static helpers for common view setup: status bar padding, image loading through Glide, tab
 * colors, text and background setters, and building a bottom menu sheet. The image helpers pass
 * each url through Utils.getCompleteImgUrl and tie the load to the target view's lifecycle.
 */
package com.dalvetec.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.dalvetec.listener.MenuDialogClick;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class BGViewUtil {

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * 透明状态栏下，页面顶部让出状态栏高度
     */
    public static void initTransP(View view) {
        // Adds to the existing top padding, so each call grows it again; apply once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 同 initTransP，用于 Fragment 的根布局
     */
    public static void initTransPF(View view) {
        initTransP(view);
    }

    public static void loadImg(String url, ImageView imageView) {
        // Center-crops the image; loadUserIcon below loads the same way without the crop.
        Glide.with(imageView).load(Utils.getCompleteImgUrl(url)).centerCrop().into(imageView);
    }

    /**
     * 勋章/小图标，地址为空时隐藏
     */
    public static void loadMedalImg(String url, ImageView imageView) {
        // TextUtils.isEmpty covers null as well, so both hide the view without starting a load.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // Reset to visible because an earlier call with an empty url may have hidden this view.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(imageView).load(Utils.getCompleteImgUrl(url)).into(imageView);
    }

    public static void loadUserIcon(String url, ImageView imageView) {
        Glide.with(imageView).load(Utils.getCompleteImgUrl(url)).into(imageView);
    }

    /**
     * 首页顶部 tab 样式
     */
    public static void mainTab(TabLayout tabLayout) {
        tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#333333"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF8A00"));
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setLevelView(Context context, TextView textView, String level) {
        textView.setText(level);
    }

    /**
     * 底部菜单列表，点击后关闭；needRightMark 时 checkedIndex 项打勾
     */
    public static QMUIBottomSheet.BottomListSheetBuilder showBottomMenuListDialog(Context context, String title, String[] items,
                                                                                   boolean needRightMark, int checkedIndex, final MenuDialogClick click) {
        // needRightMark decides whether the check mark for checkedIndex is shown.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context, needRightMark);
        // A null or empty title leaves the sheet without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        for (String item : items) {
            builder.addItem(item);
        }
        // The index is passed on even when needRightMark is false.
        builder.setCheckedIndex(checkedIndex);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // The sheet closes before click runs; click must not be null or the tap throws.
                dialog.dismiss();
                click.OnMenuItemClick(dialog, position);
            }
        });
        // Only the builder is returned; the caller still has to build and show the sheet.
        return builder;
    }
}
