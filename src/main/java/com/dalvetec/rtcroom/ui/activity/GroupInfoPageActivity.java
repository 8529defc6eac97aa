/*
 * Group home page opened by the group owner's id, showing group details, a row of member avatars
 * and a join, chat or quit action. initData sends three independent requests (group info, the
 * first page of members and the join status), which may complete in any order. onClick ignores
 * taps until both groupInfo and joinStatus have arrived. Joining goes through the server and then
 * the IM join, while quitting goes through the server and then TIMGroupManager. Both paths rerun
 * initData so the count, avatars and buttons reflect the new membership.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.im.IMHelper;
import com.dalvetec.rtcroom.adapter.GroupPageMemberIconListAdapter;
import com.dalvetec.rtcroom.json.JsonGetGroupInfo;
import com.dalvetec.rtcroom.json.JsonGroupMemberList;
import com.dalvetec.rtcroom.json.JsonIsInGroup;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.inter.MsgDialogClick;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.live.OtherActivity;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 群主页：群资料、成员头像（点开看全部成员），加入 / 进入群聊 / 退出群
 */
public class GroupInfoPageActivity extends BaseActivity {

    /**
     * Every API call here identifies the group by this owner id.
     */
    private String groupOwnerId;
    /**
     * Null until the info request succeeds. Its getId() is the id used for the IM conversation,
     * the IM join and quitGroup.
     */
    private JsonGetGroupInfo.DataBean groupInfo;
    /**
     * Null until checkIsInGroup succeeds. Status 1 means the current user is a member, and
     * getCoin() is the join price as a string.
     */
    private JsonIsInGroup.DataBean joinStatus;
    private List<BaseUserData> members = new ArrayList<>();
    private GroupPageMemberIconListAdapter memberAdapter;
    private TextView btnAction;
    private View btnQuit;

    /**
     * 按群主 id 打开
     */
    public static void jumpGroupPage(Context context, String groupOwnerUid) {
        Intent intent = new Intent(context, GroupInfoPageActivity.class);
        intent.putExtra("GROUP_OWNER_ID", groupOwnerUid);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_info_page;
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
        groupOwnerId = getIntent().getStringExtra("GROUP_OWNER_ID");
        btnAction = findViewById(R.id.btn_group_action);
        btnQuit = findViewById(R.id.btn_group_quit);
        RecyclerView rvMembers = findViewById(R.id.rv_group_members);
        // Members are shown as a single horizontal row of avatars.
        rvMembers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        memberAdapter = new GroupPageMemberIconListAdapter(members);
        rvMembers.setAdapter(memberAdapter);
        setOnclickListener(btnAction, btnQuit, findViewById(R.id.ll_group_members));
    }

