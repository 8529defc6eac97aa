/*
 * Shows a paged, vertical list of users, one row each with avatar, VIP badge, nickname, signature,
 * a profile summary and an action button, using the same row layout as the recommend list.
 * requestGetData loads one page and passes getData() to onLoadDataResult on code 1; other codes go
 * to onLoadDataError with a toast. The click handlers index the adapter's shared dataList by
 * position. isInRoom picks the button background and whether a tap joins the user's room or starts
 * a one-to-one chat.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.json.JsonGetHomeShurenList;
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

public class HomeShurenListFragment extends BaseListFragment<JsonGetHomeShurenList.ListBean> {

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // The row layout is item_home_recommend, bound to the inherited dataList that the click
        // handlers also read.
        return new BaseQuickAdapter<JsonGetHomeShurenList.ListBean, BaseViewHolder>(R.layout.item_home_recommend, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonGetHomeShurenList.ListBean item) {
                BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.match_maker_icon));

                ImageView ivVipMark = helper.getView(R.id.iv_vip_mark);
                // Setting both visibility and image in each branch keeps recycled holders from
                // showing a previous row's badge; resource 0 clears the drawable.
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

                // This matches the branch in onItemChildClick, so the background tells the user
                // whether the tap enters a room or sends a message.
                if (isInRoom(item)) {
                    helper.getView(R.id.tv_send_msg).setBackgroundResource(R.mipmap.bg_home_enter_room);
                } else {
                    helper.getView(R.id.tv_send_msg).setBackgroundResource(R.mipmap.bg_home_send_msg);
                }

                ((UserDefaultInfoView) helper.getView(R.id.user_default_view)).setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(), item.getRoom_id(), item.getRoom_type(), item.getLive_in(), item.getIs_vip());

                // Only ll_btn is registered as a child click; other taps on the row go to
                // onItemClick.
                helper.addOnClickListener(R.id.ll_btn);
            }
        };
    }

    /**
     * True only for a room id that is non-empty and not the text "null", together with a non-empty
     * room type. An empty room type alone makes it false.
     */
    private boolean isInRoom(JsonGetHomeShurenList.ListBean item) {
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
        // Starts from page 1 again so the fetch begins at the first page.
        page = 1;
        requestGetData(false);
    }

    @Override
    protected void initDisplayData(View view) {
    }

    @Override
    protected void requestGetData(final boolean loadMore) {
        Api.getHomeShurenList(page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetHomeShurenList json = JsonGetHomeShurenList.getJsonObj(s, JsonGetHomeShurenList.class);
                // Success is code 1. Code 10001 logs the user out after showing the message; any
                // other code shows the message only.
                if (json.getCode() == 1) {
                    onLoadDataResult(json.getData());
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
        Common.jumpUserPage(getContext(), String.valueOf(dataList.get(position).getId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JsonGetHomeShurenList.ListBean bean = dataList.get(position);
        if (view.getId() == R.id.ll_btn) {
            // Both room strings reach parseInt after only the emptiness and "null" checks, so they
            // must be numeric. The join uses the audience role.
            if (isInRoom(bean)) {
                Common.enterRtcRoom(getActivity(), Integer.parseInt(bean.getRoom_type()), Integer.parseInt(bean.getRoom_id()), TRTCCloudDef.TRTCRoleAudience, 0, false);
            } else {
                Common.startImC2CChat(bean.getId(), bean.getUser_nickname());
            }
        }
    }

    @Override
    public String getTitle() {
        return "熟人";
    }
}
