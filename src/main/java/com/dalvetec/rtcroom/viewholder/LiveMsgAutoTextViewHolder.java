/*
 * Renders an automatic text message in a recycled chat row. The base class's span builder is
 * cleared, filled with the sender's badges, nickname and the message text in white, then set on
 * tv_content. The avatar and a VIP mark frame load beside the text, and tapping the avatar area
 * reports the sender's id to the listener given through the base class.
 */
package com.dalvetec.rtcroom.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvetec.CuckooApplication;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.dalvetec.voice.modle.custommsg.CustomMsgAutoText;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 自动消息的Holder
 */
public class LiveMsgAutoTextViewHolder extends MsgViewBaseHolder {

    private CircleImageView avatar;
    private RelativeLayout rl_avatar;
    private ImageView iv_vip_mark;

    public LiveMsgAutoTextViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        rl_avatar=itemView.findViewById(R.id.rl_avatar);
        iv_vip_mark=itemView.findViewById(R.id.iv_vip_mark);
    }

    @Override
    public void layoutViews(CustomMsg customMsg, int position) {
        // Clear first, because the builder lives as long as the holder and a reused row would
        // otherwise keep the previous message's spans.
        spannableBuilder.clear();
        CustomMsgAutoText msg = (CustomMsgAutoText) customMsg;
        final UserModel sender = msg.getSender();


        // The badge order here is the order shown on screen; each helper adds nothing when the
        // user lacks that badge.
        appendRongyao(sender);
        appendMeili(sender);
        appendShuaKe(sender);
        appendMkVip(sender);
        appendGuard(sender);
        appendCouple(sender);
        appendVip(sender);
        appendNew(sender);

        appendUserNickname(sender);

        appendContent(msg.getText(), CuckooApplication.getInstances().getResources().getColor(R.color.white));
        appendFinish();

        BGViewUtil.loadUserIcon(sender.getAvatar(), avatar);


        // An mk_vip level of 3 wins over is_vip, so such a user gets the border resource even when
        // is_vip is 1.
        if(sender.getMk_vip()==3){
            iv_vip_mark.setImageResource(R.mipmap.mk_vip_3_border);
        }else {
            if(sender.getIs_vip()==1){
                BGViewUtil.loadMedalImg(sender.getVip_avatar(), iv_vip_mark);
            }else {
                // Resource 0 clears the image, so a reused row does not keep another sender's
                // mark.
                iv_vip_mark.setImageResource(0);
            }

        }

        //单击跳转到个人资料界面
        rl_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onUserIconClick(sender.getUser_id());
                }
            }
        });
    }
}
