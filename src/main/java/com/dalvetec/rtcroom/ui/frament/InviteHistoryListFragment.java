/*
 * Lists room invitations the user received, each row showing the inviter's avatar, name, invite
 * time, profile summary and a join button. requestGetData loads a page from the invite endpoint,
 * passes getData() to the base list on code 1, and reports any other code with onLoadDataError and
 * a toast. It runs from fetchData and from onResume, both starting at page 1. A row tap opens the
 * inviter's profile, and a tap on ll_live joins the invite's room as an audience member.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.json.JsonInviteHistoryList;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class InviteHistoryListFragment extends BaseListFragment<JsonInviteHistoryList.DataBean> {

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new BaseQuickAdapter<JsonInviteHistoryList.DataBean, BaseViewHolder>(R.layout.item_room_invite_history, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonInviteHistoryList.DataBean item) {
                BGViewUtil.loadImg(item.getAvatar(), helper.getView(R.id.item_iv_icon));
                helper
                        .setText(R.id.tv_name, item.getUser_nickname())
                        .setText(R.id.tv_sign, item.getTime() + " 邀请你去相亲");

                ((UserDefaultInfoView) helper.getView(R.id.user_default_view)).setView(item.getProvince(), item.getCity(), item.getAge(), item.getSex(), item.getIs_vip());

                // Registering ll_live routes taps on it to onItemChildClick.
                helper.addOnClickListener(R.id.ll_live);
            }
        };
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
        // Paging is reset so this load starts at the first page, as onResume also does.
        page = 1;
        requestGetData(false);
    }

    @Override
    protected void initDisplayData(View view) {
    }

    @Override
    protected void requestGetData(final boolean loadMore) {
        Api.getRoomInviteList(page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonInviteHistoryList json = JsonInviteHistoryList.getJsonObj(s, JsonInviteHistoryList.class);
                // Unlike the home lists, no code gets special handling here: anything other than 1
                // is treated as a load error.
                if (json.getCode() == 1) {
                    onLoadDataResult(json.getData());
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
        // The list reloads from page 1 on every resume, so new invites appear
        // after returning to this screen.
        page = 1;
        requestGetData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JsonInviteHistoryList.DataBean bean = dataList.get(position);
        // The bean's id goes to the profile page as returned, with no conversion.
        Common.jumpUserPage(getActivity(), bean.getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JsonInviteHistoryList.DataBean bean = dataList.get(position);
        if (view.getId() == R.id.ll_live) {
            // There is no room check before joining. Room type must be numeric for parseInt, while
            // room id is passed as the bean returns it.
            Common.enterRtcRoom(getActivity(), Integer.parseInt(bean.getRoom_type()), bean.getRoom_id(), TRTCCloudDef.TRTCRoleAudience, 0, false);
        }
    }

    @Override
    public String getTitle() {
        return "邀请记录";
    }
}
