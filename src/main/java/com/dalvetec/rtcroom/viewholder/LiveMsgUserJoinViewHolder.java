/*
 * Renders a viewer-joined line. After the builder is cleared, the sender's badges and nickname are
 * followed by a fixed join phrase in live_color_msg, and the result goes to tv_content. The avatar
 * loads beside it, the VIP mark frame is chosen from mk_vip and is_vip, and a tap on the avatar
 * area sends the sender's user id to the listener.
 */
package com.dalvetec.rtcroom.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveMsgUserJoinViewHolder extends MsgViewBaseHolder {
    private CircleImageView avatar;
    private String name;
    private RelativeLayout rl_avatar;
    private ImageView iv_vip_mark;

    public LiveMsgUserJoinViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        rl_avatar=itemView.findViewById(R.id.rl_avatar);
        iv_vip_mark=itemView.findViewById(R.id.iv_vip_mark);


    }

    @Override
    public void layoutViews(CustomMsg customMsg, int position) {

        CustomMsgViewerJoin msg = (CustomMsgViewerJoin) customMsg;

        final UserModel sender = msg.getSender();


        // Clearing must come before the first append, or spans from the holder's previous bind
        // would remain.
        spannableBuilder.clear();


        appendRongyao(sender);
        appendMeili(sender);
        appendShuaKe(sender);
        appendMkVip(sender);
        appendGuard(sender);
        appendCouple(sender);
        appendVip(sender);
        appendNew(sender);

        appendUserNickname(sender);
        appendContent("进入直播间",CuckooApplication.getInstances().getResources().getColor(R.color.live_color_msg));
        appendFinish();

        BGViewUtil.loadUserIcon(sender.getAvatar(), avatar);



        // mk_vip equal to 3 is checked first and overrides the is_vip branch.
        if(sender.getMk_vip()==3){
            iv_vip_mark.setImageResource(R.mipmap.mk_vip_3_border);
        }else {

            if(sender.getIs_vip()==1){
                // In this holder, vip_avatar is loaded into the mark view with loadUserIcon.
                BGViewUtil.loadUserIcon(sender.getVip_avatar(), iv_vip_mark);
            }else {
                // Clears the mark, so a recycled row does not show a previous sender's frame.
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
