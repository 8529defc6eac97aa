/*
 * Shows a paged, pull-to-refresh list of recommended groups from the server and lets the user join
 * one. The page field is shared by refresh, load-more and the request callback. Refresh and
 * onResume reset it to 1, load-more raises it before the request, and a failed later page lowers
 * it back. A page-1 reply replaces the list and later pages append. Joining runs from a row's
 * ll_add button through checkIsInGroup, an optional coin confirmation, and doJoinGroup, which
 * calls the server and then the IM SDK. The list reloads from page 1 after a join and on each
 * EImDeleteByHostMessage event.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.im.IMHelper;
import com.dalvetec.rtcroom.adapter.GroupListAdapter;
import com.dalvetec.rtcroom.json.JsonIsInGroup;
import com.dalvetec.rtcroom.json.JsonRequestGroupList;
import com.dalvetec.rtcroom.model.GroupInfoBean;
import com.dalvetec.voice.event.EImDeleteByHostMessage;
import com.dalvetec.voice.inter.MsgDialogClick;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMCallBack;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserJoinGroupListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.group_list)
    RecyclerView group_list;
    /**
     * 1-based number of the newest requested page; the request callbacks compare against it to
     * spot stale replies.
     */
    private int page = 1;
    private GroupListAdapter groupListAdapter;
    /**
     * Filled the same way as the adapter (cleared on page 1, appended otherwise) so a row position
     * indexes the right bean in onItemChildClick.
     */
    private List<GroupInfoBean> groupList = new ArrayList<>();
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_join_group_list;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        swRefresh.setOnRefreshListener(this);
        group_list.setLayoutManager(new LinearLayoutManager(getNowContext()));
        groupListAdapter = new GroupListAdapter(groupList, false);
        group_list.setAdapter(groupListAdapter);
        groupListAdapter.setOnLoadMoreListener(this, group_list);
        // Stops load-more from firing while the rows do not fill the screen.
        groupListAdapter.disableLoadMoreIfNotFullPage();
        groupListAdapter.setOnItemClickListener(this);
        groupListAdapter.setOnItemChildClickListener(this);
    }


    private void requestGetRewcommendListData() {
        // Captured at call time because page may change before the reply arrives, for example
        // after a refresh sets it back to 1.
        final int requestPage = page;
        Api.requestRecommendGroupList(requestPage, SaveData.getInstance().getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A load-more reply for a page that is no longer current is dropped.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // The refresh spinner stops for every reply that is not discarded, whether page 1
                // or a later page.
                swRefresh.setRefreshing(false);
                JsonRequestGroupList jsonObj = JsonRequestGroupList.getJsonObj(s, JsonRequestGroupList.class);
                // A code of 1 is treated as success; any other code goes to the failure branch
                // with the server's message.
                if (jsonObj.getCode() == 1) {
                    if (requestPage == 1) {
                        groupList.clear();
                    }
                    groupList.addAll(jsonObj.getList());
                    // An empty page ends load-more for good; for example, if page 3 returns 0
                    // items, loadMoreEnd is called and no page 4 is requested.
                    if (jsonObj.getList().size() == 0) {
                        groupListAdapter.loadMoreEnd();
                    } else {
                        groupListAdapter.loadMoreComplete();
                    }
                    // Page 1 swaps the adapter's data for the new list, and later pages are
                    // appended to it.
                    if (requestPage == 1) {
                        groupListAdapter.setNewData(jsonObj.getList());
                    } else {
                        groupListAdapter.addData(jsonObj.getList());
                    }
                } else {
                    // Undoes the increment from onLoadMoreRequested so the next scroll retries the
                    // same page; for example, page goes 2 to 3, fails back to 2, and the next
                    // load-more asks for 3 again.
                    if (requestPage > 1) {
                        page--;
                    }
                    groupListAdapter.loadMoreFail();
                    showToastMsg(jsonObj.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failures get the same stale-reply check and page rollback as a failure
                // code.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                if (requestPage > 1) {
                    page--;
                }
                swRefresh.setRefreshing(false);
                groupListAdapter.loadMoreFail();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the foreground, including the first start, since
        // initData does nothing.
        loadDataSource();
    }

    public void loadDataSource() {
        page = 1;
        requestGetRewcommendListData();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadDataSource();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; the callback lowers it again if that page fails.
        page++;
        requestGetRewcommendListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looked up before the id check, so any child click relies on groupList matching the
        // adapter's rows.
        GroupInfoBean bean = groupList.get(position);
        if (view.getId() == R.id.ll_add) {
            showLoadingDialog("");
            checkIsInGroup(bean.getUid(), bean.getGroupid());
        }
    }

    private void checkIsInGroup(final String groupOwnerId, final String groupId) {
        // The loading dialog stays up until the user declines, the check returns a failure code
        // or fails, or the join finishes.
        showLoadingDialog("");
        Api.checkIsInGroup(groupOwnerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonIsInGroup jsonObj = JsonIsInGroup.getJsonObj(s, JsonIsInGroup.class);
                if (jsonObj.getCode() == 1) {
                    // The coin prompt appears only when status is not 1, coin is non-empty and not
                    // "0", and the saved user's sex is not 2; for example, status 0, coin "50",
                    // sex 1 shows the dialog, while coin "0" joins at once.
                    if (jsonObj.getData().getStatus() != 1 && !TextUtils.isEmpty(jsonObj.getData().getCoin()) && !"0".equals(jsonObj.getData().getCoin()) && SaveData.getInstance().getUserInfo().getSex()!=2){
                        String content = String.format(getString(R.string.pay_coin_join_group), jsonObj.getData().getCoin());
                        // Confirming keeps the loading dialog up through the join, and declining
                        // hides it with no request sent.
                        showMsgDialog(getString(R.string.join_group), content, true, new MsgDialogClick() {
                            @Override
                            public void doYes() {
                                doJoinGroup(groupOwnerId, groupId);
                            }

                            @Override
                            public void doNo() {
                                hideLoadingDialog();
                            }
                        });
                    }else{
                        doJoinGroup(groupOwnerId, groupId);
                    }
                } else {
                    ToastUtils.showShort(jsonObj.getMsg());
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Two steps: the server request uses the owner id, and only after it succeeds is the IM join
     * sent with the group id.
     */
    private void doJoinGroup(String groupOwnerId, final String groupId) {
        Api.requestAddGroup(groupOwnerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonObj.isOk()) {
                    // On IM success the list reloads from page 1; on IM failure a toast shows the
                    // SDK's description.
                    IMHelper.applyJoinGroup(groupId, "join", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showShort("加入群组失败。msg:" + desc);
                            hideLoadingDialog();
                        }

                        @Override
                        public void onSuccess() {
                            loadDataSource();
                            hideLoadingDialog();
                        }
                    });
                } else {
                    ToastUtils.showShort(jsonObj.getMsg());
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Delivered on the main thread because loadDataSource ends up touching the adapter and refresh
     * layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAllNotifyMessageEvent(EImDeleteByHostMessage message) {
        LogUtils.d("==========================>EImDeleteByHostMessage");
        loadDataSource();
    }
}
