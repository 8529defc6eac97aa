/*
 * Shows the stored user's recommended groups in a paged, pull-to-refresh list, with a header view
 * above it that loads the user's own groups and opens a group chat when one is tapped. Every
 * reload goes through loadDataSource, which triggers the header's two requests and refetches page
 * 1 of the recommended list. Load-more raises the shared page counter and fetches the next page.
 * Tapping a row opens the group's info page, while its add button checks membership, may ask the
 * user to confirm a coin fee, calls the join endpoint and then applies to the IM group before
 * reloading. Resuming the screen, pulling down and a host-removal event all reload.
 */
package com.dalvetec.uikitchat.contact;

import android.content.Context;
import android.content.Intent;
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
import com.dalvetec.rtcroom.ui.activity.GroupInfoPageActivity;
import com.dalvetec.rtcroom.view.MyGroupListHeaderView;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.voice.event.EImDeleteByHostMessage;
import com.dalvetec.voice.inter.MsgDialogClick;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more, row-click, child-click and refresh listener, so every list callback
 * lands in this class and shares the page field.
 */
public class GroupListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = GroupListActivity.class.getSimpleName();
    @BindView(R.id.recommend_contact_member_list)
    RecyclerView recommendContactMemberList;
    private GroupListAdapter recommendGroupListAdapter;
    /**
     * Backing list handed to the adapter when it is built; the success handler clears it and
     * appends to it, and the click handlers look groups up in it by position.
     */
    private List<GroupInfoBean> recommendGroupList = new ArrayList<>();
    @BindView(R.id.group_list_titlebar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    private MyGroupListHeaderView headerView;
    /**
     * Number of the recommended-list page last requested, starting at 1. Load-more raises it,
     * reloads reset it to 1, and a failed later page steps it back by one so the same page is
     * asked for again.
     */
    private int page = 1;

    public GroupListActivity() {
    }

    protected Context getNowContext() {
        return this;
    }

    protected int getLayoutRes() {
        return R.layout.group_list_activity;
    }

    protected void initSet() {
    }

    protected void initData() {
    }

    protected void initView() {
        this.initTitle();
        this.swRefresh.setOnRefreshListener(this);
        this.recommendContactMemberList.setLayoutManager(new LinearLayoutManager(this.getNowContext()));
        this.recommendGroupListAdapter = new GroupListAdapter(this.recommendGroupList, false);
        this.headerView = new MyGroupListHeaderView(this);
        // Header taps open the group conversation directly in ChatActivity, passing a group-type
        // ChatInfo keyed by the group id.
        this.headerView.setCallback(new MyGroupListHeaderView.MyGroupItemClick() {
            public void click(GroupInfoBean groupInfoBean) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setChatName(groupInfoBean.getName());
                chatInfo.setId(groupInfoBean.getGroupid());
                Intent intent = new Intent(GroupListActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GroupListActivity.this.startActivity(intent);
            }
        });
        this.recommendGroupListAdapter.addHeaderView(this.headerView);
        this.recommendContactMemberList.setAdapter(this.recommendGroupListAdapter);
        // Load-more is tied to the RecyclerView, and disableLoadMoreIfNotFullPage keeps it from
        // firing when the first page doesn't fill the screen.
        this.recommendGroupListAdapter.setOnLoadMoreListener(this, this.recommendContactMemberList);
        this.recommendGroupListAdapter.disableLoadMoreIfNotFullPage();
        this.recommendGroupListAdapter.setOnItemClickListener(this);
        this.recommendGroupListAdapter.setOnItemChildClickListener(this);
    }

    private void requestGetRewcommendListData() {
        // The page is captured here so each response can be matched against the page that is
        // current when it arrives.
        final int requestPage = this.page;
        Api.requestRecommendGroupList(this.page, SaveData.getInstance().getId(), new StringCallback() {
            public void onSuccess(String s, Call call, Response response) {
                // A reply for a page that is no longer current is dropped. For example, if page 2
                // is in flight and the user pulls to refresh, page goes back to 1 and the late
                // page-2 reply is ignored instead of being appended to fresh data.
                if (requestPage != GroupListActivity.this.page) {
                    return;
                }
                // The spinner stops on every current successful response, whatever its code.
                GroupListActivity.this.swRefresh.setRefreshing(false);
                JsonRequestGroupList groupListJson = JsonRequestGroupList.getJsonObj(s, JsonRequestGroupList.class);
                // Only a code of 1 is treated as data; any other code takes the failure path.
                if (groupListJson.getCode() == 1) {
                    if (GroupListActivity.this.page == 1) {
                        GroupListActivity.this.recommendGroupList.clear();
                    }

                    GroupListActivity.this.recommendGroupList.addAll(groupListJson.getList());
                    // An empty page ends paging, so the footer shows that there is no more data; a
                    // non-empty page just finishes the current load-more.
                    if (groupListJson.getList().size() == 0) {
                        GroupListActivity.this.recommendGroupListAdapter.loadMoreEnd();
                    } else {
                        GroupListActivity.this.recommendGroupListAdapter.loadMoreComplete();
                    }

                    // Page 1 replaces the adapter's data, and later pages append to it.
                    if (GroupListActivity.this.page == 1) {
                        GroupListActivity.this.recommendGroupListAdapter.setNewData(groupListJson.getList());
                    } else {
                        GroupListActivity.this.recommendGroupListAdapter.addData(groupListJson.getList());
                    }
                } else {
                    GroupListActivity.this.recommendGroupListAdapter.loadMoreFail();
                    // Page 1 is never stepped back, so the counter cannot drop to 0. If page 3
                    // fails, page returns to 2 and the next load-more asks for page 3 again.
                    if (requestPage > 1) {
                        GroupListActivity.this.page--;
                    }
                    GroupListActivity.this.showToastMsg(groupListJson.getMsg());
                }

            }

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (requestPage != GroupListActivity.this.page) {
                    return;
                }
                // Network errors get the same spinner, footer and page rollback handling as a
                // non-success code, but show no server message.
                GroupListActivity.this.swRefresh.setRefreshing(false);
                GroupListActivity.this.recommendGroupListAdapter.loadMoreFail();
                if (requestPage > 1) {
                    GroupListActivity.this.page--;
                }
            }
        });
    }

    /**
     * Runs each time the screen comes to the foreground, including its first display, so the
     * header and list are refetched every time.
     */
    public void onResume() {
        super.onResume();
        this.loadDataSource();
    }

    /**
     * Single entry point for a full reload. The header requests are posted to the UI thread so
     * they run there whatever thread calls this. Page is reset before the request, so the
     * stale-response check discards any replies for older pages.
     */
    public void loadDataSource() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                GroupListActivity.this.headerView.requestGetMyListData();
                GroupListActivity.this.headerView.requestGroupData();
            }
        });
        this.page = 1;
        this.requestGetRewcommendListData();
    }

    /**
     * Sets a centred title from resources, makes the left button close the screen and hides the
     * right-hand button group.
     */
    private void initTitle() {
        this.mTitleBar.setTitle(this.getResources().getString(R.string.group), ITitleBarLayout.POSITION.MIDDLE);
        this.mTitleBar = this.findViewById(R.id.group_list_titlebar);
        this.mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GroupListActivity.this.finish();
            }
        });
        this.mTitleBar.getRightGroup().setVisibility(View.GONE);
    }

    public void finish() {
        super.finish();
    }

    /**
     * Pull-to-refresh restarts from page 1; the spinner is cleared by the recommended-list
     * response handlers.
     */
    public void onRefresh() {
        this.page = 1;
        this.loadDataSource();
    }

    /**
     * Page is raised before the request, so the counter holds the page in flight; the failure
     * handling undoes the increment.
     */
    public void onLoadMoreRequested() {
        ++this.page;
        this.requestGetRewcommendListData();
    }

    /**
     * Only the row's ll_add button starts a join. The group found at this position supplies its
     * uid as the owner id and its groupid for the IM join.
     */
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        if (view.getId() == R.id.ll_add) {
            GroupInfoBean bean = this.recommendGroupList.get(position);
            this.checkIsInGroup(bean.getUid(), bean.getGroupid());
        }

    }

    /**
     * The loading dialog shown here stays up through the whole join flow, and every exit path
     * hides it: a server refusal, a declined prompt, the join result or a network error.
     */
    private void checkIsInGroup(String groupOwnerId, String groupId) {
        this.showLoadingDialog("");
        Api.checkIsInGroup(groupOwnerId, new StringCallback() {
            public void onSuccess(String s, Call call, Response response) {
                JsonIsInGroup jsonObj = JsonIsInGroup.getJsonObj(s, JsonIsInGroup.class);
                if (jsonObj.getCode() == 1) {
                    // Joining costs coins unless already a member, the fee is zero, or the user is female
                    if (jsonObj.getData().getStatus() != 1 && !TextUtils.isEmpty(jsonObj.getData().getCoin()) && !"0".equals(jsonObj.getData().getCoin()) && SaveData.getInstance().getUserInfo().getSex() != 2) {
                        // When the fee prompt applies, the fee from the response is formatted into
                        // the message and the user must confirm before doJoinGroup runs; otherwise
                        // the join goes ahead without asking.
                        String message = String.format(GroupListActivity.this.getString(R.string.pay_coin_join_group), jsonObj.getData().getCoin());
                        GroupListActivity.this.showMsgDialog(GroupListActivity.this.getString(R.string.join_group), message, true, new MsgDialogClick() {
                            public void doYes() {
                                GroupListActivity.this.doJoinGroup(groupOwnerId, groupId);
                            }

                            public void doNo() {
                                GroupListActivity.this.hideLoadingDialog();
                            }
                        });
                    } else {
                        GroupListActivity.this.doJoinGroup(groupOwnerId, groupId);
                    }
                } else {
                    ToastUtils.showShort(jsonObj.getMsg());
                    GroupListActivity.this.hideLoadingDialog();
                }

            }

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                GroupListActivity.this.hideLoadingDialog();
            }
        });
    }

    /**
     * Joining takes two steps: the server join with the owner id must succeed first, then the IM
     * group application with groupId. The list reloads only when both succeed, so the rows reflect
     * the new membership.
     */
    private void doJoinGroup(String groupOwnerId, final String groupId) {
        Api.requestAddGroup(groupOwnerId, new StringCallback() {
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase baseJson = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (baseJson.isOk()) {
                    IMHelper.applyJoinGroup(groupId, "join", new TIMCallBack() {
                        public void onError(int i, String s) {
                            ToastUtils.showShort("join group error .msg:" + s);
                            GroupListActivity.this.hideLoadingDialog();
                        }

                        public void onSuccess() {
                            GroupListActivity.this.loadDataSource();
                            GroupListActivity.this.hideLoadingDialog();
                        }
                    });
                } else {
                    ToastUtils.showShort(baseJson.getMsg());
                    GroupListActivity.this.hideLoadingDialog();
                }

            }

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                GroupListActivity.this.hideLoadingDialog();
            }
        });
    }

    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Checks that the tap came from the recommended-list adapter, then opens the group's info
        // page keyed by the group's uid.
        if (baseQuickAdapter == this.recommendGroupListAdapter) {
            GroupInfoPageActivity.jumpGroupPage(this, this.recommendGroupList.get(position).getUid());
        }

    }

    protected void initPlayerDisplayData() {
    }

    /**
     * Delivered on the main thread; reloads both the header and the recommended list when the
     * event arrives.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onGlobalAllNotifyMessageEvent(EImDeleteByHostMessage event) {
        LogUtils.d("==========================>EImDeleteByHostMessage");
        this.loadDataSource();
    }
}
