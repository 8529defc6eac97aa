/*
 * Settings screen with a stealth switch and a list of account, blacklist, feedback, update and
 * cache items. initView finds the views and sets the stealth switch from the stored user's
 * is_stealth flag. initSet builds the top bar and one list section whose items use this activity
 * as their click listener. onClick sends each view id to its action, covering both the list items
 * and the logout, terms and privacy views bound by annotation. Tapping the switch calls the
 * stealth API. On success the profile is fetched again, copied into the stored UserModel and
 * saved, and the switch is redrawn from the saved value, so the server's state decides the switch.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.AppUpgradeHelper;
import com.dalvetec.rtcroom.ui.view.SwitchView;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestTarget;
import com.dalvetec.voice.json.jsonmodle.TargetUserData;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.DataCleanManager;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class SettingActivityNew extends BaseActivity {

    private QMUITopBar qmuiTopBar;
    private QMUIGroupListView groupListView1;
    /**
     * Kept so the cache size shown on this item can be refreshed after clearing.
     */
    private QMUICommonListItemView itemClearCacheView;
    /**
     * Profile returned by the last successful requestUserData call.
     */
    private TargetUserData userCenterData;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_new;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.qmui_top_bar);
        groupListView1 = findViewById(R.id.groupListView1);
        switchView = findViewById(R.id.switch_stealth);
        // The switch is on only when is_stealth equals 1; any other value shows it off.
        switchView.setSelect(SaveData.getInstance().getUserInfo().getIs_stealth() == 1);
        // The tap does not flip the switch here; it changes only after the server call succeeds
        // and the profile has been reloaded.
        switchView.setOnClickListener(v -> changeStealthApi());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {
        initTopBar();
        initGroupList();
    }

    private void initTopBar() {
        // The button is given R.id.all_backbtn so that onClick can match it and finish.
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn)
                .setOnClickListener(this);
        qmuiTopBar.setTitle("设置");
    }

    private SwitchView switchView;

    private void initGroupList() {
        QMUICommonListItemView itemAcount = groupListView1.createItemView(
                getResources().getDrawable(R.mipmap.account_sec), "安全中心", "", QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Each list item gets a fixed id so the switch in onClick can tell the items apart, since
        // all share one listener.
        itemAcount.setId(R.id.account_security);

        QMUICommonListItemView blackListView = groupListView1.createItemView(
                getResources().getDrawable(R.mipmap.black_list_manager), "黑名单管理", "", QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        blackListView.setId(R.id.sett_black);

        QMUICommonListItemView adviceListView = groupListView1.createItemView(
                getResources().getDrawable(R.mipmap.black_list_manager), "意见反馈", "", QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        adviceListView.setId(R.id.sett_advice);

        // The installed version code is shown as the detail text of the update item.
        String versionCode = String.valueOf(AppUtils.getAppVersionCode());
        QMUICommonListItemView itemVersion = groupListView1.createItemView(
                getResources().getDrawable(R.mipmap.check_up), "检查更新", versionCode, QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemVersion.setId(R.id.sett_version);

        // The detail text is the current total cache size, computed when the list is built.
        itemClearCacheView = groupListView1.createItemView(
                getResources().getDrawable(R.mipmap.clear_cache), "清除缓存", DataCleanManager.getTotalCacheSize(getApplicationContext()),
                QMUICommonListItemView.HORIZONTAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemClearCacheView.setId(R.id.sett_clear_cache);


        // Items appear in this order in a single section, each wired to onClick.
        QMUIGroupListView.newSection(getNowContext())
                .addItemView(itemAcount, this)
                .addItemView(blackListView, this)
                .addItemView(adviceListView, this)
                .addItemView(itemVersion, this)
                .addItemView(itemClearCacheView, this)
                .addTo(groupListView1);
    }

    private void changeStealthApi() {
        Api.vip_stealth(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                // On failure only the server message is shown; the switch keeps its old state.
                if (jsonRequestBase.isOk()) {
                    requestUserData();
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                }
            }
        });
    }

    private void loginOut() {
        LoginUtils.doLoginOut(this);
    }

    @Override
    @OnClick({R.id.ll_logout, R.id.tv_user_service, R.id.privacy_policy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backbtn:
                finish();
                break;
            case R.id.account_security:
                Intent intent = new Intent(this, CuckooAccountLinkActivity.class);
                intent.putExtra("isMine", false);
                startActivity(intent);
                break;

            case R.id.ll_logout:
                // Logout runs only when the confirmation is accepted; the negative button just
                // closes the dialog.
                new MaterialDialog.Builder(this).content("是否退出登录？").positiveText(R.string.agree).negativeText(R.string.disagree)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                loginOut();
                            }
                        }).show();
                break;

            case R.id.tv_user_service:
                // The link is read from the init config each time the item is tapped.
                WebViewActivity.openH5Activity(this, false, getString(R.string.terms_of_service), ConfigModel.getInitData().getApp_h5().getService_agreement_url());
                break;

            case R.id.privacy_policy:
                WebViewActivity.openH5Activity(this, false, "隐私协议", ConfigModel.getInitData().getApp_h5().getPrivacy_agreement_url());
                break;

            case R.id.sett_version:
                AppUpgradeHelper appUpgradeHelper = new AppUpgradeHelper(SettingActivityNew.this);
                // Builds a new helper on each tap and asks it to check for an update.
                appUpgradeHelper.check(SettingActivityNew.this, 1);
                break;

            case R.id.sett_clear_cache:
                // Clears the cache, then measures it again so the item shows the size that
                // remains.
                DataCleanManager.clearAllCache(getApplicationContext());

                itemClearCacheView.setDetailText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
                break;

            case R.id.sett_black:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.sett_advice:
                clickFeedback();
                break;
            case R.id.sett_about_me:
                WebViewActivity.openH5Activity(this, false, getString(R.string.about_me), RequestConfig.getConfigObj().getNewBitGuideUrl());
                break;
            default:
                break;
        }
    }


    private void clickFeedback() {
        // Opens the feedback page from the init config; unlike the other web pages here, this one
        // passes true.
        WebViewActivity.openH5Activity(SettingActivityNew.this, true, "意见反馈",
                ConfigModel.getInitData().getApp_h5().getUser_feedback());
    }


    /**
     * Static entry point; no extras are needed because all the data comes from SaveData and
     * ConfigModel.
     */
    public static void startSetting(Context context) {
        Intent intent = new Intent(context, SettingActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestUserData() {
        // Asks for the current user's own home page, passing uId as both arguments together with
        // the session token.
        Api.getUserHomePageInfo(uId, uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget jsonRequestTarget = JsonRequestTarget.getJsonObj(s);

                // Only code 1 is handled; any other code, or a network error, leaves the stored
                // profile and the switch unchanged.
                if (jsonRequestTarget.getCode() == 1) {
                    userCenterData = jsonRequestTarget.getData();

                    // The fields are copied onto the stored model instead of replacing it, so any
                    // field not listed here keeps its old value.
                    UserModel userModel = SaveData.getInstance().getUserInfo();
                    userModel.setAvatar(userCenterData.getAvatar());
                    userModel.setUser_nickname(userCenterData.getUser_nickname());
                    userModel.setSex(userCenterData.getSex());
                    userModel.setLevel(userCenterData.getLevel());
                    userModel.setCoin(userCenterData.getCoin());
                    userModel.setIs_auth(userCenterData.getIs_auth());
                    userModel.setIs_auth_video(userCenterData.getIs_auth_video());
                    userModel.setLuck(userCenterData.getLuck());
                    userModel.setAge(userCenterData.getAge());
                    userModel.setProvince(userCenterData.getProvince());
                    userModel.setCity(userCenterData.getCity());
                    userModel.setSignature(userCenterData.getSignature());
                    userModel.setHeight(userCenterData.getHeight());
                    userModel.setMarriage(userCenterData.getMarriage());
                    userModel.setMatchmaker_yuelao_id(userCenterData.getMatchmaker_yuelao_id());
                    userModel.setMobile(userCenterData.getMobile());
                    userModel.setIs_couples(userCenterData.getIs_couples());
                    userModel.setStar_integral_id(userCenterData.getStar_integral_id());
                    userModel.setStar_integral_endtime(userCenterData.getStar_integral_endtime());
                    userModel.setIs_star(userCenterData.getIs_star());
                    userModel.setIs_vip(userCenterData.getIs_vip());
                    userModel.setVip_avatar(userCenterData.getVip_avatar());
                    userModel.setIs_stealth(userCenterData.getIs_stealth());
                    userModel.setMatchmaker_teacher(userCenterData.getMatchmaker_teacher());
                    userModel.setIs_new(userCenterData.getIs_new());
                    userModel.setMk_vip(userCenterData.getMk_vip());
                    userModel.setShua_ke(userCenterData.getShua_ke());
                    userModel.setUser_border(userCenterData.getUser_border());

                    // Persists the updated model so that later reads of getUserInfo, including the
                    // one below, see the new stealth flag.
                    SaveData.getInstance().saveData(userModel);

                    // The switch is redrawn on the UI thread, whatever thread the callback runs
                    // on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switchView.setSelect(SaveData.getInstance().getUserInfo().getIs_stealth() == 1);
                        }
                    });

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @Override
    protected void initPlayerDisplayData() {

    }
}
