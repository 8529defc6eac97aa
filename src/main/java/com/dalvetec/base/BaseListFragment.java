/*
 * Drives a paged RecyclerView list. onRefresh sets page to 1 and onLoadMoreRequested increments
 * it, and both then call the subclass's requestGetData. The subclass reports back through
 * onLoadDataResult, and on a network error ListCallback calls onLoadDataError. Results are written
 * into dataList, and then the adapter is told to redraw.
 */
package com.dalvetec.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下拉刷新、上拉加载的列表页基类。page 从 1 开始，第 1 页的结果替换列表，其余页追加。
 */
public abstract class BaseListFragment<T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    protected SwipeRefreshLayout mSwRefresh;
    protected RecyclerView mRvContentList;
    protected BaseQuickAdapter baseQuickAdapter;
    protected List<T> dataList = new ArrayList<>();
    /**
     * Page of the request in flight; it is changed before requestGetData so the subclass reads the
     * page it should fetch.
     */
    protected int page = 1;

    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    protected void initView(View view) {
        mSwRefresh = view.findViewById(R.id.sw_refresh);
        mRvContentList = view.findViewById(R.id.rv_content_list);
        mSwRefresh.setOnRefreshListener(this);
        mRvContentList.setLayoutManager(getLayoutManage());
        baseQuickAdapter = getBaseQuickAdapter();
        mRvContentList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(this);
        baseQuickAdapter.setOnItemChildClickListener(this);
        // Ties load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        baseQuickAdapter.setOnLoadMoreListener(this, mRvContentList);
    }

    protected abstract BaseQuickAdapter getBaseQuickAdapter();

    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected abstract void requestGetData(boolean isLoadMore);

    /**
     * 页面建好后加载第 1 页。宿主在页面建好前调用时不加载：onViewCreated 会加载，先发的请求只会让第 1 页来两次
     */
    @Override
    public void fetchData() {
        if (mRvContentList == null) {
            return;
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before requesting, so the subclass asks for page 1 and onLoadDataResult replaces
        // the list.
        page = 1;
        requestGetData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request and taken back by onLoadDataError on failure, so if page
        // 3 fails the page returns to 2 and the next load-more asks for 3 again.
        page++;
        requestGetData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onLoadDataResult(Collection list) {
        // Null only before initView has run, so a result that arrives earlier is ignored.
        if (mSwRefresh == null) {
            return;
        }
        mSwRefresh.setRefreshing(false);
        // The list is cleared before the empty check, so an empty first page leaves an empty list.
        if (page == 1) {
            dataList.clear();
        }
        // A null or empty batch ends load-more for this list; for example, page 2 returning
        // nothing calls loadMoreEnd and page stays 2.
        if (list == null || list.isEmpty()) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            dataList.addAll(list);
            baseQuickAdapter.loadMoreComplete();
        }
        baseQuickAdapter.notifyDataSetChanged();
    }

    protected void onLoadDataError() {
        if (mSwRefresh == null) {
            return;
        }
        mSwRefresh.setRefreshing(false);
        // Page 1 is never decremented, so a failed refresh keeps page at 1.
        if (page > 1) {
            page--;
        }
        baseQuickAdapter.loadMoreFail();
    }

    /**
     * The callback of a list request: a network error is reported through onLoadDataError, which
     * stops the spinner and gives a load-more page back.
     */
    protected abstract class ListCallback extends StringCallback {
        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            onLoadDataError();
        }
    }
}
