/*
 * Provides a reusable confirmation dialog with an optional image, title and notice, a content
 * line, and one or two buttons. The views are bound from the layout named by setRes, and every
 * setter returns this so that calls can be chained. The cancelable flag is only stored by its
 * setter and is applied in show together with the 0.8 width. A button tap first hides the dialog
 * and then forwards to the callback, if one is set.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.voice.ui.BaseDialog;
import com.yiyuan.xiangqin.R;

public class ConfirmDialog extends BaseDialog {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_content)
    TextView  tvContent;
    @BindView(R.id.tv_notice)
    TextView  tv_notice;
    @BindView(R.id.btn_left)
    TextView  btnLeft;
    @BindView(R.id.line2)
    View      line2;
    @BindView(R.id.btn_right)
    TextView  btnRight;

    /**
     * Defaults to true and takes effect only when show runs; changing it while the dialog is
     * showing has no effect until the next show.
     */
    private boolean               cancelable = true;
    private ConfirmDialogCallback callback;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Only records the flag; show applies it through setCancel.
     */
    public ConfirmDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Setting an image also makes the image view visible.
     */
    public ConfirmDialog setImage(int resId) {
        ivImg.setImageResource(resId);
        ivImg.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * Setting a title also makes the title view visible.
     */
    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public ConfirmDialog setContentTextColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    /**
     * Setting a notice makes its line visible; the text color can be changed separately.
     */
    public ConfirmDialog setNotice(String title) {
        tv_notice.setVisibility(View.VISIBLE);
        tv_notice.setText(title);
        return this;
    }
    public ConfirmDialog setNoticeTextColor(int color) {
        tv_notice.setTextColor(color);
        return this;
    }

    public ConfirmDialog setContentTextSizeSp(float textSizeSp) {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return this;
    }

    public ConfirmDialog setContentTextBold() {
        tvContent.getPaint().setFakeBoldText(true);
        return this;
    }


    /**
     * A null or empty label hides the left button and its divider line2, leaving a single right
     * button; e.g. setLeftButton("") gives a one-button dialog.
     */
    public ConfirmDialog setLeftButton(String leftButtonText) {
        if (TextUtils.isEmpty(leftButtonText)) {
            btnLeft.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            btnLeft.setText(leftButtonText);
            btnLeft.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Changes only the label; this method leaves the right button's visibility untouched.
     */
    public ConfirmDialog setRightButton(String rightButtonText) {
        btnRight.setText(rightButtonText);
        return this;
    }

    public ConfirmDialog setRightButtonTextColor(int color) {
        btnRight.setTextColor(color);
        return this;
    }

    @Override
    public int setRes() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() on every call to show, so the 0.8 width and the stored cancel
        // flag are applied each time the dialog appears.
        setWith(0.8f);
        setCancel(cancelable);
    }

    @Override
    public void init() {
        super.init();
        // Runs after the base init, so the transparent setting is added on top of the base setup.
        setTrans();
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // The dialog is hidden before the callback runs. With no callback set, a tap only hides
        // it.
        hide();
        switch (view.getId()) {
            case R.id.btn_left:
                if (callback != null)
                    callback.onClickLeft();
                break;
            case R.id.btn_right:
                if (callback != null)
                    callback.onClickRight();
                break;
        }
    }

    /**
     * Exactly one of these is called per button tap, after the dialog is hidden.
     */
    public interface ConfirmDialogCallback {
        void onClickLeft();

        void onClickRight();
    }
}
