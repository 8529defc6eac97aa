/*
 * Shows the members of one group as a vertical list. Tapping a row opens that member's profile,
 * and the delete control opens DeleteGroupUserActivity for that member. A caller configures the
 * fragment through setGroupOwner, whose values feed the adapter and the member request. fetchData
 * resets to page 1 and requests the list. Each response is passed to the base class through
 * onLoadDataResult or onLoadDataError.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.adapter.GroupMemberListAdapter;
import com.dalvetec.rtcroom.json.JsonGroupMemberList;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.rtcroom.ui.activity.DeleteGroupUserActivity;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 群成员列表
 */
public class GroupUserListFragment extends BaseListFragment<BaseUserData> {
    private GroupMemberListAdapter adapter;
    private List<BaseUserData> groupMemberList = new ArrayList<>();
    /**
     * Read only when getBaseQuickAdapter builds the adapter, so setGroupOwner has to run before
     * that or the adapter keeps the default false.
     */
    private boolean isOwner; //true 为群主显示踢出按钮  false 普通成员 不显示
    private String mGroupOwnerId; //群主id
    private String groupId;

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {

        // Also stores the new adapter in the local field, alongside the base class's own
        // reference.
        return adapter = new GroupMemberListAdapter(dataList,isOwner);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initDate(View rootView) {

    }

    @Override
    protected void initDisplayData(View view) {
    }

    @Override
    protected void initSet(View rootView) {
        baseQuickAdapter.notifyDataSetChanged();


    }

    @Override
    public void fetchData() {
        page = 1;
        requestGetData(false);
    }
    /**
     * Returns this so the call can be chained when the fragment is created; until it runs, the ids
     * are null and isOwner is false.
     */
    public BaseListFragment setGroupOwner(String groupOwnerId, boolean isOwner,String groupId){
         this.mGroupOwnerId=groupOwnerId;
        this.isOwner = isOwner;
        this.groupId=groupId;
        return this;
    }

    @Override
    protected void requestGetData(boolean requestMore) {
        // Sends the stored owner id with the current page number; the first argument is fixed at
        // 0.
        Api.getGroupMembers(0, page, mGroupOwnerId, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGroupMemberList memberList = JsonGroupMemberList.getJsonObj(s, JsonGroupMemberList.class);
                // Code 1 delivers the page; any other code ends the load as an error and shows the
                // server's message.
                if (memberList.getCode() == 1) {
                    onLoadDataResult(memberList.getData());
                } else {
                    onLoadDataError();
                    showToastMsg(getContext(), memberList.getMsg());
                }
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the profile of the tapped member, passing the numeric id as a string.
        Common.jumpUserPage(getContext(), String.valueOf(dataList.get(position).getId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete control starts the removal screen; other child clicks are ignored.
        if (view.getId() == R.id.ll_delete) {

            BaseUserData userData = dataList.get(position);
            Intent intent = new Intent(getContext(), DeleteGroupUserActivity.class);
            // Id, avatar and nickname of the tapped member travel as extras under these string
            // keys, together with the group id from setGroupOwner.
            intent.putExtra("DELETE_USER_ID", userData.getId());
            intent.putExtra("DELETE_USER_IMG", userData.getAvatar());
            intent.putExtra("DELETE_USER_NAME", userData.getUser_nickname());
            intent.putExtra("GROUP_ID",groupId);
            getContext().startActivity(intent);

        }
    }

    @Override
    public String getTitle() {
        return "群成员";
    }

}
