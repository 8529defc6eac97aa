/*
 * A full-screen loading dialog that inflates dialog_loading, keeps references to its loading
 * spinner, label and container, and ignores touches outside its content. Clicking the ll_view
 * container dismisses it.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvetec.voice.dialog.BGDialogBase;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.yiyuan.xiangqin.R;

public class RoomWaitDialog extends BGDialogBase implements View.OnClickListener {

    private QMUILoadingView iv_loading;
    private TextView tv_loading;
    private LinearLayout ll_view;

    public RoomWaitDialog(@NonNull Context context, boolean cancelable) {
        super(context);
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_loading);
        // Touching outside does not close it, because it covers the whole screen and must be
        // closed by code or by the container click.
        setCanceledOnTouchOutside(false);
        // Width and height are set to the screen size and padding is removed, so the layout fills
        // the display.
        setWidth(ScreenUtil.getScreenWidth(getContext()));
        setHeight(ScreenUtil.getScreenHeight(getContext()));
        padding(0,0,0,0);
        initView();
    }

    private void initView() {
        // These lookups depend on setContentView having already run in init.
        ll_view = findViewById(R.id.ll_view);
        iv_loading = findViewById(R.id.iv_loading);
        tv_loading = findViewById(R.id.tv_loading);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_view:
                dismiss();
                break;
        }
    }

}
