/*
 * Shows the users in the current live room as a pageable, pull-to-refresh list with an
 * all/male/female filter, and lets the host invite a listed user onto a mic seat. init builds the
 * list, wires the adapter callbacks and fires the first request. Refresh, filter changes and
 * load-more each adjust page or type, then go through requestGetData, which writes results into
 * the shared list the adapter reads. A sequence counter ensures only the latest request updates
 * the list. A successful invite closes the dialog.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.adapter.RoomUserListAdapter;
import com.dalvetec.rtcroom.json.JsonGetRoomUserList;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class LiveUserListDialog extends LiveBaseDialog implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
       @BindView(R.id.tv_filter)
       TextView tvFilter;
       @BindView(R.id.iv_filter)
       ImageView ivFilter;
       @BindView(R.id.ll_filter_select)
       LinearLayout llFilterSelect;
       @BindView(R.id.rv_home_user_list)
       RecyclerView rvHomeUserList;
       @BindView(R.id.swip)
       SwipeRefreshLayout swip;
       private RoomUserListAdapter roomUserListAdapter;
       /**
        * The seat count passed in by the caller. The value 3 selects fixed seat numbers in
        * onItemChildClick; any other value asks the live activity for a seat based on the user's
        * sex.
        */
       private int maxUser = 3;//最大麦位数
       private int type = 0;//0:全部 1:男 2:女
       /**
        * The page about to be requested. It starts at 1, is reset to 1 on refresh or a filter
        * change, and is rolled back after a failed load-more.
        */
       private int page = 1;//页码
       /**
        * Incremented by every request. A callback whose captured value no longer matches this
        * counter is stale and returns without touching the list.
        */
       private int requestSeq = 0;
       /**
        * The backing list shared with the adapter. It is only cleared or appended to, never
        * replaced, so the adapter always reads the same object.
        */
       private ArrayList<JsonGetRoomUserList.DataBean> list = new ArrayList<>();
       private Activity activity;
    public LiveUserListDialog(Activity activity, int maxUser) {
        super(activity);
        this.activity = activity;
        this.maxUser = maxUser;
        init();
    }
    private void init() {
        setContentView(R.layout.dialog_live_user_list);

        padding(0, 0, 0, 0);
        setCanceledOnTouchOutside(true);
        // swip and rvHomeUserList must already be bound at this point, right after setContentView.
        swip.setOnRefreshListener(this);
        rvHomeUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        roomUserListAdapter = new RoomUserListAdapter(list, activity);
        rvHomeUserList.setAdapter(roomUserListAdapter);
        roomUserListAdapter.setOnItemClickListener(this);
        roomUserListAdapter.setOnItemChildClickListener(this);
        roomUserListAdapter.setOnLoadMoreListener(this, rvHomeUserList);
        roomUserListAdapter.setEmptyView(R.layout.layout_empty);
        // The first load uses page 1 and type 0, so it lists every user in the room.
        requestGetData();
    }

    private void requestGetData() {
        // Example: a refresh takes seq 1, then a filter tap takes seq 2 before the first reply
        // arrives. When the reply for seq 1 comes in, it returns early and cannot overwrite the
        // filtered list.
        final int seq = ++requestSeq;
        Api.requestRoomUserList(getLiveActivity().getRoomId(), type, page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (seq != requestSeq) {
                    return;
                }
                JsonGetRoomUserList jsonObj = JsonGetRoomUserList.getJsonObj(s, JsonGetRoomUserList.class);
                swip.setRefreshing(false);
                // Page 1 replaces the list. The list is cleared before the status check, so a
                // failed first page leaves it empty.
                if (page == 1) {
                    list.clear();
                }
                if (jsonObj.isOk()) {
                    list.addAll(jsonObj.getData());
                    roomUserListAdapter.notifyDataSetChanged();
                    // A full page means more rows may follow. Replies of 20 or 40 rows keep
                    // load-more enabled, while 0 or 13 rows, or any count that is not a multiple
                    // of 20, end it.
                    if (jsonObj.getData().size() == 0||jsonObj.getData().size() % 20 > 0) {
                        roomUserListAdapter.loadMoreEnd();
                    }else {
                        roomUserListAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // Undoes the increment made in onLoadMoreRequested, so the next load-more
                    // retries the same page.
                    page--;
                    roomUserListAdapter.loadMoreFail();
                }
                roomUserListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (seq != requestSeq) {
                    return;
                }
                swip.setRefreshing(false);
                // A failed first page only stops the spinner, and the list keeps whatever it held.
                if (page > 1) {
                    page--;
                    roomUserListAdapter.loadMoreFail();
                }
            }
        });
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same list the adapter shows, so it maps directly to the tapped
        // row's user.
        String userId = list.get(position).getUser_id() + "";
        Common.jumpUserPage(getContext(), userId);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JsonGetRoomUserList.DataBean bean = list.get(position);
        switch (view.getId()){
            case R.id.tv_btn:
                // With three seats, the seat follows sex: 1 goes to seat 2 and 2 goes to seat 3.
                // Any other value only shows a toast and sends no invite.
                if (maxUser == 3) {//麦位是三麦
                    if (bean.getSex() == 1) {//男性上2号麦
                        requestInviteUpMic(bean.getUser_id(),"2");
                    } else if (bean.getSex() == 2){
                        requestInviteUpMic(bean.getUser_id(),"3");//女性上3号麦
                    }else {
                        ToastUtils.showShort("数据错误");
                    }
                }else {//麦位非三麦
                    //查询可用空麦，并上麦
                    requestInviteUpMic(bean.getUser_id(),String.valueOf(getLiveActivity().getLocation(bean.getSex())));
                }
                break;
        }
    }


    private void requestInviteUpMic(String uid,String pos) {
        // Only a successful reply closes the dialog. A rejected invite shows the server's message
        // and leaves the list open; transport errors fall to StringCallback's own onError.
        Api.inviteUserUpMic(uid, pos, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonObj.isOk()){
                    dismiss();
                }else {
                    ToastUtils.showShort(jsonObj.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.ll_filter, R.id.tv_all, R.id.tv_male, R.id.tv_female, R.id.close_view})
    public void onViewClicked(View view) {
        // Filter taps set type, collapse the panel, show the chosen label and restart from page 1.
        // ll_filter and close_view only open or close the panel and send no request.
        switch (view.getId()) {
            case R.id.ll_filter://筛选
                llFilterSelect.setVisibility(View.VISIBLE);
                ivFilter.setImageResource(R.mipmap.go_up_orange);
                break;
            case R.id.tv_all://全部
                type = 0;
                llFilterSelect.setVisibility(View.GONE);
                tvFilter.setText("全部");
                ivFilter.setImageResource(R.mipmap.go_down_orange);
                //刷新数据
                page = 1;
                requestGetData();
                break;
            case R.id.tv_male://只看男
                type = 1;
                llFilterSelect.setVisibility(View.GONE);
                tvFilter.setText("只看男");
                ivFilter.setImageResource(R.mipmap.go_down_orange);
                page = 1;
                requestGetData();
                break;
            case R.id.tv_female://只看女
                type = 2;
                llFilterSelect.setVisibility(View.GONE);
                tvFilter.setText("只看女");
                ivFilter.setImageResource(R.mipmap.go_down_orange);
                page = 1;
                requestGetData();
                break;
            case R.id.close_view://关闭
                llFilterSelect.setVisibility(View.GONE);
                ivFilter.setImageResource(R.mipmap.go_down_orange);
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the failure paths in requestGetData decrement it again.
        page++;
        requestGetData();
    }
}
