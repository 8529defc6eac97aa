/*
 * Shows a paged, vertical list of users, one row each with avatar, VIP badge, nickname, signature,
 * a profile summary view and an action button. The inherited paging flow calls requestGetData. Its
 * callback hands the beans to onLoadDataResult on code 1, and reports any other code through
 * onLoadDataError and a toast. The adapter displays the same dataList that both click handlers
 * index by position. isInRoom decides two things for each row: the button background in convert,
 * and whether a tap on that button joins the user's room or opens a one-to-one chat.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.json.JsonGetHomeRecommendList;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.common.Common;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class HomeRecommendListFragment extends BaseListFragment<JsonGetHomeRecommendList.ListBean> {

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // The adapter is built over the inherited dataList, so rows reflect whatever the base
        // class has loaded into that list.
        return new BaseQuickAdapter<JsonGetHomeRecommendList.ListBean, BaseViewHolder>(R.layout.item_home_recommend, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonGetHomeRecommendList.ListBean item) {
                BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.match_maker_icon));

                ImageView ivVipMark = helper.getView(R.id.iv_vip_mark);
                // Both branches set visibility and image because a recycled holder keeps the
                // previous row's views. setImageResource(0) clears the drawable, so a non-VIP row
                // reused from a VIP row shows no leftover badge.
                if (item.getIs_vip() == 1) {
                    ivVipMark.setVisibility(View.VISIBLE);
                    BGViewUtil.loadMedalImg(ConfigModel.getInitData().getVip_avatar(), ivVipMark);
                } else {
                    ivVipMark.setVisibility(View.GONE);
                    ivVipMark.setImageResource(0);
                }

                helper
                        .setText(R.id.match_maker_name, item.getUser_nickname())
                        .setText(R.id.tv_sign, item.getSignature());

                // This uses the same test as onItemChildClick, so the background always matches
                // what a tap on the button will do.
                if (isInRoom(item)) {
                    helper.getView(R.id.tv_send_msg).setBackgroundResource(R.mipmap.bg_home_enter_room);
                } else {
                    helper.getView(R.id.tv_send_msg).setBackgroundResource(R.mipmap.bg_home_send_msg);
                }

                ((UserDefaultInfoView) helper.getView(R.id.user_default_view)).setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(), item.getRoom_id(), item.getRoom_type(), item.getIs_online(), item.getIs_vip());

                // Registering ll_btn sends taps on it to onItemChildClick rather than onItemClick.
                helper.addOnClickListener(R.id.ll_btn);
            }
        };
    }

    /**
     * Returns true only when room id is non-empty and is not the literal text "null", and room
     * type is non-empty. For example, room_id "null" with room_type "1" gives false, so the row
     * offers chat.
     */
    private boolean isInRoom(JsonGetHomeRecommendList.ListBean item) {
        if (!TextUtils.isEmpty(item.getRoom_id()) && !"null".equals(item.getRoom_id()) && !TextUtils.isEmpty(item.getRoom_type())) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initSet(View views) {
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initDate(View views) {
    }

    @Override
    public void fetchData() {
        // Paging restarts from the first page before the request is made.
        page = 1;
        requestGetData(false);
    }

    @Override
    protected void initDisplayData(View view) {
    }

    @Override
    protected void requestGetData(final boolean loadMore) {
        Api.getHomeRecommendList(page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetHomeRecommendList json = JsonGetHomeRecommendList.getJsonObj(s, JsonGetHomeRecommendList.class);
                // Code 1 passes getList() to the base list. The 10001 branch also logs the user
                // out after the toast, while any other code only reports the error.
                if (json.getCode() == 1) {
                    onLoadDataResult(json.getList());
                } else if (json.getCode() == 10001) { // 登录信息已失效
                    onLoadDataError();
                    showToastMsg(getContext(), json.getMsg());
                    LoginUtils.doLoginOut(getContext());
                } else {
                    onLoadDataError();
                    showToastMsg(getContext(), json.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataList, the list the adapter displays, so it resolves to the
        // tapped row's user; the id is converted to a string for the profile page.
        Common.jumpUserPage(getContext(), String.valueOf(dataList.get(position).getId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JsonGetHomeRecommendList.ListBean bean = dataList.get(position);
        if (view.getId() == R.id.ll_btn) {
            // isInRoom only rejects empty values and "null", so room type and room id must hold
            // integers for parseInt to succeed. The user joins as an audience member.
            if (isInRoom(bean)) {
                Common.enterRtcRoom(getActivity(), Integer.parseInt(bean.getRoom_type()), Integer.parseInt(bean.getRoom_id()), TRTCCloudDef.TRTCRoleAudience, 0, false);
            } else {
                Common.startImC2CChat(bean.getId(), bean.getUser_nickname());
            }
        }
    }

    @Override
    public String getTitle() {
        return "推荐";
    }
}
