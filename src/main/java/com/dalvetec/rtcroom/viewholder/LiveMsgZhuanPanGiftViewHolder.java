/*
 * Builds a system line for a ZhuanPan gift: a prefix, the sender's nickname colored by VIP and
 * sex, then send_msg1 in the content color and send_msg2 in the gift-name color.
 */
package com.dalvetec.rtcroom.viewholder;

import android.view.View;

import com.dalvetec.CuckooApplication;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.dalvetec.voice.modle.custommsg.CustomMsgZhuanpanGift;
import com.yiyuan.xiangqin.R;

public class LiveMsgZhuanPanGiftViewHolder extends MsgViewBaseHolder {
    public LiveMsgZhuanPanGiftViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void layoutViews(CustomMsg customMsg, int position) {
        spannableBuilder.clear();

        CustomMsgZhuanpanGift msg = (CustomMsgZhuanpanGift) customMsg;
        appendContent("系统消息：",CuckooApplication.getInstances().getResources().getColor(R.color.live_msg_content));
        appendUserNickname(msg.getSender().getUser_nickname() + " ",msg.getSender().getIs_vip(),msg.getSender().getSex());
        appendContent(msg.getSend_msg1() + " ",CuckooApplication.getInstances().getResources().getColor(R.color.live_msg_content));
        // A null or empty send_msg2 adds nothing, since appendContent skips it. send_msg1 is never
        // empty because a space is appended to it.
        appendContent(msg.getSend_msg2(),CuckooApplication.getInstances().getResources().getColor(R.color.live_msg_gift_name));

        appendFinish();
    }
}
