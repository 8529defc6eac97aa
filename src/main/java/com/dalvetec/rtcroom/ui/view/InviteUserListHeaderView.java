/*
 * Builds a header view for an invite list. It inflates its layout, binds the child views, and at
 * once sends two independent server requests. One request fills a vertical user list through an
 * adapter that shares this view's list. The other, only if valid group data comes back, shows the
 * group block and sets its button to open the group invite screen. Tapping an item's ll_add child
 * hands that user to the supplied invite callback.
 */
package com.dalvetec.rtcroom.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.adapter.InviteUserListAdapter;
import com.dalvetec.rtcroom.inter.InviteFriendsCallback;
import com.dalvetec.rtcroom.json.JsonFriendsList;
import com.dalvetec.rtcroom.json.JsonGetGroupInfo;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.rtcroom.ui.activity.InviteGroupUserListActivity;
import com.dalvetec.rtcroom.ui.activity.InviteUserListActivity;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InviteUserListHeaderView extends FrameLayout implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_online_user_list)
    RecyclerView rvOnlineUserList;
    @BindView(R.id.im_group_img)
    CircleImageView imGroupImg;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_enter_group)
    TextView tvEnterGroup;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    /**
     * This is the same instance given to the adapter in init, so server replies refill it in
     * place.
     */
    private List<BaseUserData> friendsList = new ArrayList<>();
    private InviteUserListAdapter friendsListAdapter;
    private Activity mActivity;
    /**
     * Stays null until a group reply passes the checks in requestGroupInfo.
     */
    private JsonGetGroupInfo.DataBean groupInfo;
    private int sex;
    /**
     * May be null, in which case invite taps do nothing.
     */
    private InviteFriendsCallback callback;
    private int pos;

    /**
     * With this constructor mActivity and callback stay null and sex and pos are 0, yet the layout
     * is still inflated and both requests are sent.
     */
    public InviteUserListHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public InviteUserListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteUserListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InviteUserListHeaderView(@NonNull Activity activity, int sex, int pos, InviteFriendsCallback friendsCallback) {
        super(activity);
        this.mActivity = activity;
        this.sex = sex;
        this.callback = friendsCallback;
        this.pos = pos;
        init();
    }

    private void init() {

        // The view is inflated without a parent, so the XML root's layout params are dropped. The
        // next line supplies full width and content height instead.
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.view_invite_user_list_head, null, false);
        addView(rootview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this, rootview);
        rvOnlineUserList.setLayoutManager(new LinearLayoutManager(getContext()));
        friendsListAdapter = new InviteUserListAdapter(friendsList);
        rvOnlineUserList.setAdapter(friendsListAdapter);
        friendsListAdapter.setOnItemClickListener(this);
        friendsListAdapter.setOnItemChildClickListener(this);
        // The requests start only after the adapter is attached, so replies can refresh it. The
        // two run independently and may finish in either order.
        requestGroupInfo();
        requestOnlineUser();
    }

    private void requestOnlineUser() {
        Api.requestFriendsList(sex, 0, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonFriendsList jsonObj = JsonFriendsList.getJsonObj(s, JsonFriendsList.class);
                // A code of 1 counts as success. Any other code leaves the current list untouched
                // and shows the server message as a short toast.
                if (jsonObj.getCode() == 1) {
                    // Clearing before addAll means a repeated reply replaces the rows instead of
                    // appending to them.
                    friendsList.clear();
                    friendsList.addAll(jsonObj.getList());
                    friendsListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(jsonObj.getMsg());
                }
            }
        });
    }


    private void requestGroupInfo() {

        Api.getGroupInfo(SaveData.getInstance().getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetGroupInfo jsonGetGroupInfo = JsonGetGroupInfo.getJsonObj(s, JsonGetGroupInfo.class);
                // The reply is rejected when it is not ok, has no data, or has a null or empty id.
                // The group block's visibility and button are then left as they were.
                if (!jsonGetGroupInfo.isOk() || jsonGetGroupInfo.getData() == null || TextUtils.isEmpty(jsonGetGroupInfo.getData().getId())) {
                    LogUtils.d("获取消息失败" + jsonGetGroupInfo.getMsg());
                    return;
                }

                ll_group.setVisibility(VISIBLE);
                groupInfo = jsonGetGroupInfo.getData();
                BGViewUtil.loadUserIcon(groupInfo.getImg(), imGroupImg);
                tvGroupName.setText(groupInfo.getName());

                // This listener is attached only after a valid reply, so until then the button has
                // no handler from this class.
                tvEnterGroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reuses the same sex and pos and passes
                        // InviteUserListActivity.REQUEST_GROUP.
                        InviteGroupUserListActivity.start(mActivity,sex,pos,InviteUserListActivity.REQUEST_GROUP);
                    }
                });

            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the ll_add child reacts. The position indexes friendsList, the list the adapter was
        // built from.
        if (view.getId() == R.id.ll_add) {
            if (callback != null) {
                callback.onInvite(friendsList.get(position));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Whole-row taps only log the position.
        LogUtils.d("pos" + position);
    }
}
