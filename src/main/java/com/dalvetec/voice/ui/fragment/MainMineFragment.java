/*
 * Shows the signed-in user's "mine" screen. It has a header with avatar, name, id, level, coin and
 * wallet figures, and four QMUI grouped lists that lead to dynamics, invitations, authentication,
 * teacher binding, VIP, settings and a contact line. initView first fills the header from the
 * cached UserModel in SaveData and builds the list items. requestUserData runs from fetchData,
 * onResume and pull-to-refresh; it fetches the home-page info, copies it into the cached user,
 * saves it, and calls refreshUserData to redraw the screen. The list item fields and
 * userCenterData are shared between the build step and the redraw step, and every click ends in
 * onClick.
 */
package com.dalvetec.voice.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.ui.activity.BindTeacherActivity;
import com.dalvetec.rtcroom.ui.activity.CuckooAccountLinkActivity;
import com.dalvetec.rtcroom.ui.activity.DynamicListActivity;
import com.dalvetec.rtcroom.ui.activity.FriendRequirementActivity;
import com.dalvetec.rtcroom.ui.activity.SettingActivityNew;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.ClipboardUtils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.json.JsonRequestTarget;
import com.dalvetec.voice.json.jsonmodle.TargetUserData;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.Common;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends BaseFragment, which supplies the lifecycle hooks overridden below; uId and uToken used
 * in the request are not declared here, so they are inherited members.
 */
