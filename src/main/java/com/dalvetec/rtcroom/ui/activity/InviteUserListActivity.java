/*
 * Shows a paged, pull-to-refresh list of users fetched by sex and returns the one picked to the
 * caller as an activity result. start() passes sex and location as extras. initView reads them,
 * builds the header and adapter over the shared bodyDatas list, and makes the first request.
 * Refresh resets page to 1 and load-more advances it. requestGetData's callbacks then replace or
 * append rows, and roll page back when a later page fails. A pick from the header callback, a
 * row's add button or a REQUEST_GROUP child result each finishes with an "invite_user" extra.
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

import butterknife.BindView;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.adapter.InviteUserListAdapter;
import com.dalvetec.rtcroom.inter.InviteFriendsCallback;
import com.dalvetec.rtcroom.json.JsonFriendsList;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.rtcroom.ui.view.InviteUserListHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InviteUserListActivity extends BaseActivity implements InviteFriendsCallback, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
  @BindView(R.id.rv_home_user_list)
  RecyclerView rvHomeUserList;
  @BindView(R.id.swip)
  SwipeRefreshLayout swip;
  @BindView(R.id.bg)
  LinearLayout bg;
  /**
   * Request codes a caller may pass to start(); within this class only REQUEST_GROUP is checked,
   * in onActivityResult.
   */
  public static final int REQUEST_MALE = 201;
  public static final int REQUEST_FEMALE = 202;
  public static final int REQUEST_NO_FILTER = 203;
  public static final int REQUEST_GROUP = 204;
  /**
   * One-based page index shared by refresh, load-more and the request callbacks; it is moved
   * before a request and moved back if a later page fails.
   */
  private int page = 1;
  private InviteUserListHeaderView headView;
  /**
   * Backing list handed to the adapter; it is changed in place and followed by
   * notifyDataSetChanged, so the adapter keeps seeing the same instance.
   */
  private List<BaseUserData> bodyDatas = new ArrayList<>();
  private InviteUserListAdapter inviteUserListAdapter;
  private int sex;
  /**
   * Copied onto each returned user through setLocation; initView resets it from the extra, falling
   * back to 2.
   */
  private int location = 2;

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_invite_user_list;
  }

  @Override
  protected boolean hasTopBar() {
    return true;
  }

  @Override
  protected Context getNowContext() {
    return this;
  }

  public static void start(Activity context, int sex, int location, int requestCode) {
    Intent intent = new Intent(context, InviteUserListActivity.class);
    intent.putExtra("sex", sex);
    intent.putExtra("location", location);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void initView() {
    sex = getIntent().getIntExtra("sex", 0);
    location = getIntent().getIntExtra("location", 2);
    headView = new InviteUserListHeaderView(this, sex, location, this);
    swip.setOnRefreshListener(this);
    getTopBar().setTitle(getString(R.string.send_invite));
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvHomeUserList.setHasFixedSize(true);
    rvHomeUserList.setLayoutManager(layoutManager);
    // Only true on a repeated initView; the old adapter's header and footer are cleared before a
    // fresh adapter replaces it.
    if (inviteUserListAdapter != null) {
      inviteUserListAdapter.removeAllHeaderView();
      inviteUserListAdapter.removeAllFooterView();
    }
    inviteUserListAdapter = new InviteUserListAdapter(bodyDatas);
    inviteUserListAdapter.addHeaderView(headView);
    inviteUserListAdapter.setOnItemClickListener(this);
    inviteUserListAdapter.setOnItemChildClickListener(this);
    inviteUserListAdapter.setOnLoadMoreListener(this, rvHomeUserList);
    // Shown whenever bodyDatas is empty, e.g. before the first response arrives.
    inviteUserListAdapter.setEmptyView(R.layout.layout_empty);
    inviteUserListAdapter.notifyDataSetChanged();
    rvHomeUserList.setAdapter(inviteUserListAdapter);
    requestGetData();
  }

  @Override
  public void onRefresh() {
    // With page back at 1, a successful response clears the old rows before adding the new ones.
    page = 1;
    requestGetData();
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initSet() {

  }

  @Override
  protected void initPlayerDisplayData() {

  }

  private void requestGetData() {
    // Both callbacks hide this dialog again, whatever the outcome.
    showLoadingDialog("");
    Api.getHomeUserListData(sex, page, new StringCallback() {
      @Override
      public void onSuccess(String t, Call call, Response response) {
        swip.setRefreshing(false);
        JsonFriendsList jsonObj = JsonFriendsList.getJsonObj(t, JsonFriendsList.class);
        // Only code 1 counts as success; a failed first page leaves the current rows untouched.
        if (jsonObj.getCode() == 1) {
          if (page == 1) {
            bodyDatas.clear();
          }
          bodyDatas.addAll(jsonObj.getList());
          inviteUserListAdapter.notifyDataSetChanged();
          // A page ends paging when it is empty or its size is not a multiple of 20: 20 rows keep
          // load-more on, while 13 or 0 rows end it.
          if (jsonObj.getList().size() == 0 || jsonObj.getList().size() % 20 > 0) {
            inviteUserListAdapter.loadMoreEnd();
          } else {
            inviteUserListAdapter.loadMoreComplete();
          }
        } else if (page > 1) {
          // Undo the step taken in onLoadMoreRequested so the next load-more asks for the same
          // page again.
          page -= 1;
          inviteUserListAdapter.loadMoreFail();
        }
        hideLoadingDialog();
      }

      @Override
      public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        swip.setRefreshing(false);
        if (page > 1) {
          page -= 1;
          inviteUserListAdapter.loadMoreFail();
        }
        hideLoadingDialog();
      }
    });
  }

  @Override
  public void onInvite(BaseUserData userData) {
    Intent intent = new Intent();
    // The chosen user carries this screen's location back to the caller.
    userData.setLocation(location);
    intent.putExtra("invite_user", userData);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onLoadMoreRequested() {
    // The page is advanced before the request; both failure paths step it back.
    page += 1;
    requestGetData();
  }


  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.ll_add:
        Intent intent = new Intent();
        // position is used directly as an index into bodyDatas.
        BaseUserData item = bodyDatas.get(position);
        item.setLocation(location);
        intent.putExtra("invite_user", item);
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == REQUEST_GROUP) {
      Intent intent = new Intent();
      // A user chosen on the group screen is forwarded unchanged; location is not set on this
      // path.
      intent.putExtra("invite_user", (BaseUserData) data.getParcelableExtra("invite_user"));
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
