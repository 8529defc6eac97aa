/*
 * Binds one row per UserModel from item_black: avatar, a location, age, sex and VIP summary, level
 * badge, sex icon, nickname and account number. Two separate controls post the same BlackEvent
 * carrying the row position through BGEventManage, which leaves the list change to whoever
 * receives it. Tapping the avatar opens that user's page.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.api.ApiUtils;
import com.dalvetec.helper.BGEventManage;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.event.BlackEvent;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.Common;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    private Context mContext;
    public BlackListAdapter(Context context,@Nullable List<UserModel> data) {
        super(R.layout.item_black, data);

        this.mContext=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserModel item) {

        // The avatar is loaded only when ApiUtils.isTrueUrl accepts the path. Otherwise the image
        // view is cleared, and a load still running for the row's previous user is cancelled.
        ImageView avatar = helper.getView(R.id.aboutandans_img);
        if (ApiUtils.isTrueUrl(item.getAvatar())) Utils.loadHttpImg(Utils.getCompleteImgUrl(item.getAvatar()), avatar);
        else { Glide.with(avatar).clear(avatar); avatar.setImageDrawable(null); }


        UserDefaultInfoView userDefaultInfoView= helper.getView(R.id.user_default_view);
        userDefaultInfoView.setView(item.getProvince(),item.getCity(),item.getAge(),item.getSex(),item.getIs_vip());

        TextView levelView=helper.getView(R.id.level);

        BGViewUtil.setLevelView(mContext,levelView,item.getLevel());

        int sexRes=R.mipmap.ic_user_boy;

        // Sex 1 shows the boy icon, and any other value, 0 included, shows the girl icon, so the
        // initial assignment is always overwritten.
        if (item.getSex() == 1){
            sexRes=R.mipmap.ic_user_boy;
        }else{
            sexRes=R.mipmap.ic_user_girl;
        }
        helper.setImageResource(R.id.sex,sexRes);

        helper.setText(R.id.name,item.getUser_nickname());

        // The account shows luck when it is non-zero and the plain id otherwise. For example, luck
        // 0 and id 123 gives the account label followed by 123.
        helper.setText(R.id.id,mContext.getString(R.string.account)+(item.getLuck()==0?item.getId():item.getLuck()));

        helper.setOnClickListener(R.id.aboutandfans_loveme, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackEvent event=new BlackEvent();
                // The position is read when the click happens, so it reflects where the row sits
                // at that moment, not where it sat when bound.
                event.setPosition(helper.getPosition());

                BGEventManage.post(event);
            }
        });

        // This posts the same event as the control above, so both controls lead to the same
        // handling.
        helper.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackEvent event=new BlackEvent();
                event.setPosition(helper.getPosition());

                BGEventManage.post(event);
            }
        });


        helper.setOnClickListener(R.id.aboutandans_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured at bind time, and rebinding the row installs a new listener for
                // the new user.
                Common.jumpUserPage(mContext, item.getId());
            }
        });
    }
}
