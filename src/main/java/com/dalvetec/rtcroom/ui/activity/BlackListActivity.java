/*
 * Shows a paged list of blocked users and removes an entry when its row posts a BlackEvent.
 * initView builds a RecyclerView in code and adds it to the bg container, initData loads page 1,
 * and each load-more raises page before asking the server again. The adapter and the request
 * callbacks share one list, so every change to it is followed by notifyDataSetChanged. Removing an
 * entry calls the server first and, only on success, tells the IM SDK and drops the row locally.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.im.IMHelp;
import com.dalvetec.voice.adapter.BlackListAdapter;
import com.dalvetec.voice.event.BlackEvent;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.modle.UserModel;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.yiyuan.xiangqin.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 黑名单：分页列出拉黑的用户，点移除解除拉黑
 */
public class BlackListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Container that initView adds the list into.
     */
    LinearLayout bg;

    /**
     * Page currently requested. It starts at 1, is raised before each load-more request and is
     * lowered again when that request fails.
     */
    private int page = 1;
    /**
     * The same list object the adapter displays, so it is changed in place rather than replaced.
     */
    private List<UserModel> list = new ArrayList<>();
    private BlackListAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_black_list;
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
        // Created in code rather than from the layout, then added to bg below with match_parent in
        // both directions.
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter(this, list);
        // Registers this activity so that scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setEmptyView(R.layout.layout_empty);
        rv.setAdapter(adapter);
        bg.addView(rv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        requestList();
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(R.string.black_list_title);
    }

    private void requestList() {
        Api.doGetBlackList(uId, uToken, page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = getJson(s);
                // Any code other than 1 counts as failure, and page is stepped back so the next
                // load-more retries the same page. For example, page 3 fails and returns to 2,
                // then the next scroll asks for 3 again; on page 1 it stays at 1.
                if (obj.getIntValue("code") != 1) {
                    if (page > 1) {
                        page--;
                    }
                    adapter.loadMoreFail();
                    showToastMsg(obj.getString("msg"));
                    return;
                }
                List<UserModel> data = obj.getJSONArray("list").toJavaList(UserModel.class);
                // Page 1 replaces the list contents; later pages append.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(data);
                adapter.notifyDataSetChanged();
                // An empty page ends load-more so no further requests are made, while a non-empty
                // one keeps it open.
                if (data.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure rolls page back the same way a server error does.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so that requestList sends the next page number.
        page++;
        requestList();
    }

    /**
     * 列表项的移除按钮：同一接口再调一次即解除拉黑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent event) {
        // Positions outside 0..size-1 are dropped instead of throwing from list.get.
        if (event.getPosition() < 0 || event.getPosition() >= list.size()) {
            return;
        }
        // Captured as final so the callback removes this exact user even if positions shift before
        // the reply.
        final UserModel user = list.get(event.getPosition());
        Api.doRequestBlackUser(uId, uToken, user.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                showToastMsg(base.getMsg());
                if (base.isOk()) {
                    // The IM call's result is not waited for and its callbacks do nothing, so the
                    // row goes away as soon as the server confirms.
                    IMHelp.deleteBlackUser(user.getId(), new TIMValueCallBack<List<TIMFriendResult>>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(List<TIMFriendResult> results) {
                        }
                    });
                    // Removes by object rather than by position, so the captured user is removed
                    // even if the list changed meanwhile.
                    list.remove(user);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
