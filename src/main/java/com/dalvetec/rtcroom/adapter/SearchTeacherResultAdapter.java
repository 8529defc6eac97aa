/*
 * Fills item_search_teacher rows from search results: an avatar, a nickname, an optional yuelao
 * image, and a UserDefaultInfoView built from address, age, sex and is_vip. tv_btn is registered
 * as a child click, so the host handles its taps by row position.
 */
package com.dalvetec.rtcroom.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.json.JsonRequestSearchTeacherData;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yiyuan.xiangqin.R;

import java.util.List;

public class SearchTeacherResultAdapter extends BaseQuickAdapter<JsonRequestSearchTeacherData.DataBean, BaseViewHolder> {

    public SearchTeacherResultAdapter(@Nullable List<JsonRequestSearchTeacherData.DataBean> data) {
        super(R.layout.item_search_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonRequestSearchTeacherData.DataBean item) {

        BGViewUtil.loadImg(item.getAvatar(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname());
        // The yuelao image is loaded only when a URL is present. With an empty value, the view is
        // cleared.
        if (!TextUtils.isEmpty(item.getMatchmaker_yuelao_img())){
            BGViewUtil.loadImg(item.getMatchmaker_yuelao_img(),helper.getView(R.id.iv_yuelao_img));
        } else {
            ((ImageView) helper.getView(R.id.iv_yuelao_img)).setImageDrawable(null);
        }

        UserDefaultInfoView infoView = helper.getView(R.id.user_default_view);
        // The address fills the city slot and the first slot stays empty, unlike
        // SearchUserListAdapter, which passes province there.
        infoView.setView("", item.getAddress(), item.getAge(), item.getSex(), item.getIs_vip());
        helper.addOnClickListener(R.id.tv_btn);
    }
}
