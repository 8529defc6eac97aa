/*
 * Shows a system message's text as plain text in the row, bypassing the span builder, so no badges
 * or colors are added.
 */
package com.dalvetec.rtcroom.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvetec.rtcroom.msg.CustomLiveMsgSystem;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.yiyuan.xiangqin.R;

public class SystemMsgTextViewHolder  extends MsgViewBaseHolder {
    public TextView text;

    public SystemMsgTextViewHolder(View itemView) {
        super(itemView);
        // Uses the same id as tv_content, so this field and the base field are one view.
        text = itemView.findViewById(R.id.tv_content);

    }


    @Override
    public void layoutViews(CustomMsg customMsg, int position) {

        CustomLiveMsgSystem msg = (CustomLiveMsgSystem) customMsg;
        text.setText(msg.getText());
    }
}
