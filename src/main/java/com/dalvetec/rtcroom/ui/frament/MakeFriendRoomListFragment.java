/*
 * Shows a two-column grid of rooms fetched page by page from Api.getMakeFriendRoomList. Each cell
 * shows the room's avatar, its name, a type label and background picked from room_type, and a
 * horizontal strip of member avatars. While the fragment is between onResume and onStop, an
 * FLooper calls onRefresh every DURATION_LOOP milliseconds so the list keeps updating. Tapping a
 * room whose uid equals the saved user id opens it through Api.enterRoom in LiveRtcCreaterActivity
 * as anchor. Any other room is joined as audience through Common.enterRtcRoom.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.json.JsonGertMakeFriendRoomList;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.view.RtlLinearLayoutManager;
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

public class MakeFriendRoomListFragment extends BaseListFragment<JsonGertMakeFriendRoomList.DataBean.ListBean> {
    /**
     * Created lazily by getLooper on the first resume; stopLoopRunnable checks it for null because
     * onStop can run before any loop exists.
     */
    private FLooper mLooper;//轮询
    /**
     * 20 * 1000 = 20000 ms, passed to setInterval each time the loop starts.
     */
    public static final long DURATION_LOOP = 20 * 1000;//每20 秒查询一次
    /**
     * Each tick calls onRefresh from BaseListFragment, so the list is requested again instead of
     * being appended to.
     */
    private Runnable mLoopRunnable = new Runnable() { //查询
        @Override
        public void run() {
            LogUtils.i(getClass().getName() + ":onLoopRun");
            onRefresh();
        }
    };

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // Binds over the shared dataList, which onLoadDataResult fills from requestGetData.
        return new BaseQuickAdapter<JsonGertMakeFriendRoomList.DataBean.ListBean, BaseViewHolder>(R.layout.item_make_friend_room, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, JsonGertMakeFriendRoomList.DataBean.ListBean item) {
                BGViewUtil.loadUserIcon(item.getRoom_avatar(), helper.getView(R.id.match_maker_icon));
                helper.setText(R.id.match_maker_name, item.getRoom_name());
                // Only room_type 3, 4 or 5 sets a label and background; for any other type no
                // label is set here and setBackgroundResource receives 0.
                int resIcon = 0;
                if (item.getRoom_type() == 3) {
                    helper.setText(R.id.tv_room_type, "七人交友");
                    resIcon = R.mipmap.bg_item_7_people_friend;

                } else if (item.getRoom_type() == 4) {
                    helper.setText(R.id.tv_room_type, "七人相亲");
                    resIcon = R.mipmap.bg_item_7_people_match;

                } else if (item.getRoom_type() == 5) {
                    helper.setText(R.id.tv_room_type, "造星场");
                    resIcon = R.mipmap.bg_item_7_people_star;
                }
                helper.getView(R.id.rl_room_item).setBackgroundResource(resIcon);

                RecyclerView rvUserList = helper.getView(R.id.rv_user_list);
                // A new layout manager and inner adapter are built on every bind, so a recycled
                // cell always shows the current item's user list.
                rvUserList.setLayoutManager(new RtlLinearLayoutManager(MakeFriendRoomListFragment.this.getContext(), RecyclerView.HORIZONTAL, false));
                BaseQuickAdapter<JsonGertMakeFriendRoomList.DataBean.ListBean.UserBean, BaseViewHolder> adapter = new BaseQuickAdapter<JsonGertMakeFriendRoomList.DataBean.ListBean.UserBean, BaseViewHolder>(R.layout.item_room_user_img, item.getUser()) {
                    @Override
                    protected void convert(BaseViewHolder helper, JsonGertMakeFriendRoomList.DataBean.ListBean.UserBean item) {
                        // Every avatar after position 0 gets a -10 px right margin so neighbouring
                        // avatars overlap; position 0 keeps its layout params from the XML.
                        if (helper.getAdapterPosition() != 0) {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(0, 0, -10, 0);
                            helper.getView(R.id.fl_user).setLayoutParams(lp);
                        }
                        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.iv_avatar));
                    }
                };
                rvUserList.setAdapter(adapter);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        // Two columns, so rooms fill the grid in pairs.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    protected void initSet(View view) {
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        // Always starts again from page 1 and passes false, so the result replaces the list rather
        // than extending it.
        page = 1;
        requestGetData(false);
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void requestGetData(final boolean isLoadMore) {
        Api.getMakeFriendRoomList(page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGertMakeFriendRoomList json = JsonGertMakeFriendRoomList.getJsonObj(s, JsonGertMakeFriendRoomList.class);
                // The list is used only when code is 1 and the fragment is still attached; any
                // other code, or a detached fragment, goes to onLoadDataError and shows the
                // server's msg.
                if (json.getCode() == 1 && isAdded()) {
                    onLoadDataResult(json.getData().getList());
                } else {
                    onLoadDataError();
                    showToastMsg(getContext(),json.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isStarted check stops repeated resumes from starting a second loop on the same
        // looper.
        if (!getLooper().isStarted()) {
            startLoopRunnable();
        }
    }

    @Override
    public String getTitle() {
        return "多人间";
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the start in onResume, so polling runs only while the fragment is in the
        // foreground.
        stopLoopRunnable();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final JsonGertMakeFriendRoomList.DataBean.ListBean roomBean = dataList.get(position);
        // The owner check decides the path: the owner reopens the room as anchor, everyone else
        // joins as audience.
        if(roomBean.getUid().equals(SaveData.getInstance().getId())) {
            Api.enterRoom(roomBean.getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The response may arrive after the fragment is detached, when getContext()
                    // would be null for the Intent.
                    if (!isAdded()) {
                        return;
                    }
                    final JsonRtcRoom json = JsonRtcRoom.getJsonObj(s, JsonRtcRoom.class);
                    if (json.isOk()) {
                        Intent intent = new Intent(getContext(), LiveRtcCreaterActivity.class);
                        intent.putExtra("room_id", roomBean.getId());
                        // The creator screen receives the anchor role, the room info, the saved
                        // user id as creator, and the optional user object.
                        intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
                        intent.putExtra("room_data", json.getRoom_info());
                        intent.putExtra("creater_id", SaveData.getInstance().getId());
                        if (json.getUser() != null) {
                            intent.putExtra("key_room_user", json.getUser());
                        }
                        // Fixed extras for this list: mic location 1 and a maximum of 7 users.
                        intent.putExtra("key_up_mic_location", 1);
                        intent.putExtra("room_max_user", 7);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(json.getMsg());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showShort(e.getMessage());
                }
            });
        }else{
            // Non-owners enter as audience through the shared helper.
            Common.enterRtcRoom(getActivity(), 3, roomBean.getId(), TRTCCloudDef.TRTCRoleAudience,0,false);
        }

    }

    /*******************开始轮训定时器*********************/

    private FLooper getLooper() {
        // The same FSimpleLooper is reused across every resume and stop cycle.
        if (mLooper == null)
            mLooper = new FSimpleLooper();
        return mLooper;
    }

    /**
     * 开始轮循定时器
     */
    protected void startLoopRunnable() {
        // The interval is set again before each start, so every restart uses DURATION_LOOP.
        getLooper().setInterval(DURATION_LOOP);
        getLooper().start(mLoopRunnable);
    }

    /**
     * 停止轮循定时器
     */
    private void stopLoopRunnable() {
        if (mLooper != null) {
            mLooper.stop();
        }
    }

}
