/*
 * Shows a two-column grid of match rooms for one list type, loaded page by page from
 * Api.getMatchRoomList, and reloads it every 20 seconds between onResume and onStop. The type is
 * set through setType before loading and defaults to 1. It is read by the request, the private
 * badge in each cell, the tab title and the audience entry call. Tapping a room whose uid matches
 * the stored user id calls Api.enterRoom and opens LiveRtcCreaterActivity as host. Tapping any
 * other room hands off to Common.enterRtcRoom as audience.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.json.JsonGertMatchRoomList;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.sd.lib.looper.FLooper;
import com.sd.lib.looper.impl.FSimpleLooper;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class MatchRoomListFragment extends BaseListFragment<JsonGertMatchRoomList.DataBean.ListBean> {
    /**
     * Values 1 and 2 each have a title; any other value gets an empty title, and only 2 shows the
     * private badge.
     */
    private int type = 1;

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // Each cell is bound from one ListBean of dataList, the list that the base list fragment
        // holds.
        return new BaseQuickAdapter<JsonGertMatchRoomList.DataBean.ListBean, BaseViewHolder>(R.layout.item_match_room, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonGertMatchRoomList.DataBean.ListBean item) {
                String city;
                // The placeholder appears only when province and city are both empty; every other
                // case shows the city field, or the province when the city is empty.
                if (TextUtils.isEmpty(item.getProvince()) && TextUtils.isEmpty(item.getCity())) {
                    city = CuckooApplication.getInstances().getString(R.string.unknow);
                } else if (TextUtils.isEmpty(item.getProvince())) {
                    city = item.getCity();
                } else {
                    // Example: province "A" and city "" gives "A"; province "A" and city "B" gives
                    // "B"; province "" and city "B" gives "B".
                    city = TextUtils.isEmpty(item.getCity()) ? item.getProvince() : item.getCity();
                }
                BGViewUtil.loadUserIcon(item.getRoom_avatar(), helper.getView(R.id.match_maker_icon));
                // When the item has no avatar of its own, the cell picture falls back to the room
                // avatar, so it shows the same image as the maker icon.
                if (TextUtils.isEmpty(item.getAvatar())) {
                    BGViewUtil.loadMedalImg(item.getRoom_avatar(), helper.getView(R.id.im_room));
                } else {
                    BGViewUtil.loadMedalImg(item.getAvatar(), helper.getView(R.id.im_room));
                }
                ImageView ivRoomType = helper.getView(R.id.iv_room_type);
                // Each branch sets both visibility and image, so a recycled cell never keeps the
                // type icon of the room it showed before.
                if (item.getIs_type() == 1) {
                    ivRoomType.setVisibility(View.VISIBLE);
                    ivRoomType.setImageResource(R.mipmap.ic_room_type_no_wheat);
                } else if (item.getIs_type() == 2) {
                    ivRoomType.setVisibility(View.VISIBLE);
                    ivRoomType.setImageResource(R.mipmap.ic_room_type_wait);
                } else {
                    ivRoomType.setVisibility(View.GONE);
                    ivRoomType.setImageResource(0);
                }
                // The age label is the number followed by the age string resource, so an age of 25
                // shows 25 directly followed by that text.
                helper.setText(R.id.match_maker_name, item.getRoom_name())
                        .setText(R.id.tv_name, item.getUser_nickname())
                        .setText(R.id.tv_address, city)
                        .setText(R.id.tv_age, item.getAge() + CuckooApplication.getInstances().getString(R.string.age));
                // The badge follows the fragment's type, not the item, so either every cell of a
                // list shows it or none does.
                if (type == 2) {
                    helper.getView(R.id.im_private).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.im_private).setVisibility(View.GONE);
                }
                ImageView ivSex = helper.getView(R.id.iv_sex);
                // Sex arrives as a string. Comparing from the literal means a null sex cannot
                // throw; it falls through and clears the icon.
                if ("1".equals(item.getSex())) {
                    ivSex.setImageResource(R.mipmap.white_male);
                } else if ("2".equals(item.getSex())) {
                    ivSex.setImageResource(R.mipmap.white_female);
                } else {
                    ivSex.setImageResource(0);
                }

                // The user info row is shown only when the item carries a nickname.
                if (TextUtils.isEmpty(item.getUser_nickname())) {
                    helper.getView(R.id.ll_wheat_user_info).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_wheat_user_info).setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    protected void initDate(View view) {
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void initSet(View view) {
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    public void fetchData() {
        // Restarts paging from the first page before asking for data.
        page = 1;
        requestGetData(false);
    }

    /**
     * Returns this so it can be chained after construction. Call it before fetchData, because the
     * type is read when each request is built.
     */
    public BaseListFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    protected void requestGetData(boolean isPost) {
        Api.getMatchRoomList(type, page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGertMatchRoomList jsonObj = JsonGertMatchRoomList.getJsonObj(s, JsonGertMatchRoomList.class);
                // A reply that arrives after the fragment was detached takes the error branch, so
                // its rooms are never added to the list.
                if (jsonObj.getCode() == 1 && isAdded()) {
                    onLoadDataResult(jsonObj.getData().getList());
                } else {
                    onLoadDataError();
                    showToastMsg(getContext(), jsonObj.getMsg());
                }
            }
        });
    }

    /**
     * Refresh interval in milliseconds: 20000 is 20 seconds.
     */
    public static final long DURATION_LOOP = 20000L;
    /**
     * Created lazily by getLooper and shared by the start and stop methods.
     */
    private FLooper mLooper;

    @Override
    public void onResume() {
        super.onResume();
        // Skips the start when the looper is already running, so a repeated resume does not
        // restart it.
        if (!getLooper().isStarted()) {
            startLoopRunnable();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the periodic reloads while the fragment is not visible; onResume starts them
        // again.
        stopLoopRunnable();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JsonGertMatchRoomList.DataBean.ListBean item = dataList.get(position);
        // the room's owner opens it as host, everyone else joins as audience
        if (item.getUid().equals(SaveData.getInstance().getId())) {
            // On the host path, the server is asked to enter first. The activity opens only when
            // the reply is ok, carrying the room info and, if present, the user from that reply.
            Api.enterRoom(item.getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The reply can arrive after the fragment has left its activity, when
                    // getContext and getActivity can no longer be used, so it ends here.
                    if (!isAdded()) {
                        return;
                    }
                    JsonRtcRoom jsonObj = JsonRtcRoom.getJsonObj(s, JsonRtcRoom.class);
                    if (jsonObj.isOk()) {
                        Intent intent = new Intent(getContext(), LiveRtcCreaterActivity.class);
                        intent.putExtra("room_id", item.getId());
                        intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
                        intent.putExtra("room_data", jsonObj.getRoom_info());
                        intent.putExtra("creater_id", SaveData.getInstance().getId());
                        if (jsonObj.getUser() != null) {
                            intent.putExtra("key_room_user", jsonObj.getUser());
                        }
                        intent.putExtra("key_up_mic_location", 1);
                        intent.putExtra("room_max_user", 7);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtils.showShort(jsonObj.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showShort(e.getMessage());
                }
            });
        } else {
            // Audience entry passes the list type and the room id to the shared helper.
            Common.enterRtcRoom(getActivity(), type, item.getId(), TRTCCloudDef.TRTCRoleAudience, 0, false);
        }
    }

    private FLooper getLooper() {
        // Created on first use. stopLoopRunnable reads the field directly, so stopping never
        // creates a looper.
        if (mLooper == null) {
            mLooper = new FSimpleLooper();
        }
        return mLooper;
    }

    // periodically reloads the room list
    private Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Logs each tick under this runnable's runtime class name before reloading.
            LogUtils.i(getClass().getName() + ":onLoopRun");
            onRefresh();
        }
    };

    protected void startLoopRunnable() {
        // The interval is applied to the looper each time before it is started.
        getLooper().setInterval(DURATION_LOOP);
        getLooper().start(mLoopRunnable);
    }

    private void stopLoopRunnable() {
        if (mLooper == null) {
            return;
        }
        mLooper.stop();
    }

    @Override
    public String getTitle() {
        // Type 1 and type 2 each map to a fixed label; any other type yields an empty title.
        return type == 1 ? "相亲" : (type == 2 ? "专属" : "");
    }
}
