/*
 * Serves as the shared base for the app's activities. onCreate sets window flags, places the
 * subclass layout inside the shell layout's root_layout, binds views and runs the subclass init
 * hooks in a fixed order. It then registers the activity with AppManager. Lifecycle callbacks
 * forward to overridable hooks and keep EventBus registration from onStart to onDestroy. Two
 * subscribers handle app-wide IM broadcasts and forced-offline events, reacting only in the top
 * activity or in live-room activities, and small helpers cover visibility, click wiring, dialogs,
 * JSON parsing and reloading the user's profile.
 */
package com.dalvetec.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.ActivityHook;
import com.dalvetec.api.Api;
import com.dalvetec.helper.CuckooLifecycleHandler;
import com.dalvetec.im.IMHelp;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.msg.CustomMsgAllApplyPrivateRoom;
import com.dalvetec.rtcroom.msg.CustomMsgAllInviteDialog;
import com.dalvetec.rtcroom.msg.CustomMsgChangeGuard;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.rtcroom.ui.activity.SplashActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.dialog.GetMatchRoomTicketDialog;
import com.dalvetec.rtcroom.ui.dialog.MatchInRoomInviteDialog;
import com.dalvetec.rtcroom.ui.dialog.MatchRoomInviteDialog;
import com.dalvetec.rtcroom.ui.dialog.PrivateRoomMakerAcceptDialog;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.event.ApplyPrivateRoomEvent;
import com.dalvetec.voice.event.BGEventObserver;
import com.dalvetec.voice.event.BaseEvent;
import com.dalvetec.voice.event.ChangeMicManagerDialogEvent;
import com.dalvetec.voice.event.EChangeRoom;
import com.dalvetec.voice.event.EImForceOffline;
import com.dalvetec.voice.event.EImOnAllMessage;
import com.dalvetec.voice.inter.MenuDialogClick;
import com.dalvetec.voice.inter.MsgDialogClick;
import com.dalvetec.voice.json.JsonRequestTarget;
import com.dalvetec.voice.json.jsonmodle.TargetUserData;
import com.dalvetec.voice.manage.AppManager;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.RoomInfoBean;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllBecomeGuard;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllWishComplete;
import com.dalvetec.voice.modle.custommsg.CustomMsgGetTicket;
import com.dalvetec.voice.modle.custommsg.CustomMsgLogout;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.dalvetec.voice.widget.CuckooAllWishCompleteView;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.trtc.TRTCCloudDef;
import com.umeng.analytics.MobclickAgent;
import com.yiyuan.xiangqin.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout id, the context and the init hooks. Implementing
 * View.OnClickListener lets the setOnclickListener helpers route every registered click to an
 * onClick override.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, BGEventObserver {

    /**
     * Bound by ButterKnife from the shell layout. setContentView finds the same container again by
     * id into rootLayout, because it runs before binding.
     */
    @BindView(R.id.root_layout)
    LinearLayout root_layout;

    /**
     * Started in onCreate and stopped in onDestroy. Between those calls it is fed wish-complete
     * broadcasts from onGlobalAllNotifyMessageEvent.
     */
    @BindView(R.id.view_all_wish_complete_danmu)
    CuckooAllWishCompleteView view_all_wish_complete_danmu;
    /**
     * Assigned from getNowContext only after init() returns, so it is still null while initView,
     * initData and initSet run; goActivity, showToastMsg and the dialog helpers depend on it.
     */
    private Context context;
    private String exceptionMsg;
    private boolean isGoBack;
    private LinearLayout rootLayout;
    /**
     * Filled by initStaticData before init(), so subclass hooks can read the user id, token and
     * currency. They are not refreshed later in the lifecycle.
     */
    protected String uId;
    protected String uToken;
    protected String currency;

    /**
     * The top bar stays in its layout-defined visibility unless hasTopBar returns true. initBar
     * adds the back button to it either way.
     */
    @BindView(R.id.bast_top_bar)
    QMUITopBar mTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        Log.i("显示ACT", "onCreate: "+ getClass().getSimpleName());
        if (isLockScreen()) {
            //保持常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // requestWindowFeature must run before any setContentView call, which is why both flag
        // blocks come before the layout is set.
        if (isFullScreen()) {
            //全屏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The layout-id overload is not overridden here, so this call installs the shell as the
        // window content. The subclass layout then goes through the overridden View overload and
        // is nested inside root_layout; if getLayoutRes returns 0, only the shell is shown.
        setContentView(R.layout.act_base_layout);
        if (getLayoutRes() != 0) {
            setContentView(View.inflate(this, getLayoutRes(), null));
        }

        // Order matters: static data first, then view binding and subclass init, and only then the
        // context and the AppManager registration.
        initStaticData();
        init();
        context = getNowContext();
        isGoBack = currentPageFinsh();
        // Paired with the finishActivity(context) call at the start of onDestroy.
        AppManager.getAppManager().addActivity((Activity) context);

        // Re-applies the global LogUtils configuration on every activity creation.
        LogUtils.getConfig().setGlobalTag("Cuckoo_Log").setLogHeadSwitch(true).setLog2FileSwitch(false).setBorderSwitch(true);
        view_all_wish_complete_danmu.start();

    }


    /**
     * Only the View overload is redirected. A view passed in is added as a child of the shell's
     * root_layout instead of replacing the window content.
     */
    @Override
    public void setContentView(View view) {
        // Looked up on each call. If the current content has no root_layout, the view is silently
        // dropped.
        rootLayout = findViewById(R.id.root_layout);
        if (rootLayout == null)
            return;
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds a 20dp square back button, vertically centred with a 10dp left margin, whose click
     * finishes this activity. It runs after ButterKnife.bind, so mTopBar is already bound.
     */
    private void initBar() {
        mTopBar.setBackgroundResource(R.color.white);

        // back btn
        ImageView backbtn = new ImageView(this);
        backbtn.setImageResource(R.mipmap.back_black);
        RelativeLayout.LayoutParams backbtnparam = new RelativeLayout.LayoutParams(QMUIDisplayHelper.dp2px(this, 20), QMUIDisplayHelper.dp2px(this, 20));
        backbtnparam.addRule(RelativeLayout.CENTER_VERTICAL);
        backbtnparam.leftMargin = ConvertUtils.dp2px(10);
        backbtn.setLayoutParams(backbtnparam);
        getTopBar().addLeftView(backbtn, R.id.all_backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (hasTopBar()) {
            mTopBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Override to return true so initBar makes the top bar visible.
     */
    protected boolean hasTopBar() {
        return false;
    }

    protected QMUITopBar getTopBar() {
        return mTopBar;
    }

    /**
     * Empty by default; subclasses override it to handle views registered through
     * setOnclickListener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 静态数据初始化，主要用于初始化默认数据或需要重复使用的数据
     */
    protected void initStaticData() {
        // Reads the logged-in user's id and token from SaveData and the currency from the request
        // config singletons.
        uId = SaveData.getInstance().getId();
        uToken = SaveData.getInstance().getToken();
        currency = RequestConfig.getConfigObj().getCurrency();
    }

    /**
     * Every registered activity receives each broadcast on the main thread. The branches filter by
     * top activity, activity type or recipient so a single message does not trigger duplicate
     * dialogs, and nothing runs while the app is in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAllNotifyMessageEvent(EImOnAllMessage event) {
        if (Utils.isBackground()) {
            return;
        }

        // Gift and VIP broadcasts are deliberately skipped by this handler.
        if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_GIFT
                || event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_OPEN_VIP) {
            return;
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_WISH_COMPLETE) {
            // The wish-complete message is queued into this activity's scrolling danmu view.
            CustomMsgAllWishComplete msg = (CustomMsgAllWishComplete) event.msg;
            view_all_wish_complete_danmu.addMsg(msg);
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_LOGOUT) {

            CustomMsgLogout msg = (CustomMsgLogout) event.msg;
            // Logs out only when the broadcast names the currently logged-in user.
            if (SaveData.getInstance().getId().equals(msg.getUser_id()))
                LoginUtils.doLoginOut(getApplicationContext());

        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_GET_TICKET) {

            CustomMsgGetTicket msg = (CustomMsgGetTicket) event.msg;
            // Only the top activity shows the ticket dialog, and only for a positive count; for
            // example, an xq_card of 0 shows nothing.
            if (ActivityUtils.getTopActivity() == this) {
                if (msg.getXq_card() > 0) {
                    new GetMatchRoomTicketDialog(this, String.valueOf(msg.getXq_card())).show();
                }
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_BECOMR_GUARD) {
            LogUtils.i("全局守护 view ActivityUtils.getTopActivity()" + ActivityUtils.getTopActivity());
            LogUtils.i("全局守护 view this" + this);
            // This branch only logs when this activity is on top; the cast message is not used
            // further.
            if (ActivityUtils.getTopActivity() == this) {
                CustomMsgAllBecomeGuard msg = (CustomMsgAllBecomeGuard) event.msg;
                LogUtils.i("全局守护 view");
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ZADAN) {
            // type 90 is ignored here
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_GUARD_CHANGE) {
            CustomMsgChangeGuard msg = (CustomMsgChangeGuard) event.msg;
            // The guardian name is updated only when this user is the new guardian and the
            // activity is a live-room creator or viewer.
            if (SaveData.getInstance().getId().equals(msg.getTo_user())
                    && (this instanceof LiveRtcCreaterActivity || this instanceof LiveRtcViewerActivity)) {
                LiveInformation.getInstance().setGuardian(msg.getTo_user_nickname());
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_INVITE_DIALOG) {
            CustomMsgAllInviteDialog msg = (CustomMsgAllInviteDialog) event.msg;
            // Handled only when this user is the recipient and the activity is neither the room
            // creator nor the splash screen.
            if (msg.getRecipient().getUid().equals(SaveData.getInstance().getId()) && !(this instanceof LiveRtcCreaterActivity) && !(this instanceof SplashActivity)) {
                // Inside a viewer room, anchors ignore invites. Otherwise any earlier in-room
                // dialog is dismissed and replaced, so at most one is held per activity.
                if (this instanceof LiveRtcViewerActivity) {
                    if (LiveInformation.getInstance().isAnchor()) {
                        return;
                    }
                    if (matchInRoomInviteDialog != null) {
                        matchInRoomInviteDialog.dismiss();
                    }
                    matchInRoomInviteDialog = new MatchInRoomInviteDialog(this, msg, false, LiveInformation.getInstance().getRoomId());
                    matchInRoomInviteDialog.showTop();
                } else if (ActivityUtils.getTopActivity() == this) {
                    if (matchRoomInviteDialog != null) {
                        matchRoomInviteDialog.dismiss();
                    }
                    matchRoomInviteDialog = new MatchRoomInviteDialog(this, msg, false, LiveInformation.getInstance().getRoomId());
                    matchRoomInviteDialog.show();
                }
            }
        } else if (event.msg.getType() == LiveConstant.CustomMsgType.MSG_ALL_PRIVATE_ROOM) {
            CustomMsgAllApplyPrivateRoom msg = (CustomMsgAllApplyPrivateRoom) event.msg;
            if (msg.getRecipient_uid().equals(SaveData.getInstance().getId())) {
                if (!(this instanceof SplashActivity)) {
                    // The room creator sees action 1 as a mic request: it shows a toast and posts
                    // two events to refresh the mic manager and the application list. Any other
                    // non-splash top activity treats the message as an invite and accepts it.
                    if (this instanceof LiveRtcCreaterActivity && msg.getAction() == 1) {
                        ToastUtils.showShort(msg.getApply_info().getUser_nickname() + getString(R.string.request_up_mic));
                        EventBus.getDefault().post(new ChangeMicManagerDialogEvent());
                        EventBus.getDefault().post(new ApplyPrivateRoomEvent());
                    } else if (ActivityUtils.getTopActivity() == this) {
                        acceptInvite(this, msg);
                    }
                }
            }
        }
    }

    /**
     * Anchors do nothing. A positive room id means the user is already in a room, so an
     * EChangeRoom event is posted with room type "2", the anchor role and the mic location.
     * Otherwise, for example with room id 0, a new viewer activity is started with the same data
     * and a maximum of 3 users.
     */
    private void acceptInvite(final Activity activity, final CustomMsgAllApplyPrivateRoom msg) {
        int roomId = LiveInformation.getInstance().getRoomId();
        if (LiveInformation.getInstance().isAnchor()) {
            return;
        }
        if (roomId > 0) {
            // 更换房间
            EChangeRoom changeRoomEvent = new EChangeRoom();
            changeRoomEvent.setRommType("2");
            changeRoomEvent.setRoomId(msg.getRoom_id());
            changeRoomEvent.setLocation(msg.getLocation());
            changeRoomEvent.setRole(TRTCCloudDef.TRTCRoleAnchor);
            EventBus.getDefault().post(changeRoomEvent);

        } else {
            Intent intent = new Intent(activity, LiveRtcViewerActivity.class);
            intent.putExtra("room_id", msg.getRoom_id());
            intent.putExtra("role", TRTCCloudDef.TRTCRoleAnchor);
            intent.putExtra("key_up_mic_location", msg.getLocation());
            intent.putExtra("room_max_user", 3);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity returns to the foreground, while unregistering
        // happens only in onDestroy. The check avoids EventBus throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every start, not just the first.
        initPlayerDisplayData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // doStop, saveData, doBack and refreshActivity are empty hooks that subclasses override to
        // act at these lifecycle points.
        doStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshActivity();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveData();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doBack();
    }

    @Override
    protected void onDestroy() {
        // Unregistering only here keeps stopped activities in the back stack subscribed. The
        // background and top-activity checks in the handlers limit what those activities do.
        AppManager.getAppManager().finishActivity((Activity) context);
        super.onDestroy();
        view_all_wish_complete_danmu.stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void saveData() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void init() {
        ButterKnife.bind(this);
        initBar();
        initView();
        initData();
        initSet();
    }

    /**
     * 如果当前页面处于销毁之前就需要跳转就要重写此方法并返回true
     *
     * @return 是否销毁
     */
    protected boolean currentPageFinsh() {
        return false;
    }

    /**
     * 视频播放资源相关判断操作
     */
    protected abstract void initPlayerDisplayData();

    /**
     * 可以直接设置一些页面属性和常亮
     */
    protected abstract void initSet();

    /**
     * 必需实现的初始化方法
     */
    protected abstract void initView();

    /**
     * 数据相关操作
     */
    protected abstract void initData();

    /**
     * 在此方法种返回页面资源id
     *
     * @return xml文件id
     */
    protected abstract int getLayoutRes();

    /**
     * 在此方法返回上下文对象，必须是当前Activity（通常返回this）
     *
     * @return context
     */
    protected abstract Context getNowContext();

    /**
     * 是否保持屏幕常亮
     *
     * @return
     */
    protected boolean isLockScreen() {
        return false;
    }

    /**
     * 是否全屏
     *
     * @return
     */
    protected boolean isFullScreen() {
        return false;
    }


    /**
     * 根据条件设置控件显示与隐藏
     *
     * @param v
     */
    protected void showOrConceal(View... v) {
        // Swaps GONE and VISIBLE. A view that is INVISIBLE counts as not GONE, so it becomes GONE.
        for (View view : v) {
            view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 根据条件设置控件显示与隐藏
     *
     * @param id
     */
    protected void showOrConceal(int... id) {
        for (int i : id) {

            // findViewById returns null for an id that is not in the current content, which would
            // throw on the next line.
            View v = findViewById(i);
            v.setVisibility(v.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示控件
     *
     * @param v
     * @return
     */
    protected View showView(View v) {
        // Returns the same view so calls can be chained.
        v.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * 隐藏控件
     *
     * @param v
     * @return
     */
    protected View concealView(View v) {
        v.setVisibility(View.GONE);
        return v;
    }

    /**
     * 显示控件
     *
     * @param id
     */
    protected void showView(int id) {
        View v = findViewById(id);
        v.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏控件
     *
     * @param id
     */
    protected void concealView(int id) {
        View v = findViewById(id);
        v.setVisibility(View.GONE);
    }

    /**
     * 隐藏控件
     *
     * @param id
     */
    protected void hideView(int id) {
        View v = findViewById(id);
        // INVISIBLE keeps the view's layout space, unlike concealView, which uses GONE.
        v.setVisibility(View.INVISIBLE);
    }

    /**
     * 跳转下一页面
     *
     * @param targetClass
     * @return
     */
    protected Activity goActivity(Class targetClass) {
        // Uses the stored context, so it is usable only after onCreate has finished.
        startActivity(new Intent(context, targetClass));
        return (Activity) context;
    }

    /**
     * 打印日志
     *
     * @param msg
     */
    protected void log(String msg) {
        LogUtils.i(msg);
    }

    /**
     * 销毁当前页面
     */
    protected void finishNow() {
        AppManager.getAppManager().finishActivity();
    }

    /**
     * 结束指定Activity
     *
     * @param activity
     */
    protected void finishActivity(Activity activity) {
        AppManager.getAppManager().finishActivity(activity);
    }

    /**
     * 结束指定Activity
     *
     * @param activityName
     */
    protected void finishActivity(Class<?> activityName) {
        AppManager.getAppManager().finishActivity(activityName);
    }

    /**
     * 获取跳转数据 int 类固定传输枚举型使用固定传输
     *
     * @return
     */
    protected int getPlayerId() {
        // Returns 0 when the starting intent has no "playerId" extra.
        return getIntent().getIntExtra("playerId", 0);
    }

    /**
     * 显示吐司
     *
     * @param msg
     */
    protected void showToastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 解析json字符串为Map对象
     *
     * @param json
     * @return
     */
    public static Map<String, Object> getJsonObj(String json) {
        // The anonymous TypeReference subclass keeps the generic HashMap type at runtime, so
        // fastjson builds a HashMap of String keys.
        return JSON.parseObject(json, new TypeReference<HashMap<String, Object>>() {
        });
    }

    /**
     * 解析json字符串为JSONObject对象
     *
     * @param json
     * @return
     */
    public static JSONObject getJson(String json) {
        return JSON.parseObject(json);
    }

    /**
     * 设置点击事件监听器
     *
     * @param views
     */
    protected void setOnclickListener(View... views) {
        // Empty or null arguments are ignored; each view gets this activity as its click listener.
        if (views == null || views.length == 0)
            return;
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * 设置点击事件监听器
     *
     * @param ids
     */
    protected void setOnclickListener(int... ids) {
        // Ids are resolved against the activity's current content.
        if (ids.length == 0)
            return;
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 设置点击事件监听器
     *
     * @param ids
     */
    protected void setOnclickListener(View rootView, int[] ids) {
        // Resolves ids inside a detached root, such as an inflated dialog layout. A null root or
        // an empty array does nothing.
        if (ids.length == 0 || rootView == null)
            return;
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

    }

    protected void refreshActivity() {

    }

    protected void showMsgDialog(String title, String msg, boolean isCenceleble, MsgDialogClick click) {
        // The left button maps to click.doNo and the right button to click.doYes; isCenceleble
        // controls back-press and outside-touch dismissal.
        new ConfirmDialog(this)
                .setCancelable(isCenceleble)
                .setTitle(title)
                .setContent(msg)
                .setLeftButton("取消")
                .setRightButton("确定")
                .setRightButtonTextColor(getResources().getColor(R.color.orange))
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickLeft() {
                        click.doNo();
                    }

                    @Override
                    public void onClickRight() {
                        click.doYes();
                    }
                })
                .show();
    }

    /**
     * The menu dismisses itself after forwarding the chosen index. The builder is returned after
     * the dialog is already shown.
     */
    protected QMUIDialog.MenuDialogBuilder showMenuDialog(final String[] items, final MenuDialogClick menuDialogClick) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                menuDialogClick.OnMenuItemClick(dialog, which);
                dialog.dismiss();
            }
        }).show();
        return builder;
    }

    /**
     * Wires the listed ids in the inflated layout to onClick, centres the dialog and shows it
     * immediately.
     */
    protected Dialog showRadioDialog(int layout, int[] lays) {
        Dialog radioDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        v = inflater.inflate(layout, null);
        setOnclickListener(v, lays);
        radioDialog.setContentView(v);
        Window dialogWindow = radioDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        radioDialog.show();
        return radioDialog;
    }

    /**
     * Anchored at the bottom and raised by bottemHeight pixels through the window's y offset.
     * Unlike showRadioDialog, it is not shown; the caller must call show().
     */
    protected Dialog showButtomDialog(int layout, int[] lays, int bottemHeight) {
        Dialog radioDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        v = inflater.inflate(layout, null);
        setOnclickListener(v, lays);
        radioDialog.setContentView(v);
        Window dialogWindow = radioDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = bottemHeight;
        dialogWindow.setAttributes(lp);
        return radioDialog;
    }

    /**
     * Same as showButtomDialog but with the white action-sheet style.
     */
    protected Dialog showButtomDialogWhite(int layout, int[] lays, int bottemHeight) {
        Dialog radioDialog = new Dialog(context, R.style.ActionSheetDialogStyleWhite);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        v = inflater.inflate(layout, null);
        setOnclickListener(v, lays);
        radioDialog.setContentView(v);
        Window dialogWindow = radioDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = bottemHeight;
        dialogWindow.setAttributes(lp);
        return radioDialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    protected void showLoadingDialog(String msg) {
        LoadingDialogHelp.showWaitTextDialog(this, msg);
    }

    protected void hideLoadingDialog() {
        LoadingDialogHelp.hideWaitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void doBack() {

    }

    protected void doStop() {

    }

    protected void doLogout() {

    }

    public void sendIM(Object obj, String type) {
        IMHelp.sendIM(obj, type);
    }

    /**
     * The mic location is 1-based while wheat_type is a 0-based list; for example, location 3
     * reads index 2. Returns an empty string when this user holds no mic.
     */
    public String findMeWid(RoomInfoBean roomInfoBean) {
        RoomInfoBean.EvenWheatBean mine = findMe(roomInfoBean);
        if (mine != null) {
            return roomInfoBean.getVoice().getWheat_type().get(mine.getLocation() - 1).getWheat_id();
        }
        return "";

    }

    public RoomInfoBean.EvenWheatBean findMe(RoomInfoBean roomInfoBean) {
        // Linear scan of the mic list; the numeric user id is turned into a string to compare with
        // the stored id.
        for (RoomInfoBean.EvenWheatBean bean : roomInfoBean.getEven_wheat()) {
            if (isMe("" + bean.getUser_id())) {
                return bean;
            }
        }
        return null;
    }

    public boolean isMe(String uid) {
        Log.i("语音服务", "isMe: " + uid + "," + SaveData.getInstance().getId());
        return SaveData.getInstance().getId().equals(uid);
    }

    /**
     * Kept so that a new invite can dismiss the dialog it replaces.
     */
    private MatchInRoomInviteDialog matchInRoomInviteDialog;
    private MatchRoomInviteDialog matchRoomInviteDialog;
    private PrivateRoomMakerAcceptDialog privateRoomMakerAcceptDialog;

    /**
     * Only the top activity reacts, and live-room activities are skipped. The dialog cannot be
     * cancelled, offers only a confirm button that logs the user out, and is hosted by the
     * activity CuckooLifecycleHandler reports as current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEImForceOffline(EImForceOffline event) {
        if (ActivityUtils.getTopActivity() != this) {
            return;
        }
        if (this instanceof LiveRtcViewerActivity || this instanceof LiveRtcCreaterActivity) {
            return;
        }
        new ConfirmDialog(CuckooLifecycleHandler.getCurActivity())
                .setCancelable(false)
                .setTitle(getString(R.string.offline_notice))
                .setContent(event.getMsg())
                .setRightButton("确定")
                .setRightButtonTextColor(getResources().getColor(R.color.orange))
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        LoginUtils.doLoginOut(BaseActivity.this.getApplicationContext());

                    }
                })
                .show();
    }

    public void reLoadUserData(InfoUpdateCallBack callBack){
        Log.e("RELOAD_USER_INFO", "start");
        // Requests the home page of the logged-in user, passing that user's own id as both
        // arguments.
        Api.getUserHomePageInfo(SaveData.getInstance().getId(), SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                JsonRequestTarget jsonRequestTarget = JsonRequestTarget.getJsonObj(body);

                // On code 1, only the VIP, shua_ke and border fields are copied into the cached
                // user model, which is then saved and passed to the callback. Any other code, or a
                // network error, passes null.
                if (jsonRequestTarget.getCode() == 1) {
                    Log.e("RELOAD_USER_INFO", "ok");
                    TargetUserData userData = jsonRequestTarget.getData();
                    UserModel userInfo = SaveData.getInstance().getUserInfo();
                    userInfo.setMk_vip(userData.getMk_vip());
                    userInfo.setShua_ke(userData.getShua_ke());
                    userInfo.setUser_border(userData.getUser_border());
                    SaveData.refreshUserConfig(userInfo);
                    callBack.onUpdate(userInfo);
                }else {
                    callBack.onUpdate(null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e("RELOAD_USER_INFO", "error");
                callBack.onUpdate(null);
            }
        });
    }

    /**
     * Callers override onUpdate, where a null model means the reload failed; the default
     * implementation does nothing.
     */
    public static class InfoUpdateCallBack{
        public void onUpdate(UserModel userModel){

        }
    }
}
