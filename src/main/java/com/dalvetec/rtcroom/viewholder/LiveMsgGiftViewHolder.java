/*
 * Builds a system gift line in a fixed order: a prefix, the sender name, a connector word, the
 * recipient name, the gift name in its own color and an optional count. Both names are colored by
 * the VIP and sex rule of the base class's three-argument appendUserNickname.
 */
package com.dalvetec.rtcroom.viewholder;

import android.view.View;

import com.dalvetec.CuckooApplication;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.yiyuan.xiangqin.R;

public class LiveMsgGiftViewHolder extends MsgViewBaseHolder{

    public LiveMsgGiftViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void layoutViews(CustomMsg customMsg, int position) {
        spannableBuilder.clear();
        CustomLiveGiftMsg msg = (CustomLiveGiftMsg) customMsg;
        UserModel sender = msg.getSender();

        appendContent("系统消息：",CuckooApplication.getInstances().getResources().getColor(R.color.live_msg_content));
        appendUserNickname(sender.getUser_nickname() + " ",sender.getIs_vip(),sender.getSex());
        appendContent("送给 ",CuckooApplication.getInstances().getResources().getColor(R.color.live_msg_content));
        appendUserNickname(msg.getInfo().getTo_user_name()+ " ",msg.getInfo().getTo_user_is_vip(), msg.getInfo().getTo_user_sex());
        appendContent(msg.getInfo().getProp_name() + " ",CuckooApplication.getInstances().getResources().getColor(R.color.live_msg_gift_name));
        // A total of 3 adds "x3". A total of 0 or less gives an empty string, which appendContent
        // skips, so no count appears.
        appendContent(msg.getTotal() > 0 ? "x" + msg.getTotal() : "",CuckooApplication.getInstances().getResources().getColor(R.color.live_msg_content));
        appendFinish();
    }
}
