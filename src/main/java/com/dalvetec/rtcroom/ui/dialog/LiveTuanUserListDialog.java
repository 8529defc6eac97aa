/*
 * Dialog that lists users fetched page by page for the current room's creator id, with
 * pull-to-refresh reloading page 1 and scrolling to the end requesting the next page. Both paths
 * set the shared page counter and call requestGetData, whose callback fills the list the adapter
 * also holds and sets the button text from the response. The button either removes or adds the
 * current user, then closes the dialog or reloads page 1. The room creator never sees the button,
 * and tapping a row opens that user's page.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.adapter.RoomTuanUserListAdapter;
import com.dalvetec.rtcroom.json.JsonGetRoomTuanUserList;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 房间单身团用户列表
 */
public class LiveTuanUserListDialog extends LiveBaseDialog implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_home_user_list)
    RecyclerView rvHomeUserList;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    private RoomTuanUserListAdapter roomUserListAdapter;
    private Activity activity;

    public LiveTuanUserListDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_live_tuan_user_list);
        padding(0, 0, 0, 0);
        setCanceledOnTouchOutside(true);
        swip.setOnRefreshListener(this);
        rvHomeUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over this same list instance, so the callbacks only mutate list and
        // call notifyDataSetChanged to update the rows.
        roomUserListAdapter = new RoomTuanUserListAdapter(list, activity);
        rvHomeUserList.setAdapter(roomUserListAdapter);
        roomUserListAdapter.setOnItemClickListener(this);
        roomUserListAdapter.setOnItemChildClickListener(this);
        roomUserListAdapter.setOnLoadMoreListener(this, rvHomeUserList);
        roomUserListAdapter.setEmptyView(R.layout.layout_empty);
        // Only the room creator is denied the join/leave button; for everyone else its text is set
        // once the first successful response arrives.
        if (LiveInformation.getInstance().isCreater()) {
            tv_btn.setVisibility(View.GONE);
        } else {
            tv_btn.setVisibility(View.VISIBLE);
        }
        // Fetches page 1 right away, since page starts at 1.
        requestGetData();
    }

    /**
     * page is the 1-based page last requested; it is advanced before a load-more request and
     * rolled back if that request fails. requestSeq counts requests so that only the newest
     * callback acts. data holds the latest page response and decides which branch the button
     * takes.
     */
    private int page = 1;
    private int requestSeq = 0;
    private ArrayList<JsonGetRoomTuanUserList.DataBean> list = new ArrayList<>();
    private JsonGetRoomTuanUserList data;

    private void requestGetData() {
        LoadingDialogHelp.showWaitTextDialog(getContext(), "获取单身团列表...");
        // Each call takes a new sequence number, and a reply whose number is no longer current is
        // dropped. For example, a refresh (seq 4) started while load-more seq 3 is in flight makes
        // seq 3's reply do nothing, leaving seq 4 to hide the loading dialog.
        final int seq = ++requestSeq;
        Api.requestRoomTuanUserList(LiveInformation.getInstance().getCreaterId(), page,
                new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        LoadingDialogHelp.hideWaitDialog();
                        data = JsonGetRoomTuanUserList.getJsonObj(body, JsonGetRoomTuanUserList.class);
                        swip.setRefreshing(false);
                        // A page-1 reply clears the list even when the server reports failure, so
                        // a refresh never appends to old rows.
                        if (page == 1) {
                            list.clear();
                        }
                        if (data.isOk()) {
                            list.addAll(data.getData());
                            roomUserListAdapter.notifyDataSetChanged();
                            // More pages are expected only when the page is non-empty and its size
                            // is a multiple of 20. A page of 20 rows calls loadMoreComplete, while
                            // 13 or 0 rows call loadMoreEnd, which stops further load-more
                            // requests.
                            if (data.getData().size() != 0 && data.getData().size() % 20 <= 0) {
                                roomUserListAdapter.loadMoreComplete();
                            } else {
                                roomUserListAdapter.loadMoreEnd();
                            }

                            // An is_me value of 1 means the current user is already in the list,
                            // so the button offers leaving; any other value offers joining.
                            if (data.getIs_me() == 1) {
                                tv_btn.setText("退出单身团");
                            } else {
                                tv_btn.setText("免费加入单身团");
                            }

                        } else {
                            ToastUtils.showShort(data.getMsg());
                            // A failed later page undoes the increment from onLoadMoreRequested,
                            // so the retry asks for the same page; a failed page 1 leaves page at
                            // 1.
                            if (page > 1) {
                                page--;
                                roomUserListAdapter.loadMoreFail();
                            }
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
                        LoadingDialogHelp.hideWaitDialog();
                        if (page > 1) {
                            page--;
                            roomUserListAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes list directly, which relies on the adapter showing list with no header
        // offset.
        Common.jumpUserPage(getContext(), list.get(position).getId());
    }

    @OnClick({R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:

                // Before the first successful fetch, data is null, so a tap takes the join branch.
                if (data != null && data.getIs_me() == 1) {
                    Api.del_single(LiveInformation.getInstance().getCreaterId(),
                            new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    // This local data shadows the field and only carries the leave
                                    // result.
                                    JsonRequestBase data = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                                    if (data.isOk()) {
                                        ToastUtils.showShort(data.getMsg());
                                        // A successful leave closes the dialog instead of
                                        // reloading the list.
                                        dismiss();
                                    } else {
                                        ToastUtils.showShort(data.getMsg());
                                    }

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });
                } else {
                    Api.add_single(LiveInformation.getInstance().getCreaterId(),
                            new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    JsonRequestBase data = JsonRequestBase.getJsonObj(body, JsonRequestBase.class);
                                    if (data.isOk()) {
                                        ToastUtils.showShort(data.getMsg());
                                        // After joining, page 1 is reloaded so that the list and
                                        // the is_me-based button text reflect the change.
                                        page = 1;
                                        requestGetData();
                                    } else {
                                        ToastUtils.showShort(data.getMsg());
                                    }

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the reply clear the list before adding rows.
        page = 1;
        requestGetData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is incremented before the request, and the callbacks decrement it again
        // on failure.
        page++;
        requestGetData();
    }
}
