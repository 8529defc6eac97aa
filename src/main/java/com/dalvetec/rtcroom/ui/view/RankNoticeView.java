/*
 * Inflates rank_notice_view; a tap on its iv_noice image opens a message dialog with the rank
 * notice title, the rank notice text and one button that closes the dialog. The click is wired by
 * the @OnClick binding made in init().
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yiyuan.xiangqin.R;

public class RankNoticeView extends FrameLayout {
    public RankNoticeView(@NonNull Context context) {
        super(context);
        init();
    }

    public RankNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The inflated layout is added at full width and content height; binding it attaches the click
     * handler to iv_noice.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rank_notice_view, null, false);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
    }

    /**
     * Each tap builds and shows a new dialog, and nothing keeps a reference to it.
     */
    @OnClick(R.id.iv_noice)
    public void onViewClicked() {
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle(R.string.rank_notice_view_title)
                .setMessage(R.string.rank_notice_view_content)
                .addAction(R.string.i_know, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // This is the dialog's only action, so pressing it closes the dialog.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
