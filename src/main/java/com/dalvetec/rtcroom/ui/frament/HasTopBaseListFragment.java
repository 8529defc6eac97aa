/*
 * Base class for paged lists with pull-to-refresh. initView connects the refresh layout, the
 * subclass's adapter and layout manager, load-more and item clicks to this class. onRefresh resets
 * page to 1 and onLoadMoreRequested moves it forward, and each then calls the subclass's
 * requestGetData. The subclass reports back through onLoadDataResult or onLoadDataError, which
 * update dataList, the refresh spinner and the adapter's load-more state.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvetec.base.BaseFragment;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头部的列表页基类。onLoadDataResult 的第一个参数是放进列表的数据，第二个是服务器返回的整页数据，
 * 整页为空时不再加载更多。isRequesting 由子类在请求开始和结束时维护。
 */
public abstract class HasTopBaseListFragment<T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;

    protected BaseQuickAdapter baseQuickAdapter;
    /**
     * Results are added here and the adapter is only notified, so the adapter from
     * getBaseQuickAdapter is expected to show this list.
     */
    protected List<T> dataList = new ArrayList<>();
    /**
     * Pages count from 1; page 1 means the list is being replaced rather than extended.
     */
    protected int page = 1;
    protected boolean isRequesting;

    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    protected void initView(View view) {
        mSwRefresh.setOnRefreshListener(this);
        mRvContentList.setLayoutManager(getLayoutManage());
        baseQuickAdapter = getBaseQuickAdapter();
        mRvContentList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(this);
        baseQuickAdapter.setOnLoadMoreListener(this, mRvContentList);
        if (isNeedEmpty()) {
            baseQuickAdapter.setEmptyView(R.layout.layout_empty);
        }
    }

    protected abstract BaseQuickAdapter getBaseQuickAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManage();

    @Override
    protected abstract void requestGetData(boolean isLoadMore);

    /**
     * 没有数据时是否显示空页面
     */
    protected boolean isNeedEmpty() {
        return true;
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // While a request is running, this load-more attempt ends without moving page, so
        // overlapping requests cannot skip a page.
        if (isRequesting) {
            baseQuickAdapter.loadMoreComplete();
            return;
        }
        page++;
        requestGetData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onLoadDataResult(List<T> showList, List<T> pageList) {
        // The views can be gone when a late response arrives; the results are then dropped.
        if (mSwRefresh == null) {
            return;
        }
        mSwRefresh.setRefreshing(false);
        // Page 1 replaces the existing items; later pages append to them.
        if (page == 1) {
            dataList.clear();
        }
        if (showList != null) {
            dataList.addAll(showList);
        }
        // Paging stops on an empty server page, not an empty shown list. For example, a page whose
        // items were all filtered out of showList still allows more loading.
        if (pageList == null || pageList.isEmpty()) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        baseQuickAdapter.notifyDataSetChanged();
    }

    protected void onLoadDataError() {
        if (mSwRefresh == null) {
            return;
        }
        mSwRefresh.setRefreshing(false);
        // Undoes the increase made in onLoadMoreRequested, so the next attempt asks for the same
        // page again; page 1 stays 1.
        if (page > 1) {
            page--;
        }
        baseQuickAdapter.loadMoreFail();
    }
}
