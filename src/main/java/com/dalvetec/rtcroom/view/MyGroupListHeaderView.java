/*
 * Builds the header shown above a group list, with three parts: a list of the user's groups, a
 * card for the group the user created, and an entry for creating a new group. The single-argument
 * constructor inflates and binds the layout. After that, a MyGroupItemClick callback can be set,
 * and requestGetMyListData and requestGroupData fill the two sections from server responses. Both
 * requests update the views bound in init directly from their success callbacks. Clicks on the
 * created-group card and on the add entry go to onViewClicked. It either opens the group page or
 * checks the user's matchmaker id, then shows a dialog pointing to the application page or opens
 * group creation.
 */
package com.dalvetec.rtcroom.view;

import android.app.Activity;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.adapter.GroupListAdapter;
import com.dalvetec.rtcroom.json.JsonGetGroupInfo;
import com.dalvetec.rtcroom.json.JsonRequestGroupList;
import com.dalvetec.rtcroom.model.GroupInfoBean;
import com.dalvetec.rtcroom.ui.activity.CreateImGroupActivity;
import com.dalvetec.rtcroom.ui.activity.GroupInfoPageActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 群组列表顶部布局
 *
 */

public class MyGroupListHeaderView extends FrameLayout {
    /**
     * These fields are filled by ButterKnife.bind through MyGroupListHeaderView_ViewBinding, which
     * assigns them directly, so they must not be private.
     */
    @BindView(R.id.my_contact_member_list)
    RecyclerView myContactMemberList;
    @BindView(R.id.tv_my_group)
    TextView tv_my_group;


    @BindView(R.id.my_group_avatar)
    CircleImageView myGroupAvatar;
    @BindView(R.id.my_group_name)
    TextView myGroupName;
    @BindView(R.id.my_group_people)
    TextView myGroupPeople;
    @BindView(R.id.my_group_info)
    TextView myGroupInfo;
    @BindView(R.id.ll_my_create_group_info)
    LinearLayout llMyCreateGroupInfo;
    @BindView(R.id.ll_no_public_group)
    LinearLayout llNoPublicGroup;


    /**
     * This backing list is shared with myGroupListAdapter. It is cleared and refilled in place, so
     * the adapter keeps the same reference.
     */
    private List<GroupInfoBean> myGroupList = new ArrayList<>();
    //我的群列表适配器
    private GroupListAdapter myGroupListAdapter;
    /**
     * Used as the owner of the ConfirmDialog shown in onViewClicked.
     */
    private Activity mActivity;

    public MyGroupListHeaderView(@NonNull Activity context) {
        super(context);
        this.mActivity = context;
        init();
    }

    public MyGroupListHeaderView(@NonNull Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context;
    }

    public MyGroupListHeaderView(@NonNull Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = context;
    }

    private void init() {
        // Binding runs on this inflated view, so every @BindView and @OnClick ID must exist in
        // header_group_list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_group_list, null, false);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        //注册Butterknife
        ButterKnife.bind(this, view);

        myContactMemberList.setLayoutManager(new LinearLayoutManager(getContext()));

        myGroupListAdapter = new GroupListAdapter(myGroupList, true);
        myContactMemberList.setAdapter(myGroupListAdapter);

        myGroupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored until setCallback is called. The position indexes straight
                // into myGroupList, the list the adapter was built with.
                if (callback != null) {
                    GroupInfoBean groupInfoBean = myGroupList.get(position);
                    callback.click(groupInfoBean);
                }
            }
        });
    }


    private MyGroupItemClick callback;

    public interface MyGroupItemClick {
        void click(GroupInfoBean groupInfoBean);
    }

    public void setCallback(MyGroupItemClick callback) {
        this.callback = callback;
    }


    /**
     * 获取我的群列表
     */
    public void requestGetMyListData() {
        Api.requestMyGroupList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGroupList bean = JsonRequestGroupList.getJsonObj(s, JsonRequestGroupList.class);
                // Only code 1 counts as success. Any other code shows the server message as a
                // toast and leaves the current list untouched.
                if (bean.getCode() == 1) {
                    //获取列表
                    myGroupList.clear();
                    myGroupList.addAll(bean.getList());
                    // The "my group" title shows only when at least one group came back; an empty
                    // list hides it.
                    if (myGroupList.size() > 0) {
                        tv_my_group.setVisibility(View.VISIBLE);
                    } else {
                        tv_my_group.setVisibility(View.GONE);
                    }
                    // A full refresh is used because the whole list was replaced.
                    myGroupListAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(bean.getMsg());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });


    }

    /**
     * 获取我创建的群的数据
     */
    public void requestGroupData() {
        // The current user's id is sent as the key for the group that user created.
        Api.getGroupInfo(SaveData.getInstance().getId(),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonGetGroupInfo bean = JsonGetGroupInfo.getJsonObj(s, JsonGetGroupInfo.class);
                        // The created-group card shows only when the response is ok, has data and
                        // that data has a non-empty id. Any other case shows the no-group
                        // placeholder and logs the message.
                        if (bean.isOk() && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                            llMyCreateGroupInfo.setVisibility(View.VISIBLE);
                            llNoPublicGroup.setVisibility(View.GONE);
                            BGViewUtil.loadUserIcon(bean.getData().getImg(), myGroupAvatar);
                            myGroupName.setText(bean.getData().getName());
                            // Member count text is the number followed by the people suffix
                            // string, for example 12 plus that suffix.
                            myGroupPeople.setText(bean.getData().getSum() + CuckooApplication.getInstances().getString(R.string.people));
                            myGroupInfo.setText(bean.getData().getIntroduction());
                        } else {
                            llMyCreateGroupInfo.setVisibility(View.GONE);
                            llNoPublicGroup.setVisibility(View.VISIBLE);
                            LogUtils.d("获取消息失败" + bean.getMsg());

                        }
                    }
                });
    }

    /**
     * ButterKnife wires both IDs to this method through the binding class, whose listeners ignore
     * rapid repeat clicks.
     */
    @OnClick({R.id.ll_my_create_group_info, R.id.ll_add_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_create_group_info:
                // Opens the group page keyed by the current user's id, the same key
                // requestGroupData sends.
                GroupInfoPageActivity.jumpGroupPage(getContext(), SaveData.getInstance().getId());
                break;
            case R.id.ll_add_group:
                // A matchmaker id of 0 shows a dialog saying only matchmakers can create groups.
                // Its right button opens the application page URL from the cached config data, and
                // its left button just dismisses it. Any non-zero id goes straight to group
                // creation.
                if(SaveData.getInstance().getUserInfo().getMatchmaker_yuelao_id() == 0) {
                    new ConfirmDialog(mActivity).setCancelable(true)
                            .setContent("只有红娘/月老才能创建群组哦")
                            .setLeftButton("取消").setRightButton("申请红娘/月老")
                            .setRightButtonTextColor(getResources().getColor(R.color.orange))
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickRight() {
                                    WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getApplyFor_url());
                                }

                                @Override
                                public void onClickLeft() {
                                }
                            }).show();
                } else {
                    CreateImGroupActivity.start(getContext());
                }
                break;
        }
    }

}
