/*
 * Lists the red envelopes the user has sent, with a header view, swipe-to-refresh and load-more
 * paging. Refresh and fetchData reset page to 1, and load-more advances it. requestData sends the
 * current page to Api.getSendRedEnvelopeHistory; its callback replaces or extends bodyDatas, which
 * the adapter displays. Each request keeps its page number. Success and error replies for a page
 * that is no longer current are ignored completely, including the spinner and footer updates. The
 * view fields are filled by the matching _ViewBinding class.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.adapter.RecyclerSendRedPacketHistoryAdapter;
import com.dalvetec.rtcroom.json.JsonRequestSendRedPacketHistory;
import com.dalvetec.rtcroom.ui.activity.RedPacketDetailActivity;
import com.dalvetec.rtcroom.ui.view.RedPacketHistoryHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RedPacketSendHistoryFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fresh)
    SwipeRefreshLayout fresh;
    /**
     * Recreated on each initSet with bodyDatas as its backing list.
     */
    private RecyclerSendRedPacketHistoryAdapter recyclerAdapter;
    /**
     * Shared with the adapter: emptied and refilled for page 1, extended for later pages.
     */
    private List<JsonRequestSendRedPacketHistory.DataBean.RedEnvelopeBean> bodyDatas = new ArrayList();
    private RedPacketHistoryHeaderView headView;
    /**
     * 1-based number of the latest requested page, which both callbacks check before acting.
     */
    private int page = 1;

    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_red_packet_history, container, false);
    }

    @Override
    protected void initView(View view) {
        // Must exist before initSet, which attaches it as the adapter's header.
        headView = new RedPacketHistoryHeaderView(getContext());
    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    public void fetchData() {
        page = 1;
        requestData();
    }

    @Override
    protected void initSet(View view) {
        LinearLayoutManager manage = new LinearLayoutManager(getContext());
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(manage);
        fresh.setOnRefreshListener(this);
        // The previous adapter drops its header and footers, so headView has no parent when the
        // new adapter adds it.
        if (recyclerAdapter != null) {
            recyclerAdapter.removeAllHeaderView();
            recyclerAdapter.removeAllFooterView();
        }
        recyclerAdapter = new RecyclerSendRedPacketHistoryAdapter(bodyDatas, getContext());
        recyclerAdapter.addHeaderView(headView);
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's envelope id opens its detail screen.
                RedPacketDetailActivity.start(getActivity(), bodyDatas.get(position).getId());
            }
        });
        recyclerAdapter.setOnLoadMoreListener(this, recyclerview);
        // Load-more stays off while the first page leaves the screen unfilled.
        recyclerAdapter.disableLoadMoreIfNotFullPage();
        recyclerAdapter.setEmptyView(R.layout.layout_empty);
        recyclerview.setAdapter(recyclerAdapter);
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request and is decremented again when the request fails.
        page++;
        requestData();
    }

    private void requestData() {
        // Example: page 3 is requested, then a refresh sets page to 1; the page-3 reply, success
        // or error, finds 3 != 1 and does nothing.
        final int requestPage = page;
        Api.getSendRedEnvelopeHistory(page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (requestPage != page) {
                    return;
                }
                JsonRequestSendRedPacketHistory jsonObj = JsonRequestSendRedPacketHistory.getJsonObj(s, JsonRequestSendRedPacketHistory.class);
                if (jsonObj.getCode() == 1) {
                    List<JsonRequestSendRedPacketHistory.DataBean.RedEnvelopeBean> red_envelope = jsonObj.getData().getRed_envelope();
                    // Responses for a page other than the current one were dropped above. Only
                    // page 1 refreshes the header totals.
                    if (page == 1) {
                        bodyDatas.clear();
                        bodyDatas.addAll(red_envelope);
                        headView.setSendData(jsonObj.getData());
                    } else {
                        bodyDatas.addAll(red_envelope);
                    }
                    // No rows on page 1 shows the empty layout; no rows on a later page ends
                    // load-more.
                    if (red_envelope.size() == 0) {
                        if (page == 1) {
                            recyclerAdapter.setEmptyView(R.layout.layout_empty);
                        } else {
                            recyclerAdapter.loadMoreEnd();
                        }
                    } else {
                        recyclerAdapter.loadMoreComplete();
                    }
                    // Page 1 resets the adapter with bodyDatas so every row rebinds; later pages
                    // only notify the change.
                    if (page == 1) {
                        recyclerAdapter.setNewData(bodyDatas);
                    } else {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Example: a failed page 2 sets page back to 1, so the next load-more retries
                    // page 2.
                    if (page > 1) {
                        page--;
                    }
                    recyclerAdapter.loadMoreFail();
                }
                fresh.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A stale error leaves the list, footer and spinner to the newer request.
                if (requestPage != page) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShort(e.getMessage());
                recyclerAdapter.loadMoreFail();
                fresh.setRefreshing(false);
            }
        });
    }
}
