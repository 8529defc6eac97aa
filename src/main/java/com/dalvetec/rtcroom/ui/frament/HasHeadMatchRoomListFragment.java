/*
 * Shows match rooms in a two-column grid under a header that holds up to four featured entries,
 * and reloads from the first page every 20 seconds while the fragment is visible. A first-page
 * load chains two requests: the top list fills the header first, then the match-room page tops the
 * header up to four and the rest goes to the grid. Later pages skip the header. The isRequesting
 * flag, shared by the timer and every callback, keeps loads from overlapping and is cleared on
 * each completion path. Tapping a room enters it as anchor if the current user owns it, otherwise
 * as audience.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.adapter.MatchRoomListAdapter;
import com.dalvetec.rtcroom.json.HomeHeadData;
import com.dalvetec.rtcroom.json.JsonGertMakeFriendRoomList;
import com.dalvetec.rtcroom.json.JsonGertMatchRoomList;
import com.dalvetec.rtcroom.json.JsonGetMatchRoomTopList;
import com.dalvetec.rtcroom.json.JsonRtcRoom;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.ui.view.MatchRoomListHeaderView;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.sd.lib.looper.FLooper;
import com.sd.lib.looper.impl.FSimpleLooper;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 相亲房间 列表
 */
public class HasHeadMatchRoomListFragment extends HasTopBaseListFragment<JsonGertMatchRoomList.DataBean.ListBean> {

    /**
     * Timer interval in milliseconds, so 20000 gives one tick every 20 seconds.
     */
    public static final long DURATION_LOOP = 20000;
    private MatchRoomListHeaderView headView;
    List<HomeHeadData> headDatas = new ArrayList<>();
    private FLooper mLooper;
    /**
     * Timer body: skips the tick while the list is being dragged or settling, while RecyclerView
     * is computing layout, or while a load is in flight, so a refresh never swaps data under the
     * user's finger or overlaps an earlier request; a skipped tick just waits for the next one.
     */
    private Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(getClass().getName() + ":onLoopRun");

