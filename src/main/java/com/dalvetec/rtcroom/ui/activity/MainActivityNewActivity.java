/*
 * Hosts the app's main screen: a ViewPager of five fragments driven by a bottom tab bar, plus a
 * floating window that is shown only while the first or third page is selected. Setup hooks start
 * the beauty SDK when a key is configured, refresh the user's auth status and may show a one-time
 * new-user ticket dialog. Each resume checks for an app upgrade. It then either starts the Tencent
 * IM login or, when already logged in, joins the configured group and loads the friend list. A
 * back press first leaves full-screen video; otherwise a second press within two seconds goes to
 * the home screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tillusory.sdk.TiSDK;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.AppUpgradeHelper;
import com.dalvetec.rtcroom.ui.dialog.GetMatchRoomTicketDialog;
import com.dalvetec.rtcroom.ui.frament.LiveFragment;
import com.dalvetec.rtcroom.ui.frament.MatchHomeFragment;
import com.dalvetec.uikitchat.conversation.ConversationFragment;
import com.dalvetec.utils.CuckooSharedPreUtil;
import com.dalvetec.utils.FloatWindowUtils;
import com.dalvetec.voice.adapter.FragAdapter;
import com.dalvetec.voice.fragment.DynamicFragment;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.AuthBean;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.FirstLoginBean;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.dalvetec.voice.ui.fragment.MainMineFragment;
import com.dalvetec.voice.widget.MainBottomTab;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivityNewActivity extends BaseActivity {
    @BindView(R.id.tab)
    MainBottomTab tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    private FloatWindowUtils floatWindowUtils;
    /**
     * Index of the tab last reported by the tab bar; positions follow the order of the fragment
     * list built in initView.
     */
    private int nowPos = 0;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mainact;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Page order matters: indexes 0 (match home) and 2 (live) are the pages that show the
        // floating window in onSelected.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new MatchHomeFragment());
        list.add(new DynamicFragment());
        list.add(new LiveFragment());
        list.add(ConversationFragment.getInstance(true));
        list.add(new MainMineFragment());
        vp.setAdapter(new FragAdapter(getSupportFragmentManager(), list));
        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // rebuilt on every swipe.
        vp.setOffscreenPageLimit(1);
        tab.setUp(vp, new MainBottomTab.MainTabListener() {
            @Override
            public void onSelected(final int pos) {
                // Runs on the UI thread because it shows or hides the floating window, and creates
                // the window first if it does not exist yet.
                MainActivityNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nowPos = pos;
                        if (floatWindowUtils == null) {
                            floatWindowUtils = new FloatWindowUtils();
                            floatWindowUtils.init(MainActivityNewActivity.this);
                        }
                        // Example: selecting tab 2 shows the window, while selecting tab 3
                        // (conversations) hides it.
                        if (nowPos == 0 || nowPos==2) {
                            floatWindowUtils.showWindow();
                        } else {
                            floatWindowUtils.hideWindow();
                        }
                    }
                });
            }
        });
        // Paired with tab.unRegister() in onDestroy.
        tab.register();
        floatWindowUtils = new FloatWindowUtils();
        floatWindowUtils.init(this);
        // Shown at start because the pager opens on page 0, which is one of the pages that show
        // the window.
        floatWindowUtils.showWindow();
    }

    @Override
    protected void initSet() {
        {
            // The beauty SDK is started only when the server config holds a non-empty key;
            // otherwise it is not started.
            if (!TextUtils.isEmpty(ConfigModel.getInitData().getBogokj_beauty_sdk_key())) {
                TiSDK.init(ConfigModel.getInitData().getBogokj_beauty_sdk_key(), this);
            }
        }
    }

    @Override
    protected void initData() {
        checkAuthStatus();
        //判断是否已经展示过新人专享
        if(!CuckooSharedPreUtil.getBoolean(this, "firstLoginGetTicketShowed", false)){
            firstLoginGetTicket();
        }
    }
    private void firstLoginGetTicket() {
        Api.firstLoginGetTicket(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                FirstLoginBean data = FirstLoginBean.getJsonObj(s, FirstLoginBean.class);
                // The shown flag is saved only after a reply with code 1 and at least one card. A
                // reply with zero cards leaves the flag unset, so the request runs again the next
                // time initData runs.
                if(data.getCode() == 1){
                    if(data.getData().getXq_card()>0){
                        GetMatchRoomTicketDialog matchRoomDialog = new GetMatchRoomTicketDialog(MainActivityNewActivity.this,String.valueOf(data.getData().getXq_card()));
                        matchRoomDialog.show();
                        CuckooSharedPreUtil.put(MainActivityNewActivity.this, "firstLoginGetTicketShowed", true);
                    }
                }
            }
        });
    }
    public void checkAuthStatus() {
        Api.isAuth(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AuthBean authBean = AuthBean.getJsonObj(s, AuthBean.class);
                // The cached user's auth status is overwritten and saved through
                // SaveData.refreshUserConfig only on code 1; other replies leave the cached value
                // as it was.
                if (authBean.getCode() == 1) {
                    UserModel userInfo = SaveData.getInstance().getUserInfo();
                    userInfo.setUser_auth_status(authBean.getIs_auth());
                    SaveData.refreshUserConfig(userInfo);
                }
            }
        });
    }

    @Override    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override    protected void onDestroy() {
        super.onDestroy();
        // Releases the video players, unregisters the tab bar and destroys the floating window, so
        // none of them outlive the activity.
        GSYVideoManager.releaseAllVideos();
        tab.unRegister();
        if (floatWindowUtils != null) {
            floatWindowUtils.destoryWindow();
        }
    }

    @Override    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override    public void onBackPressed() {
        // If a video is in full-screen window mode, back only leaves that mode.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            // Example: a first press at t=10000 ms gives 10000-0 > 2000, so the toast shows and
            // exitTime becomes 10000. A second press at t=11500 gives 1500, so the home screen is
            // launched and this activity is not finished.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.touch_again_to_close_app), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            // Every back key-down is consumed here, so the default back handling does not run for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        // The upgrade check runs on every resume, not only on first start.
        AppUpgradeHelper upHelper= new AppUpgradeHelper(this);
        upHelper.check(this,0);

        // An empty login user means there is no IM session, so login is started in place of the
        // group join and the friend list calls.
        if(TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())){
            LoginUtils.doTCloudLogin();
        }else{
            // Applies to join the group whose ID comes from RequestConfig, with the request
            // message "androidGo"; both result callbacks are empty.
            TIMGroupManager.getInstance().applyJoinGroup(RequestConfig.getConfigObj().getGroupId(), "androidGo", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {

                }
            });
            // Only a failure is acted on, by logging its code and description.
            TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.e("getFriendList err code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess(List<TIMFriend> timFriends) {

                }
            });
        }
    }

    @Override    protected void initPlayerDisplayData() {

    }
}
