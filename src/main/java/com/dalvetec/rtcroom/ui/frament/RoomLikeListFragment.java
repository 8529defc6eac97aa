/*
 * Shows a vertical list of recommended users for the current user, titled "猜你喜欢". fetchData resets
 * the page to 1 and calls requestGetData, which sends that page to Api.getRoomLikeList. A response
 * with code 1 passes its data to onLoadDataResult; any other code goes to onLoadDataError and
 * shows the server message as a toast. Tapping a row opens that user's page, and tapping the live
 * badge joins the user's room as audience.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.json.JsonRoomLikeList;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 猜你喜欢
 */
public class RoomLikeListFragment extends BaseListFragment<JsonRoomLikeList.DataBean> {
    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new BaseQuickAdapter<JsonRoomLikeList.DataBean, BaseViewHolder>(R.layout.item_room_like_user, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonRoomLikeList.DataBean item) {
                BGViewUtil.loadImg(item.getAvatar(), helper.getView(R.id.item_iv_icon));
                helper.setText(R.id.tv_name, item.getUser_nickname()).setText(R.id.tv_sign, item.getTitle());

                // The live badge appears only when live_in is 1 and the room id is non-empty.
                // INVISIBLE keeps the badge's layout space, so every row keeps the same width.
                if (item.getLive_in() == 1 && !TextUtils.isEmpty(item.getRoom_id())) {
                    helper.getView(R.id.ll_live).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_live).setVisibility(View.INVISIBLE);
                }
                // The single tag uses GONE instead, so its space collapses when it is hidden.
                if (item.getIs_single() == 1) {
                    helper.getView(R.id.tv_single).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_single).setVisibility(View.GONE);
                }

                // Registers the badge for child clicks, so taps on it reach onItemChildClick
                // rather than onItemClick.
                helper.addOnClickListener(R.id.ll_live);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected void initSet(View view) {
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    public void fetchData() {
        // Resets to the first page so a fresh fetch never continues from an earlier page number.
        page = 1;
        requestGetData(false);
    }

    @Override
    protected void requestGetData(boolean isPullRefresh) {
        Api.getRoomLikeList(page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRoomLikeList data = JsonRoomLikeList.getJsonObj(s, JsonRoomLikeList.class);
                // Only code 1 counts as success; every other code takes the error path.
                if (data.getCode() == 1) {
                    RoomLikeListFragment.this.onLoadDataResult(data.getData());
                } else {
                    RoomLikeListFragment.this.onLoadDataError();
                    RoomLikeListFragment.this.showToastMsg(RoomLikeListFragment.this.getContext(), data.getMsg());
                }
            }
        });
    }


    @Override
    public String getTitle() {
        return "猜你喜欢";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes dataList directly, so it must match the adapter's current data.
        JsonRoomLikeList.DataBean guanzhuBean = dataList.get(position);
        Common.jumpUserPage(getActivity(), guanzhuBean.getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JsonRoomLikeList.DataBean guanzhuBean = dataList.get(position);
        // An invisible badge receives no clicks, so this branch runs only for rows with live_in 1
        // and a non-empty room id. Room type and room id arrive as strings and are parsed to int
        // before the user joins with the audience role.
        if (view.getId() == R.id.ll_live) {
            //进入直播间
            Common.enterRtcRoom(getActivity(), Integer.parseInt(guanzhuBean.getRoom_type()), Integer.parseInt(guanzhuBean.getRoom_id()), TRTCCloudDef.TRTCRoleAudience, 0, false);
        }
    }
}