            if (mRvContentList.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING
                    && mRvContentList.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING
                    && !mRvContentList.isComputingLayout()
                    && !isRequesting
            ) {
                // Resets paging to the first page before onRefresh so the reload starts from the
                // top, including the header.
                page = 1;
                LogUtils.i("    ====>刷新数据  定时 page" + page);
                onRefresh();
            }
        }
    };


    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new MatchRoomListAdapter(dataList);
    }

    @Override
    protected boolean isNeedEmpty() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new GridLayoutManager(getContext(),2);
    }

    @Override
    protected void initDate(View rootView) {

    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initSet(View rootView) {
        // The header view is built once here and attached to the adapter; later first-page loads
        // only call setData on this same view.
        headView=new MatchRoomListHeaderView(getActivity());

        baseQuickAdapter.addHeaderView(headView);
        baseQuickAdapter.notifyDataSetChanged();

        mRvContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public void fetchData() {
        page = 1;
        requestGetData(false);
    }

    @Override
    protected void requestGetData(boolean requestMore) {

        // Drops the call while a load is running; the flag set below is cleared by every success
        // and error callback, including the nested ones.
        if (isRequesting) {
            return;
        }
        LogUtils.i("    ====>刷新数据  page" + page);
        isRequesting = true;
        // Only the first page rebuilds the header, so headDatas is emptied before the top list is
        // requested; deeper pages go straight to the match-room request further down.
        if (page == 1) {
            headDatas.clear();
            Api.getMatchRoomTopList(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonGetMatchRoomTopList topModel = JsonGetMatchRoomTopList.getJsonObj(s, JsonGetMatchRoomTopList.class);

                    // A code other than 1 or a fragment that is no longer attached both end the
                    // load as an error, and the match-room request is then never sent.
                    if (topModel.getCode() == 1&&isAdded()) {
                        if(topModel.getData().getList()!=null&&!topModel.getData().getList().isEmpty()) {
                            // Each top-list entry becomes a header item of type 1; a null or empty
                            // list leaves all four header slots for match rooms.
                            for (JsonGertMakeFriendRoomList.DataBean.ListBean listBean : topModel.getData().getList()) {
                                HomeHeadData headData = new HomeHeadData();
                                headData.setType(1);
                                headData.setMakeFriendData(listBean);
                                headDatas.add(headData);
                            }
                        }


                        // Sent only after the top list has succeeded, so the header count is known
                        // when the rooms are split; the first argument is fixed at 1.
                        Api.getMatchRoomList(1, page, new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JsonGertMatchRoomList listModel = JsonGertMatchRoomList.getJsonObj(s, JsonGertMatchRoomList.class);
                                if (listModel.getCode()==1&&isAdded()) {

                                    List<JsonGertMatchRoomList.DataBean.ListBean> list = listModel.getData().getList();
                                    if (page == 1) {
                                        List<JsonGertMatchRoomList.DataBean.ListBean> showData = new ArrayList<>();

                                        // 头部最多放 4 个,剩余的匹配房间放入列表
                                        int showCount = 4 - headDatas.size();
                                        // With showCount 0 the header is already full and every
                                        // room goes to the grid; if more than four top entries
                                        // arrived, showCount is negative, no index passes i <
                                        // showCount, and again all rooms go to the grid.
                                        if (showCount == 0) {
                                            showData.addAll(list);
                                        } else {
                                            for (int i = 0; i < list.size(); i++) {

                                                // Example: one top entry gives showCount 3, so rooms
                                                // 0 to 2 become type-0 header items and room 3
                                                // onward fill the grid; with an empty top list the
                                                // first four rooms go to the header.
                                                if (i < showCount) {
                                                    HomeHeadData headData = new HomeHeadData();
                                                    headData.setType(0);
                                                    JsonGertMatchRoomList.DataBean.ListBean roomBean = list.get(i);
                                                    headData.setMatchData(roomBean);
                                                    headDatas.add(headData);
                                                } else {
                                                    showData.add(list.get(i));
                                                }

                                            }

                                        }

                                        // The header receives the combined list of top entries and
                                        // rooms before the grid is updated.
                                        headView.setData(headDatas);

                                        // The grid gets only the rooms left over after the header,
                                        // while the full page is passed as the second argument.
                                        onLoadDataResult(showData, list);

                                    } else {
                                        onLoadDataResult(list, list);
                                    }
                                } else {
                                    onLoadDataError();
                                    showToastMsg(getContext(), listModel.getMsg());

                                }

                                // Cleared after both the success and the error branch, so the next
                                // timer tick or page load can run.
                                isRequesting = false;
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                onLoadDataError();
                                isRequesting = false;
                            }
                        });
                    } else {
                        onLoadDataError();
                        showToastMsg(getContext(), topModel.getMsg());

                        isRequesting = false;
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    onLoadDataError();
                    isRequesting = false;
                }
            });
        } else {
            // Later pages load only match rooms, and the whole page goes to the grid because the
            // header stays as it was.
            Api.getMatchRoomList(1, page, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonGertMatchRoomList listModel = JsonGertMatchRoomList.getJsonObj(s, JsonGertMatchRoomList.class);
                    if (listModel.getCode()==1&&isAdded()) {

                        List<JsonGertMatchRoomList.DataBean.ListBean> list = listModel.getData().getList();

                        onLoadDataResult(list, list);

                    } else {
                        onLoadDataError();
                        showToastMsg(getContext(), listModel.getMsg());

                    }
                    isRequesting = false;
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    onLoadDataError();
                    isRequesting = false;
                }
            });
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timer on the first resume and again after onStop has stopped it; the
        // isStarted check avoids restarting one that is already running.
        if (!getLooper().isStarted()) {
            startLoopRunnable();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping here keeps the timer from firing requests while the fragment is not visible.
        stopLoopRunnable();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        JsonGertMatchRoomList.DataBean.ListBean bean = dataList.get(position);
        // Compares the room's uid with the saved current user id; a match means the user is
        // entering their own room, which goes through enterRoom as anchor.
        if (bean.getUid().equals(SaveData.getInstance().getId())) {
            Api.enterRoom(bean.getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The response can arrive after the fragment has been detached, when
                    // getContext returns null, so it returns early.
                    if (!isAdded()) {
                        return;
                    }
                    JsonRtcRoom model = JsonRtcRoom.getJsonObj(s, JsonRtcRoom.class);
                    if (model.isOk()) {
                        // Opens the creator screen with the anchor role, the returned room info
                        // and the current user as creator; the user extra is added only when the
                        // response has one, and 1 and 7 are passed as the up-mic location and the
                        // room's maximum users.
                        Intent intent = new Intent(getContext(), LiveRtcCreaterActivity.class);
                        intent.putExtra("room_id", bean.getId());
                        intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
                        intent.putExtra("room_data", model.getRoom_info());
                        intent.putExtra("creater_id", SaveData.getInstance().getId());
                        if (model.getUser() != null) {
                            intent.putExtra("key_room_user", model.getUser());
                        }
                        intent.putExtra("key_up_mic_location", 1);
                        intent.putExtra("room_max_user", 7);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtils.showShort(model.getMsg());
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showShort(e.getMessage());

                }
            });
        } else {
            // Rooms of other users are joined as audience through Common.enterRtcRoom with room
            // type 1.
            Common.enterRtcRoom(getActivity(), 1, bean.getId(), TRTCCloudDef.TRTCRoleAudience, 0, false);
        }

    }


    /**
     * Created lazily, so stopLoopRunnable can tell from null that no timer exists yet.
     */
    private FLooper getLooper() {
        if (mLooper == null) {
            mLooper = new FSimpleLooper();
        }
        return mLooper;
    }

    protected void startLoopRunnable() {
        // The interval is set before every start, so each restart runs at DURATION_LOOP.
        getLooper().setInterval(DURATION_LOOP);
        getLooper().start(mLoopRunnable);
    }

    private void stopLoopRunnable() {
        if (mLooper != null) {
            mLooper.stop();
        }
    }


    @Override
    public String getTitle() {
        return "相亲";
    }
}
