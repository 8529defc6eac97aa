/*
 * Lists members of the current user's own group, filtered by the sex passed in, so one can be
 * chosen for a seat. Pull-to-refresh resets to page 1, load-more advances the shared `page`, and a
 * failure steps it back. Tapping a member's add control returns that member, stamped with the
 * requested seat, as the "invite_user" result, then closes the screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.adapter.InviteUserListAdapter;
import com.dalvetec.rtcroom.json.JsonGroupMemberList;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 从我的群成员里选人邀请上麦，结果 "invite_user" 带上麦位返回
 */
public class InviteGroupUserListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView rvHomeUserList;
    SwipeRefreshLayout swip;
    LinearLayout bg;

    private int page = 1;
    /**
     * Filter value forwarded unchanged to getGroupMembers.
     */
    private int sex;
    /**
     * Seat position written onto the chosen user before it is returned.
     */
    private int location;
    private List<BaseUserData> userList = new ArrayList<>();
    private InviteUserListAdapter adapter;

    /**
     * Must be called from an Activity, since the chosen user comes back through onActivityResult
     * with requestCode.
     */
    public static void start(Activity context, int sex, int location, int requestCode) {
        Intent intent = new Intent(context, InviteGroupUserListActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("location", location);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite_group_user_list;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void initView() {
        sex = getIntent().getIntExtra("sex", 0);
        // If the caller gave no location, seat 2 is used.
        location = getIntent().getIntExtra("location", 2);
        getTopBar().setTitle(getString(R.string.send_invite));
        swip.setOnRefreshListener(this);
        rvHomeUserList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteUserListAdapter(userList);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, rvHomeUserList);
        // Shown whenever the list has no rows.
        adapter.setEmptyView(R.layout.layout_empty);
        rvHomeUserList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    @Override
    protected void initSet() {
    }

    private void requestGetData() {
        // 我建的群，群主就是自己
        Api.getGroupMembers(sex, page, uId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Stops the refresh spinner on every outcome, including failures.
                swip.setRefreshing(false);
                JsonGroupMemberList json = JsonGroupMemberList.getJsonObj(s, JsonGroupMemberList.class);
                if (!json.isOk() || json.getData() == null) {
                    // A failed load-more moves back one page so the next scroll retries it. For
                    // example, page 3 fails, page becomes 2, and the next load-more requests 3
                    // again. Page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    adapter.loadMoreFail();
                    return;
                }
                // A refresh or first load replaces the list, while later pages are appended.
                if (page == 1) {
                    userList.clear();
                }
                userList.addAll(json.getData());
                adapter.notifyDataSetChanged();
                // An empty page ends paging. Otherwise load-more is re-armed.
                if (json.getData().isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swip.setRefreshing(false);
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from the first page.
        page = 1;
        requestGetData();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestGetData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_add) {
            BaseUserData item = userList.get(position);
            // The seat is set on the list item itself before it is put into the result.
            item.setLocation(location);
            Intent intent = new Intent();
            intent.putExtra("invite_user", item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