public class MainMineFragment extends BaseFragment {
    @BindView(R.id.ming_icon)
    ImageView icon;
    @BindView(R.id.ming_name)
    TextView ming_name;
    @BindView(R.id.ming_id)
    TextView ming_id;
    @BindView(R.id.ming_level)
    TextView ming_level;
    @BindView(R.id.user_default_view)
    UserDefaultInfoView user_default_view;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.groupListView1)
    QMUIGroupListView groupListView1;
    @BindView(R.id.groupListView2)
    QMUIGroupListView groupListView2;
    @BindView(R.id.groupListView3)
    QMUIGroupListView groupListView3;
    @BindView(R.id.groupListView4)
    QMUIGroupListView groupListView4;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.iv_vip_mark)
    ImageView iv_vip_mark;
    @BindView(R.id.iv_yuelao_img)
    ImageView iv_yuelao_img;
    @BindView(R.id.tv_info_status)
    TextView tv_info_status;
    @BindView(R.id.tv_personals)
    TextView tv_personals;


    /**
     * The list items are kept as fields so refreshUserData can change their detail labels after
     * each fetch. They are only assigned in initView, so refreshUserData depends on initView
     * having run first.
     */
    private QMUICommonListItemView itemMyDynamicView;
    private QMUICommonListItemView itemInviteView;
    private QMUICommonListItemView itemAuthView;
    private QMUICommonListItemView itemBindTeacherView;
    private QMUICommonListItemView itemVipView;
    private QMUICommonListItemView itemSettingView;
    private QMUICommonListItemView itemContactView;
    /**
     * Holds the data from the last response with code 1. It stays null until such a response
     * arrives, and refreshUserData is only called right after it is set.
     */
    private TargetUserData userCenterData;

    @Override
    protected int getRes() {
        return R.layout.main_mine_fragment;
    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    protected void initView(View view) {
        //透明处理
        BGViewUtil.initTransPF(bg);
        // The header is drawn from the cached user first, so the screen shows values before the
        // network request returns.
        UserModel userInfo = SaveData.getInstance().getUserInfo();
        BGViewUtil.loadUserIcon(userInfo.getAvatar(), icon);
        ming_name.setText(userInfo.getUser_nickname());
        // The displayed id is the luck number when one exists: luck 0 shows the plain user id,
        // while luck 8888 shows "8888". The copy action in onClick copies whichever of the two is
        // shown.
        ming_id.setText(userInfo.getLuck() == 0 ? userInfo.getId() : String.valueOf(userInfo.getLuck()));
        BGViewUtil.setLevelView(getContext(), ming_level, userInfo.getLevel());
        // Pull-to-refresh reuses requestUserData, and both of its callbacks call
        // setRefreshing(false), so the spinner stops whether the call succeeds or fails.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUserData();
            }
        });

        // setId gives each item the id that onClick switches on, and passing this to addItemView
        // makes the fragment the item's click listener. Without the setId call a tap would match
        // no case.
        itemMyDynamicView = groupListView1.createItemView(getResources().getDrawable(R.mipmap.me_icon_my_dynamic), getString(R.string.my_dynamic), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemMyDynamicView.setId(R.id.item_my_dynamic);
        itemMyDynamicView.getDetailTextView().setTextColor(getResources().getColor(R.color.color_999999));
        itemInviteView = groupListView1.createItemView(getResources().getDrawable(R.mipmap.me_icon_invite), getString(R.string.invite_friends), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemInviteView.setId(R.id.item_invite_friends);

        QMUIGroupListView.newSection(getContext())
                .addItemView(itemMyDynamicView, this)
                .addItemView(itemInviteView, this)
                .addTo(groupListView1);
        // The detail text starts as the need_perfect string until refreshUserData replaces it with
        // 未完成 or 已完成, depending on all_auth.
        itemAuthView = groupListView2.createItemView(getResources().getDrawable(R.mipmap.me_icon_auth), "认证中心", getString(R.string.need_perfect), QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemAuthView.setId(R.id.item_auth);
        itemAuthView.getDetailTextView().setTextColor(getResources().getColor(R.color.red));

        QMUIGroupListView.newSection(getContext())
                .addItemView(itemAuthView, this)
                .addTo(groupListView2);
        itemBindTeacherView = groupListView3.createItemView(getResources().getDrawable(R.mipmap.me_icon_bind_teacher), "绑定师傅", "未绑定", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemBindTeacherView.setId(R.id.item_bind_teacher);
        itemBindTeacherView.getDetailTextView().setTextColor(getResources().getColor(R.color.red));
        QMUIGroupListView.newSection(getContext())
                .addItemView(itemBindTeacherView, this)
                .addTo(groupListView3);
        // With no yuelao id (0), the teacher group is hidden for sex 1 and shown for any other
        // sex, and the center entry is hidden. Any non-zero id shows both. The same rule is
        // repeated in refreshUserData, so the two copies must change together.
        if (SaveData.getInstance().getUserInfo().getMatchmaker_yuelao_id() == 0) {
            if (SaveData.getInstance().getUserInfo().getSex() == 1) {
                groupListView3.setVisibility(View.GONE);
            } else {
                groupListView3.setVisibility(View.VISIBLE);
            }
            ll_center.setVisibility(View.GONE);
        }else {
            groupListView3.setVisibility(View.VISIBLE);
            ll_center.setVisibility(View.VISIBLE);
        }

        itemVipView = groupListView4.createItemView(getResources().getDrawable(R.mipmap.me_icon_v), "VIP中心", "未开通", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemVipView.setId(R.id.item_vip);
        itemVipView.getDetailTextView().setTextColor(getResources().getColor(R.color.red));
        itemSettingView = groupListView4.createItemView(getResources().getDrawable(R.mipmap.me_icon_sett), getString(R.string.setting), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemSettingView.setId(R.id.item_setting);
        // The contact item is added with a null listener and no accessory, so it only displays the
        // configured contact text; its id has no case in onClick.
        itemContactView = groupListView4.createItemView(getResources().getDrawable(R.mipmap.me_icon_contact), "客服联系方式", ConfigModel.getInitData().getMember_contact_information(), QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemContactView.setId(R.id.item_customer_service);

        QMUIGroupListView.newSection(getContext())
                .addItemView(itemVipView, this)
                .addItemView(itemSettingView, this)
                .addItemView(itemContactView, null).addTo(groupListView4);

    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initSet(View view) {

    }


    /**
     * Fetches fresh user data whenever BaseFragment asks this fragment to load.
     */
    @Override
    public void fetchData() {
        requestUserData();
    }

    @OnClick({R.id.ll_mine_coin, R.id.ll_head_go_right, R.id.ll_mine_user_profile,
            R.id.tv_copy_id, R.id.ll_mine_income, R.id.ll_mine_requirement, R.id.ll_center})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_center:
                // Every H5 target comes from ConfigModel.getInitData().getApp_h5(), so these pages
                // open whatever URLs the loaded config holds.
                WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getMatchmaker_url());

                break;
            case R.id.ll_mine_requirement:
                FriendRequirementActivity.start(getContext(), null);
                break;
            case R.id.tv_copy_id:
                ClipboardUtils.copyText(ming_id.getText().toString());
                ToastUtils.showLong(R.string.copy_success);
                break;
            case R.id.item_setting:
                SettingActivityNew.startSetting(getContext());
                break;
            case R.id.item_vip:
                WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getMemberCenter_url());
                break;
            case R.id.ll_mine_coin:
                WebViewActivity.openH5Activity(getContext(), true, CuckooApplication.getInstances().getString(R.string.coin_name), ConfigModel.getInitData().getApp_h5().getRecharge_url());
                break;
            case R.id.ll_mine_income:
                WebViewActivity.openH5Activity(getContext(), true, "", ConfigModel.getInitData().getApp_h5().getWallet_url());
                break;
            case R.id.ll_head_go_right:
                Common.jumpUserPage(getContext(), SaveData.getInstance().getId());
                break;
            case R.id.ll_mine_user_profile:
                WebViewActivity.openH5Activity(getContext(), true, getString(R.string.my_profile), ConfigModel.getInitData().getApp_h5().getPersonal_url());
                break;
            case R.id.item_my_dynamic:
                DynamicListActivity.startWithTitle(getContext(), DynamicListActivity.Type.MY_DYNAMIC, getString(R.string.my_dynamic));
                break;
            case R.id.item_invite_friends://邀请好友
                WebViewActivity.openH5Activity(getContext(), true, getString(R.string.invite_friends), ConfigModel.getInitData().getApp_h5().getInvitation_url());
                break;
            case R.id.item_auth:
                // isMine=true is passed so the account link screen knows it was opened from this
                // page.
                Intent intent = new Intent(getContext(), CuckooAccountLinkActivity.class);
                intent.putExtra("isMine", true);
                startActivity(intent);
                break;
            case R.id.item_bind_teacher:
                BindTeacherActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again on every resume, so the screen picks up changes made in the settings,
        // authentication or VIP pages when the user comes back.
        requestUserData();
    }

    /**
     * 网络请求用户数据
     */
    private void requestUserData() {
        // Each call shows a wait dialog. Both callbacks hide it, so a request that never calls
        // back would leave it showing.
        LoadingDialogHelp.showWaitTextDialog(getActivity(), "刷新用户信息...");
        Api.getUserHomePageInfo(uId, uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget jsonObj = JsonRequestTarget.getJsonObj(s);
                // The dialog and the spinner are closed before the code is checked, so they close
                // on success, on logout and on an error message alike.
                LoadingDialogHelp.hideWaitDialog();
                swip.setRefreshing(false);
                // Code 1 is success, 10001 leads to logout, and any other code shows the server's
                // msg as a toast.
                if (jsonObj.getCode() == 1) {
                    userCenterData = jsonObj.getData();
                    UserModel userInfo = SaveData.getInstance().getUserInfo();
                    // If the cached user has been cleared, the response is dropped and the user is
                    // logged out.
                    if (userInfo == null) {
                        ToastUtils.showShort("用户信息出错，请重新登录");//避免空指针闪退
                        doLogout();
                        return;
                    }
                    // Copies the profile fields from the response over the cached user. Wallet,
                    // info, personals, the yuelao image and all_auth are not copied;
                    // refreshUserData reads them straight from userCenterData.
                    userInfo.setAvatar(userCenterData.getAvatar());
                    userInfo.setUser_nickname(userCenterData.getUser_nickname());
                    userInfo.setSex(userCenterData.getSex());
                    userInfo.setLevel(userCenterData.getLevel());
                    userInfo.setCoin(userCenterData.getCoin());
                    userInfo.setIs_auth(userCenterData.getIs_auth());
                    userInfo.setIs_auth_video(userCenterData.getIs_auth_video());
                    userInfo.setLuck(userCenterData.getLuck());
                    userInfo.setAge(userCenterData.getAge());
                    userInfo.setProvince(userCenterData.getProvince());
                    userInfo.setCity(userCenterData.getCity());
                    userInfo.setSignature(userCenterData.getSignature());
                    userInfo.setHeight(userCenterData.getHeight());
                    userInfo.setMarriage(userCenterData.getMarriage());
                    userInfo.setMatchmaker_yuelao_id(userCenterData.getMatchmaker_yuelao_id());
                    userInfo.setMobile(userCenterData.getMobile());
                    userInfo.setIs_couples(userCenterData.getIs_couples());
                    userInfo.setStar_integral_id(userCenterData.getStar_integral_id());
                    userInfo.setStar_integral_endtime(userCenterData.getStar_integral_endtime());
                    userInfo.setIs_star(userCenterData.getIs_star());
                    userInfo.setIs_vip(userCenterData.getIs_vip());
                    userInfo.setVip_avatar(userCenterData.getVip_avatar());
                    userInfo.setIs_stealth(userCenterData.getIs_stealth());
                    userInfo.setMatchmaker_teacher(userCenterData.getMatchmaker_teacher());
                    userInfo.setIs_new(userCenterData.getIs_new());
                    // Saving happens before refreshUserData because that method reads sex and the
                    // yuelao id back from SaveData for the visibility rule.
                    SaveData.getInstance().saveData(userInfo);
                    refreshUserData();
                } else if (jsonObj.getCode() == 10001) {
                    doLogout();
                } else {
                    showToastMsg(getContext(), jsonObj.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network error only the dialog and the refresh indicator are closed; the
                // cached user and the views keep their previous values.
                LoadingDialogHelp.hideWaitDialog();
                swip.setRefreshing(false);
            }
        });
    }

    /**
     * 更新ui
     */
    private void refreshUserData() {
        swip.setRefreshing(false);
        // Same luck-or-id rule as initView, but using the fresh luck value with the stored id.
        ming_id.setText(userCenterData.getLuck() == 0 ? SaveData.getInstance().getId() : String.valueOf(userCenterData.getLuck()));
        BGViewUtil.loadUserIcon(userCenterData.getAvatar(), icon);
        ming_name.setText(userCenterData.getUser_nickname());
        ming_level.setText(userCenterData.getLevel());
        // An empty image URL clears the view with resource 0, so an image from an earlier refresh
        // does not stay on screen.
        if (!TextUtils.isEmpty(userCenterData.getMatchmaker_yuelao_img())) {
            BGViewUtil.loadImg(userCenterData.getMatchmaker_yuelao_img(), iv_yuelao_img);
        } else {
            iv_yuelao_img.setImageResource(0);
        }
        user_default_view.setView(userCenterData.getProvince(), userCenterData.getCity(), userCenterData.getAge(), userCenterData.getSex(), userCenterData.getIs_vip());
        // Only is_vip == 1 shows the mark, and it loads the VIP medal from the config, not from
        // the user data. Any other value hides it.
        if (userCenterData.getIs_vip() == 1) {
            iv_vip_mark.setVisibility(View.VISIBLE);
            BGViewUtil.loadMedalImg(ConfigModel.getInitData().getVip_avatar(), iv_vip_mark);
        } else {
            iv_vip_mark.setVisibility(View.GONE);
        }
        // These labels are built by concatenation: coin 120 gives "120" followed by the
        // flower_name string, wallet 35.5 gives "35.5元", and info 80 gives "已完成80%".
        tv_coin.setText(userCenterData.getCoin() + getString(R.string.flower_name));
        tv_money.setText(userCenterData.getWallet() + "元");
        tv_info_status.setText("已完成" + userCenterData.getInfo() + "%");
        tv_personals.setText(userCenterData.getPersonals());
        // For example, matchmaker_teacher "1024" shows 已绑定 in grey, while "" or "0" shows 未绑定 in
        // red.
        if (TextUtils.isEmpty(userCenterData.getMatchmaker_teacher()) || "0".equals(userCenterData.getMatchmaker_teacher())) {//0或者空字符串 都代表没有绑定师傅
            // The color is set in both branches because the same item views are reused across
            // refreshes, and a color left from an earlier state would otherwise stay.
            itemBindTeacherView.getDetailTextView().setTextColor(getResources().getColor(R.color.red));
            itemBindTeacherView.getDetailTextView().setText("未绑定");
        } else {
            itemBindTeacherView.getDetailTextView().setTextColor(getResources().getColor(R.color.color_666666));
            itemBindTeacherView.getDetailTextView().setText("已绑定");
        }
        // Any is_vip other than 1, not only 0, counts as not opened.
        if (userCenterData.getIs_vip() != 1) {
            itemVipView.getDetailTextView().setTextColor(getResources().getColor(R.color.red));
            itemVipView.getDetailTextView().setText("未开通");
        } else {
            itemVipView.getDetailTextView().setTextColor(getResources().getColor(R.color.color_666666));
            itemVipView.getDetailTextView().setText("已开通");
        }
        if (userCenterData.getAll_auth() != 1) {//1表示认证全部完成
            itemAuthView.getDetailTextView().setTextColor(getResources().getColor(R.color.red));
            itemAuthView.getDetailTextView().setText("未完成");
        } else {
            itemAuthView.getDetailTextView().setTextColor(getResources().getColor(R.color.color_666666));
            itemAuthView.getDetailTextView().setText("已完成");
        }
        // Same visibility rule as initView. It reads the user saved moments earlier, so a changed
        // yuelao id or sex takes effect on this refresh.
        if (SaveData.getInstance().getUserInfo().getMatchmaker_yuelao_id() == 0) {
            if (SaveData.getInstance().getUserInfo().getSex() == 1) {
                groupListView3.setVisibility(View.GONE);
            } else {
                groupListView3.setVisibility(View.VISIBLE);
            }
            ll_center.setVisibility(View.GONE);
        }else {
            groupListView3.setVisibility(View.VISIBLE);
            ll_center.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Used both when the cached user is missing and when the server answers 10001. It hands the
     * context to LoginUtils to end the session.
     */
    private void doLogout() {
        LoginUtils.doLoginOut(getContext());
    }

}