    @Override
    protected void initData() {
        Api.getGroupInfo(groupOwnerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetGroupInfo json = JsonGetGroupInfo.getJsonObj(s, JsonGetGroupInfo.class);
                // A failed response, or a missing data block, closes the page after toasting the
                // server message.
                if (!json.isOk() || json.getData() == null) {
                    ToastUtils.showShort(json.getMsg());
                    finish();
                    return;
                }
                groupInfo = json.getData();
                getTopBar().setTitle(groupInfo.getName());
                BGViewUtil.loadUserIcon(groupInfo.getImg(), findViewById(R.id.iv_group_img));
                ((TextView) findViewById(R.id.tv_group_name)).setText(groupInfo.getName());
                ((TextView) findViewById(R.id.tv_group_intro)).setText(groupInfo.getIntroduction());
                ((TextView) findViewById(R.id.tv_group_members)).setText(getString(R.string.group_page_members, groupInfo.getSum()));
            }
        });
        // InviteGroupUserListActivity passes a sex filter and a page number in these two
        // positions. Here the filter is 0 (that screen's default) and the page is 1, so only the
        // first page of avatars is shown; the full list opens from ll_group_members.
        Api.getGroupMembers(0, 1, groupOwnerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGroupMemberList json = JsonGroupMemberList.getJsonObj(s, JsonGroupMemberList.class);
                if (json.isOk() && json.getData() != null) {
                    // Clearing first keeps a refresh after a join or quit from duplicating
                    // avatars.
                    members.clear();
                    members.addAll(json.getData());
                    memberAdapter.notifyDataSetChanged();
                }
            }
        });
        requestJoinStatus();
    }

    @Override
    protected void initSet() {
    }

    /**
     * Sets the action button's label and reveals it. The button is made visible only here, once
     * the membership status is known.
     */
    private void requestJoinStatus() {
        Api.checkIsInGroup(groupOwnerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonIsInGroup json = JsonIsInGroup.getJsonObj(s, JsonIsInGroup.class);
                if (!json.isOk()) {
                    ToastUtils.showShort(json.getMsg());
                    return;
                }
                joinStatus = json.getData();
                // This also decides the quit button's visibility, which requires membership and
                // that the current user's id differs from groupOwnerId.
                boolean in = joinStatus.getStatus() == 1;
                btnAction.setText(in ? R.string.group_chat : R.string.join_group);
                btnAction.setVisibility(View.VISIBLE);
                // 群主不能退自己的群
                btnQuit.setVisibility(in && !SaveData.getInstance().getId().equals(groupOwnerId) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both fields are read by the cases below, so taps are ignored until both requests have
        // succeeded.
        if (groupInfo == null || joinStatus == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_group_members:
                // Opens the full member list, passing both the owner id and the group id.
                OtherActivity.startGroupUserList(this, OtherActivity.Type.GROUP_USER_LIST, groupOwnerId, groupInfo.getId());
                break;
            case R.id.btn_group_action:
                // A member opens the group chat with a ChatInfo of type Group.
                if (joinStatus.getStatus() == 1) {
                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.Group);
                    info.setId(groupInfo.getId());
                    info.setChatName(groupInfo.getName());
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(joinStatus.getCoin()) && !"0".equals(joinStatus.getCoin()) && SaveData.getInstance().getUserInfo().getSex() != 2) {
                    // 男用户加入收费群先确认
                    showMsgDialog(getString(R.string.join_group), String.format(getString(R.string.pay_coin_join_group), joinStatus.getCoin()), true, new MsgDialogClick() {
                        @Override
                        public void doYes() {
                            doJoinGroup();
                        }

                        @Override
                        public void doNo() {
                        }
                    });
                } else {
                    // Joins with no confirmation step.
                    doJoinGroup();
                }
                break;
            case R.id.btn_group_quit:
                // Quitting always asks for confirmation first.
                showMsgDialog(getString(R.string.group_page_quit), getString(R.string.group_page_quit_sure), true, new MsgDialogClick() {
                    @Override
                    public void doYes() {
                        doQuitGroup();
                    }

                    @Override
                    public void doNo() {
                    }
                });
                break;
        }
    }

    /**
     * Registers the join on the server first, then applies to the IM group. Each outcome handled
     * here (server refusal, network error, IM error and IM success) hides the loading dialog.
     */
    private void doJoinGroup() {
        showLoadingDialog("");
        Api.requestAddGroup(groupOwnerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase json = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (!json.isOk()) {
                    hideLoadingDialog();
                    ToastUtils.showShort(json.getMsg());
                    return;
                }
                IMHelper.applyJoinGroup(groupInfo.getId(), "join", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        hideLoadingDialog();
                        ToastUtils.showShort(desc);
                    }

                    @Override
                    public void onSuccess() {
                        hideLoadingDialog();
                        // Rerunning initData refreshes the info, members and join status, which
                        // turns the action button into the chat entry.
                        initData();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Tells the server the user has left, then quits the IM group, ignoring that callback's
     * result. initData runs right away and does not wait for the IM quit to finish.
     */
    private void doQuitGroup() {
        Api.quitPublicGroup(groupOwnerId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase json = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                ToastUtils.showShort(json.getMsg());
                if (json.isOk()) {
                    TIMGroupManager.getInstance().quitGroup(groupInfo.getId(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    initData();
                }
            }
        });
    }
}
