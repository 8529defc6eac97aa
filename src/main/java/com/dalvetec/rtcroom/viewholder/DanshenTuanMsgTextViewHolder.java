/*
 * Shows a one-line plain-text notice built from the sender's nickname and the message's single
 * name, setting it directly on the view instead of going through the shared span builder.
 */
package com.dalvetec.rtcroom.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvetec.rtcroom.msg.CustomLiveRoomChangeDanshenTuan;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.yiyuan.xiangqin.R;

public class DanshenTuanMsgTextViewHolder extends MsgViewBaseHolder {
    public TextView text;

    public DanshenTuanMsgTextViewHolder(View itemView) {
        super(itemView);
        // Uses the same id as the base class's tv_content, so both fields refer to one TextView.
        text = itemView.findViewById(R.id.tv_content);

    }

    @Override
    public void layoutViews(CustomMsg customMsg, final int position) {

        CustomLiveRoomChangeDanshenTuan msg = (CustomLiveRoomChangeDanshenTuan) customMsg;

        text.setText(msg.getSender().getUser_nickname() + " 加入了" + msg.getSingle_name() + "的单身团");
    }


}
