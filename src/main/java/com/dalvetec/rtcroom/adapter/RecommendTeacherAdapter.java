/*
 * Lists recommended matchmakers with avatar, nickname, team size, online dot, type badge, an
 * optional extra image and the profile summary. One adapter-wide flag, set through setHaveTeacher,
 * hides the action button on all rows at once. Button taps go through the base adapter's
 * child-click listener.
 */
package com.dalvetec.rtcroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.json.JsonRequestTeacherData;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class RecommendTeacherAdapter extends BaseQuickAdapter<JsonRequestTeacherData.TacherBean, BaseViewHolder> {

    /**
     * Starts false, so the button shows on every row until setHaveTeacher(true) is called.
     */
    private boolean isHaveTeacher;

    public RecommendTeacherAdapter(@Nullable List<JsonRequestTeacherData.TacherBean> data) {
        super(R.layout.item_recommend_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonRequestTeacherData.TacherBean item) {
        BGViewUtil.loadImg(item.getAvatar(), helper.getView(R.id.iv_avatar));
        // The chain ends in getView so that the online dot is visible only when is_online is 1.
        helper.setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_num, "团队人数：" + item.getCount() + "人")
                .getView(R.id.iv_teacher_online).setVisibility(item.getIs_online() == 1 ? View.VISIBLE : View.GONE);
        ImageView iv_teacher_type = helper.getView(R.id.iv_teacher_type);
        // Official status wins over reference. An official matchmaker shows the system badge even
        // when reference is also 1.
        if (item.getIs_official() == 1){
            iv_teacher_type.setVisibility(View.VISIBLE);
            iv_teacher_type.setImageResource(R.mipmap.ic_teacher_sys);
        }else {
            if (item.getReference() == 1){
                iv_teacher_type.setVisibility(View.VISIBLE);
                iv_teacher_type.setImageResource(R.mipmap.ic_teacher_recommend);
            }else {
                iv_teacher_type.setVisibility(View.GONE);
            }
        }

        ImageView iv_yuelao_img = helper.getView(R.id.iv_yuelao_img);
        // INVISIBLE rather than GONE keeps the image's space in the layout when there is no URL.
        if (!TextUtils.isEmpty(item.getMatchmaker_yuelao_img())){
            iv_yuelao_img.setVisibility(View.VISIBLE);
            BGViewUtil.loadImg(item.getMatchmaker_yuelao_img(),iv_yuelao_img);
        }else {
            iv_yuelao_img.setVisibility(View.INVISIBLE);
        }

        UserDefaultInfoView userDefaultInfoView = helper.getView(R.id.user_default_view);
        // The province slot gets an empty string and the address goes into the city slot.
        userDefaultInfoView.setView("", item.getAddress(), item.getAge(), item.getSex(), item.getIs_vip());
        TextView tvBtn = helper.getView(R.id.tv_btn);
        if (isHaveTeacher) {
            tvBtn.setVisibility(View.GONE);
        } else {
            tvBtn.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.tv_btn);
    }

    /**
     * Redraws every row, since the flag affects all items rather than a single position.
     */
    public void setHaveTeacher(boolean haveTeacher) {
        isHaveTeacher = haveTeacher;
        notifyDataSetChanged();
    }
}
