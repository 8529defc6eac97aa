/*
 * Shows a user's profile details, public groups and received gifts as one titled page. initView
 * sets up a vertical list for groups and a four-column grid for gifts, each adapter backed by a
 * list field held here. fetchData then requests the user record for the id given through setId,
 * and the response refills both lists, resizes the gift grid and fills the text rows through
 * setViewData. Tapping a group opens its page, and the buy-guardian row opens a web page with the
 * guard URL and the user id. setId has to run before fetchData, and initView before the response
 * arrives, because the callback uses both adapters.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.adapter.GiftAdapter;
import com.dalvetec.rtcroom.adapter.GroupListAdapter;
import com.dalvetec.rtcroom.json.JsonGetUserInfo;
import com.dalvetec.rtcroom.model.GroupInfoBean;
import com.dalvetec.rtcroom.model.UserGiftData;
import com.dalvetec.rtcroom.ui.activity.GroupInfoPageActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.modle.ConfigModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserHomeInfoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tv_user_height)
    TextView tv_user_height;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_house)
    TextView tvHouse;

    @BindView(R.id.tv_friend_request)
    TextView tvFriendRequest;
    @BindView(R.id.ll_friend_request)
    LinearLayout llFriendRequest;

    @BindView(R.id.tv_buy_guardian)
    TextView tvBuyGuardian;
    @BindView(R.id.rv_guardian)
    RecyclerView rvGuardian;
    @BindView(R.id.ll_guardian)
    LinearLayout llGuardian;

    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    @BindView(R.id.tv_no_gift)
    TextView tv_no_gift;

    /**
     * Data from the latest response; it is stored before isOk is checked, so it is set even when
     * the response is not ok.
     */
    private JsonGetUserInfo.DataBean userInfo;
    private String name;
    private GiftAdapter giftAdapter;
    private GroupListAdapter myGroupListAdapter;
    /**
     * The same list instance is handed to GroupListAdapter, so the callback clears and refills it
     * in place instead of replacing it, and the adapter keeps seeing the current items.
     */
    private List<GroupInfoBean> myGroupList = new ArrayList<>();
    /**
     * Set only by setId; it is sent with the user request and passed on to the buy-guardian web
     * page.
     */
    private String userId;
    /**
     * Shared with GiftAdapter in the same way as myGroupList; onItemClick indexes nothing here,
     * since only the group adapter gets a listener.
     */
    private List<UserGiftData> giftData = new ArrayList<>();


    @Override
    protected void initSet(View parentView) {

    }

    @Override
    protected void initDate(View parentView) {

    }

    @Override
    protected void initDisplayData(View parentView) {

    }

    @Override
    protected void initView(View view) {
        //我的工会
        LinearLayoutManager groupLayoutManager = new LinearLayoutManager(getContext());
        rvGroup.setHasFixedSize(true);
        rvGroup.setLayoutManager(groupLayoutManager);
        myGroupListAdapter = new GroupListAdapter(myGroupList, true);
        // Registering this fragment routes taps to onItemClick, which tells the adapters apart by
        // identity.
        myGroupListAdapter.setOnItemClickListener(this);
        rvGroup.setAdapter(myGroupListAdapter);

        //我的守护
        GridLayoutManager giftLayoutManager = new GridLayoutManager(getContext(), 4);
        rvGuardian.setHasFixedSize(true);
        rvGuardian.setLayoutManager(giftLayoutManager);
        // Four columns per row; the callback sizes the grid's height on the same count of four.
        giftAdapter = new GiftAdapter(giftData);
        giftAdapter.notifyDataSetChanged();
        rvGuardian.setAdapter(giftAdapter);

    }

    @Override
    protected int getRes() {
        return R.layout.fragment_user_home_info;
    }


    @OnClick(R.id.ll_buy_guardian)
    @Override
    public void onClick(View v) {
        // Calls the base handler first, then handles only the buy-guardian row bound through the
        // annotation.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_buy_guardian:
                //购买守护
                String guardUrl = ConfigModel.getInitData()
                        .getApp_h5().getGuard_url();
                // The page opens with an empty title, the guard URL from the app's init config and
                // the viewed user's id.
                WebViewActivity.openH5Activity(getContext(), true, "", guardUrl,userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void fetchData() {
        requestGetData(false);
    }

    @Override
    protected void requestGetData(boolean pullToRefresh) {
        // The request is asynchronous and only onSuccess is overridden, so every view update
        // happens in that callback.
        Api.getUserInformation(userId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetUserInfo jsonGetUserInfo = JsonGetUserInfo.getJsonObj(s, JsonGetUserInfo.class);
                userInfo = jsonGetUserInfo.getData();
                // Views, lists and grid size change only when the response reports ok.
                if (jsonGetUserInfo.isOk()) {
                    setViewData(userInfo);

                    myGroupList.clear();
                    myGroupList.addAll(jsonGetUserInfo.getData().getPublic_group());
                    myGroupListAdapter.notifyDataSetChanged();

                    giftData.clear();
                    giftData.addAll(jsonGetUserInfo.getData().getGift_list());
                    // Integer division plus one row: 5 gifts give 5/4+1 = 2 rows, so the grid is 2
                    // × 90dp tall in pixels; an empty list still gives 1 row.
                    int rows=giftData.size()/4+1;
                    int height=SDViewUtil.dp2px(90.0F)*rows;
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            height);
                    // The grid gets a fixed height with full width, replacing its previous layout
                    // params.
                    rvGuardian.setLayoutParams(linearParams);
                    giftAdapter.notifyDataSetChanged();
                    //是否显示无礼物界面
                    if(giftData.isEmpty()){
                        rvGuardian.setVisibility(View.GONE);
                        tv_no_gift.setVisibility(View.VISIBLE);
                    }else {
                        rvGuardian.setVisibility(View.VISIBLE);
                        tv_no_gift.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    /**
     * Always makes the view visible and shows prefix followed by content, so empty content leaves
     * just the label.
     */
    private void setTvEmptyHidden(TextView textView, String prefix, String content) {
        textView.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(content);
        textView.setText(sb.toString());
    }
    private void setViewData(JsonGetUserInfo.DataBean data) {

        // A height of "170" shows as "身高: 170cm"; an empty height shows only the label, without
        // the unit.
        setTvEmptyHidden(tv_user_height, "身高: ", TextUtils.isEmpty(data.getUser().getHeight())?"":data.getUser().getHeight()+"cm");
        setTvEmptyHidden(tvEducation, "学历: ", data.getUser().getDiploma());
        setTvEmptyHidden(tvIncome, "月收入: ", data.getUser().getMonthly_income());
        setTvEmptyHidden(tvProfession, "职业: ", data.getUser().getProfessional());
        setTvEmptyHidden(tvHouse, "婚姻状况: ", data.getUser().getMarriage());
        // The friend-request block is hidden entirely when the text is empty, unlike the rows
        // above, which stay visible.
        if(TextUtils.isEmpty(data.getUser().getPersonals())){
            llFriendRequest.setVisibility(View.GONE);
        }else{
            llFriendRequest.setVisibility(View.VISIBLE);
            tvFriendRequest.setText(data.getUser().getPersonals());
        }

    }

    /**
     * Returns this so the caller can create, configure and pass on the fragment in one expression.
     */
    public BaseFragment setId(String user_id, String name) {
        this.userId = user_id;
        this.name = name;
        return this;
    }

    @Override
    public String getTitle() {
        return "信息";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only group items react; position indexes myGroupList, which backs that adapter.
        if (adapter == myGroupListAdapter) { //查看我的工会
            GroupInfoBean dataBean = myGroupList.get(position);
            GroupInfoPageActivity.jumpGroupPage(getActivity(), dataBean.getUid());
        }
    }
}
