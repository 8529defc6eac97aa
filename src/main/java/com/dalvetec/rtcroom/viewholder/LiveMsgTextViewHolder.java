/*
 * Renders a user's chat text message. The shared builder is cleared, the sender's badges and
 * nickname are appended, then the text in white, and appendFinish puts the result on tv_content.
 * The avatar and VIP mark frame are loaded separately, and a tap on the avatar area passes the
 * sender's user id to the callback.
 */
package com.dalvetec.rtcroom.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvetec.CuckooApplication;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.dalvetec.voice.modle.custommsg.CustomMsgText;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveMsgTextViewHolder extends MsgViewBaseHolder {

    private CircleImageView avatar;
    private RelativeLayout rl_avatar;
    private ImageView iv_vip_mark;

    public LiveMsgTextViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        rl_avatar=itemView.findViewById(R.id.rl_avatar);
        iv_vip_mark=itemView.findViewById(R.id.iv_vip_mark);
    }

    @Override
    public void layoutViews(CustomMsg customMsg, int position) {
        // The builder is shared across binds of this holder, so it must be emptied before anything
        // is appended.
        spannableBuilder.clear();
        CustomMsgText msg = (CustomMsgText) customMsg;
        final UserModel sender = msg.getSender();

        // The appends run in display order; any helper whose condition fails for this sender
        // leaves the builder unchanged.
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
        // Level 3 of mk_vip takes precedence; otherwise is_vip of exactly 1 loads the medal image
        // from vip_avatar.
        if(sender.getMk_vip()==3){
            iv_vip_mark.setImageResource(R.mipmap.mk_vip_3_border);
        }else {
            if(sender.getIs_vip()==1){
                BGViewUtil.loadMedalImg(sender.getVip_avatar(), iv_vip_mark);
            }else {
                // Setting resource 0 empties the mark, so a recycled row shows none for non-VIP
                // senders.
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
