// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): text input, send button and extra actions.
// Only text and custom messages are carried, so there are no photo, capture, file or video actions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText input;
    private final Button more;
    private final LinearLayout actions;
    private IChatLayout chatLayout;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        more = new Button(context);
        more.setText("+");
        more.setVisibility(GONE);
        bar.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(send);
        addView(bar);
        actions = new LinearLayout(context);
        actions.setVisibility(GONE);
        addView(actions);
        more.setOnClickListener(v -> actions.setVisibility(actions.getVisibility() == VISIBLE ? GONE : VISIBLE));
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && chatLayout != null) {
                chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
                input.setText("");
            }
        });
    }

    public void setChatLayout(IChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    public void addAction(InputMoreActionUnit unit) {
        TextView tv = new TextView(getContext());
        tv.setText(unit.getTitleId());
        tv.setCompoundDrawablesWithIntrinsicBounds(0, unit.getIconResId(), 0, 0);
        tv.setOnClickListener(unit.getOnClickListener());
        actions.addView(tv);
        more.setVisibility(VISIBLE);
    }

    /**
     * This method and the three disable methods below have empty bodies. In TUIKit each flag keeps
     * that built-in action out of the more panel; this stub adds no built-in actions, so there is
     * nothing to hide.
     */
    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }
}
