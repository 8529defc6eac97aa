/*
 * Lists nearby users vertically, one card per user, with a button that either enters the user's
 * current voice room or opens a one-to-one chat. isInRoom decides both the button background when
 * a card is bound and the action when it is tapped, so the two always agree. fetchData resets to
 * page 1. A response code of 1 delivers the page, 10001 fails the load and logs the user out, and
 * any other code fails it with the server's message.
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

public class HomeNearyListFragment extends BaseListFragment<JsonGetHomeRecommendList.ListBean> {


    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new BaseQuickAdapter<JsonGetHomeRecommendList.ListBean, BaseViewHolder>(R.layout.item_home_recommend, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonGetHomeRecommendList.ListBean item) {
                BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.match_maker_icon));

                ImageView vipImg = helper.getView(R.id.iv_vip_mark);
                // The VIP badge image comes from the shared init config rather than from the item,
                // so every VIP row shows the same badge.
                if (item.getIs_vip() == 1) {
                    vipImg.setVisibility(View.VISIBLE);
                    BGViewUtil.loadMedalImg(ConfigModel.getInitData().getVip_avatar(), vipImg);
                } else {
                    vipImg.setVisibility(View.GONE);
                    // Clearing the image on non-VIP rows stops a recycled row from keeping the
                    // badge of the user it showed before.
                    vipImg.setImageResource(0);
                }

                helper.setText(R.id.match_maker_name, item.getUser_nickname()).
                        setText(R.id.tv_sign, item.getSignature());
                // The background tells the user what the button will do: enter the room when the
                // user is in one, send a message otherwise.
                if (isInRoom(item)) {
                    helper.getView(R.id.tv_send_msg).setBackgroundResource(R.mipmap.bg_home_enter_room);
                } else {
                    helper.getView(R.id.tv_send_msg).setBackgroundResource(R.mipmap.bg_home_send_msg);
                }
                ((UserDefaultInfoView) helper.getView(R.id.user_default_view)).
                        setView(item.getProvince(),
                                item.getCity(),
                                item.getAge(),
                                item.getSex(),
                                item.getRoom_id(),
                                item.getRoom_type(),
                                item.getIs_online(),
                                item.getIs_vip());
                // Registers the button so taps on it reach onItemChildClick instead of
                // onItemClick.
                helper.addOnClickListener(R.id.ll_btn);

            }
        };
    }

    private boolean isInRoom(JsonGetHomeRecommendList.ListBean item) {
        // A room id equal to the literal string "null" counts as no room, just like an empty one;
        // a room type is required as well.
        return !TextUtils.isEmpty(item.getRoom_id()) &&
                !"null".equals(item.getRoom_id()) &&
                !TextUtils.isEmpty(item.getRoom_type());
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initDate(View rootView) {

    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initSet(View rootView) {
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        page = 1;
        requestGetData(false);
    }

    @Override
    protected void requestGetData(boolean requestMore) {
        Api.getHomeNearByList(page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetHomeRecommendList data = JsonGetHomeRecommendList.getJsonObj(s, JsonGetHomeRecommendList.class);

                if (data.getCode() == 1) {
                    onLoadDataResult(data.getList());

                } else if (data.getCode() == 10001) {
                    onLoadDataError();
                    showToastMsg(getContext(), data.getMsg());
                    LoginUtils.doLoginOut(getContext());
                } else {
                    onLoadDataError();
                    showToastMsg(getContext(), data.getMsg());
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
        // A tap anywhere else on the card opens the user's profile by id.
        Common.jumpUserPage(getContext(), String.valueOf(dataList.get(position).getId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JsonGetHomeRecommendList.ListBean bean = dataList.get(position);
        if (view.getId() == R.id.ll_btn) {

            // isInRoom checks only that the values are present, so room_type and room_id must hold
            // numeric strings here or Integer.parseInt throws NumberFormatException.
            if (isInRoom(bean)) {
                Common.enterRtcRoom(getActivity(), Integer.parseInt(bean.getRoom_type()),
                        Integer.parseInt(bean.getRoom_id()),
                        TRTCCloudDef.TRTCRoleAudience, 0, false);
            } else {
                // Users who are not in a room get a one-to-one chat opened with their id and
                // nickname.
                Common.startImC2CChat(bean.getId(), bean.getUser_nickname());
            }

        }
    }

    @Override
    public String getTitle() {
        return "附近的人";
    }
}
