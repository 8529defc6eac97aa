/*
 * A chat input dialog that sits at the bottom of the screen on a transparent background and can be
 * closed by tapping outside it. show() opens it at full width and then raises the soft keyboard on
 * the text field. Tapping send hands any non-empty text to the callback, clears the field and
 * hides both the dialog and the keyboard. setAtMsg prefills the field. msg_ed is assigned by the
 * generated view binding.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.voice.ui.BaseDialog;
import com.yiyuan.xiangqin.R;

public class RoomMsgInputDialog extends BaseDialog {

    private RoomMsgCallBack callback;
    @BindView(R.id.msg_ed)
    EditText msg_ed;

    public RoomMsgInputDialog(Context context, RoomMsgCallBack callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void init() {
        super.init();
        setBottomPop();
        setTrans();
        setCancel(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        super.show();
        setWith(1);
        // The keyboard request is posted 200 ms after show() so that it runs once the dialog is
        // already on screen.
        msg_ed.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(msg_ed);
            }
        }, 200);
    }

    @Override
    public int setRes() {
        return R.layout.msg_input_dialog;
    }

    @OnClick(R.id.msg_send)
    public void onClick(View v) {
        if (v.getId() == R.id.msg_send) {
            String content = msg_ed.getText().toString();
            // TextUtils.isEmpty only catches a zero-length string, so text made only of spaces
            // still gets sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("说点什么吧");
                return;
            }
            // The callback must be non-null because it is called without a check. The field is
            // cleared only after it has received the text.
            callback.sendMsg(content);
            msg_ed.setText("");
            hide();
            KeyboardUtils.hideSoftInput(msg_ed);
        }
    }


    public void setAtMsg(String s) {
        msg_ed.setText(s);
        // Puts the cursor after the prefilled text, so s must be non-null.
        msg_ed.setSelection(s.length());
    }

    public interface RoomMsgCallBack {
        void sendMsg(String msg);
    }
}
