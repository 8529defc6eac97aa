/*
 * Sets up the process-wide services when the app process starts, in a fixed order: the HTTP DNS
 * resolver, install attribution, Umeng analytics and push, the greenDAO database with the
 * saved-data singletons, Tencent IM, OkGo, a one-shot AMap location, the UI locale and some
 * utility libraries. The instance stores itself in a static field, so other code reaches the DAO
 * session, the last location fix and the call and chat flags through getInstances(). Push clicks,
 * and push notifications that arrive while the app is in the foreground, carry room_id and
 * room_type, which lead into an RTC room through Common.enterRtcRoom. Incoming IM messages move to
 * a background handler and go back out as EventBus events. A nested class holds the media SDK
 * version and a table from live custom message codes to message classes.
 */
package com.dalvetec;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.pdns.DNSResolver;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvetec.api.Api;
import com.dalvetec.dao.DaoMaster;
import com.dalvetec.dao.DaoSession;
import com.dalvetec.helper.CuckooLifecycleHandler;
import com.dalvetec.helper.SDHandlerManager;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.ui.activity.SplashActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.utils.ContentUtils;
import com.dalvetec.utils.CuckooSharedPreUtil;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.bean.CustomLiveMsg;
import com.dalvetec.voice.event.EImForceOffline;
import com.dalvetec.voice.event.EImOnAllMessage;
import com.dalvetec.voice.event.EImOnNewMessages;
import com.dalvetec.voice.event.EImUserFriendChange;
import com.dalvetec.voice.event.LocalEvent;
import com.dalvetec.voice.manage.AppConfig;
import com.dalvetec.voice.manage.JsonDataManage;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.dalvetec.voice.modle.custommsg.MsgModel;
import com.dalvetec.voice.modle.custommsg.TIMMsgModel;
import com.dalvetec.voice.ui.common.Common;
import com.fm.openinstall.OpenInstall;
import com.lzf.easyfloat.EasyFloat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.trtc.TRTCCloudDef;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.yiyuan.xiangqin.R;

import io.agora.rtc.RtcEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * Works as the application singleton. Fields fall into three groups: instance state read by other
 * screens (DB, location, call and chat flags), static live settings shared through static
 * accessors, and SDK clients built once in onCreate.
 */
public class CuckooApplication extends Application {
    /**
     * Assigned first thing in onCreate, so getInstances() returns null only before this process's
     * onCreate has run.
     */
    public static CuckooApplication instances;
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private boolean isInVideoCallWait;
    private boolean isInPrivateChatPage;
    /**
     * These three statics are only read and written through the static accessors below, so they
     * hold one value per process and start at 0 or null.
     */
    private static int isLiveAuth;
    private static String live_in_alert;
    private static int hearttime;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;
    private String city = "";
    private String province = "";
    /**
     * Only read and written through the getter and setter here. It stays null until another part
     * of the app sets it.
     */
    private TIMMsgModel pushVideoCallMessage;

    /**
     * The resolver pre-resolves this API domain and ALIYUN_URL in onCreate.
     */
    private static final String API_URL = AppConfig.DOMAIN_NAME;
    private static final String ALIYUN_URL = "aliyun.com";
    /**
     * Limits passed to DNSResolver: the entry count goes to setMaxCacheSize, the other two to the
     * TTL and negative-result cache setters.
     */
    private static final int CACHE_MAX_NUMBER = 100;
    private static final int MAX_TTL_CACHE = 3600;
    private static final int MAX_NEGATIVE_CACHE = 30;
    /**
     * Passed to DNSResolver.Init as the account identifier before any other resolver setting is
     * applied.
     */
    private String accountID = "YOUR_HTTPDNS_ACCOUNT_ID";

    /**
     * lat and lng stay null until the first successful location callback fills them. city and
     * province start as empty strings.
     */
    private String lat;
    public boolean isInRoom = false;
    private String lng;
    /**
     * Makes the server-side city refresh in the location callback happen at most once per process,
     * and only after a fix arrives while a user is logged in.
     */
    private boolean isRefreshLocal;

    /**
     * Configures the DNS resolver first, then runs the init steps. The resolver settings are
     * applied after Init and before preLoadDomains, so the pre-resolution already uses caching,
     * ISP scheduling and the cache limits.
     */
    public void onCreate() {
        super.onCreate();
        instances = this;

        // HTTPDNS 鉴权所用的 accountID
        DNSResolver.Init(this, accountID);
        //SDK 初始化参数设置
        DNSResolver.setEnableShort(false);
        // 是否开启IPV6解析结果
        DNSResolver.setEnableIPv6(false);
        // 是否打开引擎cache
        DNSResolver.setEnableCache(true);
        // 是否开启测速功能
        DNSResolver.setEnableSpeedTest(false);
        // 是否开启运营商智能调度
        DNSResolver.setIspEnable(true);
        // 设置TTL最大缓存时间
        DNSResolver.setMaxTtlCache(MAX_TTL_CACHE);
        // 设置解析失败结果的最大缓存时间
        DNSResolver.setMaxNegativeCache(MAX_NEGATIVE_CACHE);
        // 设置http 或者https
        DNSResolver.setSchemaType("http");
        // 设置测速的端口
        DNSResolver.setSpeedPort(80);
        // 设置缓存的最大条数
        DNSResolver.getInstance().setMaxCacheSize(CACHE_MAX_NUMBER);
        //预解析域名
        DNSResolver.getInstance().preLoadDomains("1", new String[]{ALIYUN_URL, API_URL});

        // The order matters: initDatabase runs before initTim and initAmap, so SaveData is already
        // initialised when the location callback later reads its login state and user ID.
        initOpenInstall();
        initUmeng();
        initDatabase();
        initTim();
        initOkGo();
        initAmap();
        initLanguage();
        initOther();
        // The boolean argument is passed to EasyFloat as given. Floating windows can be shown only
        // after this call.
        EasyFloat.init(this, true);
    }

    /**
     * Registers CuckooLifecycleHandler for every activity. The push handler in initUmeng relies on
     * its foreground state and current activity.
     */
    private void initOther() {
        com.blankj.utilcode.util.Utils.init(this);
        //初始化工具类
        x.Ext.init(this);
        //注册监听Activity生命周期方法
        registerActivityLifecycleCallbacks(new CuckooLifecycleHandler());
        // Bugly is started with its debug flag set to false, using the app ID string given here.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * The HttpParams is empty, so addCommonParams attaches no parameters yet. It gives one place
     * to add values that every OkGo request should carry. Request logging is printed under the tag
     * "BOGO_HTTP" at INFO level.
     */
    private void initOkGo() {
        HttpParams params = new HttpParams();
        //okgo
        OkGo.init(this);//必须调用初始化
        OkGo.getInstance()
                .debug("BOGO_HTTP", Level.INFO, true)//打印请求参数
                .addCommonParams(params);
    }

    /**
     * Picks the UI locale from the stored "LANGUAGE" key. A missing or empty value becomes
     * "zh_simple" and is written back. "zh_traditional" is kept and rewritten. Any other stored
     * value, for example "en", uses the device default and is left unchanged in storage.
     */
    private void initLanguage() {
        String lang = CuckooSharedPreUtil.getString(CuckooApplication.this, "LANGUAGE");
        if (TextUtils.isEmpty(lang)) {
            lang = "zh_simple";
        }

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        if (lang.equals("zh_simple")) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            CuckooSharedPreUtil.put(CuckooApplication.this, "LANGUAGE", "zh_simple");
        } else if (lang.equals("zh_traditional")) {
            configuration.locale = Locale.TRADITIONAL_CHINESE;
            CuckooSharedPreUtil.put(CuckooApplication.this, "LANGUAGE", "zh_traditional");
        } else {
            configuration.locale = Locale.getDefault();
        }
        // Applies the chosen locale to this application's Resources object, so strings loaded
        // through it after this point use that locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * OpenInstall is started only in the main process. Other processes of the app skip it.
     */
    private void initOpenInstall() {
        boolean isMainProcess = com.dalvetec.utils.Utils.isMainProcess(this);
        if (isMainProcess) {
            //初始化 OpenInstall
            OpenInstall.init(this);
        }
    }

    /**
     * Starts Umeng analytics with the app key and message secret from resources and the channel
     * "buguniao". It then configures push: the click handler, the foreground display handler, and
     * registration, which binds the logged-in user ID as an alias.
     */
    private void initUmeng() {
        // 初始化友盟
        UMConfigure.init(this, getResources().getString(R.string.umeng_appkey), "buguniao", UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.umeng_message_secret));
        // 设置页面收集模式
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Pages are collected automatically. Umeng's own log output is switched on.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        UMConfigure.setLogEnabled(true);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Both click paths that act on the payload parse msg.custom as JSON. They enter a room
        // only when both room_id and room_type are positive.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                JSONObject pushObj = JSON.parseObject(msg.custom);
                // getIntValue yields 0 for a missing key, so a payload without either key does
                // nothing. For example {"room_id":12,"room_type":1} enters room 12 of type 1 as an
                // audience member.
                if (pushObj != null && pushObj.getIntValue("room_id") > 0 && pushObj.getIntValue("room_type") > 0)
                    Common.enterRtcRoom(CuckooApplication.getInstances(), pushObj.getInteger("room_type"), pushObj.getInteger("room_id"), TRTCCloudDef.TRTCRoleAudience, 0);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);

            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // This override does not call super, so for custom actions the room check below is
                // the only handling.
                JSONObject pushObj = JSON.parseObject(msg.custom);
                if (pushObj != null && pushObj.getIntValue("room_id") > 0 && pushObj.getIntValue("room_type") > 0)
                    Common.enterRtcRoom(CuckooApplication.getInstances(), pushObj.getInteger("room_type"), pushObj.getInteger("room_id"), TRTCCloudDef.TRTCRoleAudience, 0);
            }
        };
        // The setters below turn off the limit on notification count, the mute window and the
        // do-not-disturb hours, all by passing zeros.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //通知显示条数控制：0表示不对通知栏做条数控制
        mPushAgent.setDisplayNotificationNumber(0);
        //设置通知静音时长
        mPushAgent.setMuteDurationSeconds(0);
        //设置免打扰时段
        mPushAgent.setNoDisturbMode(0, 0, 0, 0);
        // Notification resources are looked up under this package name, which differs from the
        // package of the R class imported here.
        mPushAgent.setResourcePackageName("com.dalvetec.voice");
        // Registration is asynchronous. On success, the user ID is bound as an alias of type
        // "buguniao" only when SaveData holds a non-empty ID. Failures are only logged.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("推送注册成功 " + "deviceToken " + deviceToken);
                if (!TextUtils.isEmpty(SaveData.getInstance().getId())) {
                    mPushAgent.addAlias(SaveData.getInstance().getId(), "buguniao", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            LogUtils.i("umeng推送添加别名：" + isSuccess + "---" + message);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtils.i("推送注册失败:" + errCode);
            }
        });

        /**
         * 设置自定义通知的回调处理
         */
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            // Shows the standard notification through super first. While the app is in the
            // foreground it may also show an in-app dialog that offers to join the room named in
            // the payload.
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                LogUtils.i("um notification msg" + ".extra" + uMessage.custom);
                // Nothing extra happens in the background or when no activity is tracked. Anchors
                // and room creators never get the prompt.
                if (CuckooLifecycleHandler.isApplicationInForeground() && CuckooLifecycleHandler.getCurActivity() != null) {
                    if (LiveInformation.getInstance().isAnchor() || LiveInformation.getInstance().isCreater()) {
                        return;
                    }
                    try {
                        JSONObject pushObj = JSON.parseObject(uMessage.custom);
                        // sending_time is compared in seconds. If it was sent at 1000 and the time
                        // is now 1061, the difference is 61 > 60 and the dialog is skipped. At
                        // 1060 it is still shown.
                        long sendingTime = pushObj.getLong("sending_time");
                        long currentTime = System.currentTimeMillis() / 1000L;
                        if (currentTime - sendingTime > 60L) {
                            //发送时间超过1分钟的不显示
                            LogUtils.i("um notification msg. 发送时间大于1分钟不显示");
                            return;
                        }
                        // getInteger returns a boxed value, so a missing sending_time, room_id or
                        // room_type throws while unboxing. The outer catch then logs it and no
                        // dialog appears.
                        if (pushObj.getInteger("room_id") > 0 && pushObj.getInteger("room_type") > 0) {
                            // No prompt is shown for the room the user is already in.
                            if (LiveInformation.getInstance().getRoomId() == pushObj.getInteger("room_id")) {
                                return;
                            }
                            // The dialog is built on the UI thread of the activity that was
                            // current when the notification arrived.
                            CuckooLifecycleHandler.getCurActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The current activity is read again inside the runnable,
                                    // because it may have changed or gone since the task was
                                    // posted.
                                    if (CuckooLifecycleHandler.getCurActivity() == null) {
                                        return;
                                    }
                                    // The splash screen never shows the prompt.
                                    if (CuckooLifecycleHandler.getCurActivity() instanceof SplashActivity) {
                                        return;
                                    }
                                    try {
                                        // The dialog uses the notification text. The right button
                                        // enters the room from the payload as an audience member,
                                        // and the left button only closes the dialog.
                                        new ConfirmDialog(CuckooLifecycleHandler.getCurActivity()).setCancelable(true).setContent(uMessage.text).setLeftButton("取消").setRightButton("确定").setRightButtonTextColor(getResources().getColor(R.color.orange)).setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                            @Override
                                            public void onClickRight() {
                                                Common.enterRtcRoom(CuckooApplication.getInstances(), pushObj.getInteger("room_type"), pushObj.getInteger("room_id"), TRTCCloudDef.TRTCRoleAudience, 0);
                                            }

                                            @Override
                                            public void onClickLeft() {
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        // Lets Umeng show its notifications even while the app is in the foreground, alongside the
        // dialog above.
        mPushAgent.setNotificaitonOnForeground(true);
    }

    /**
     * Requests a single location fix at startup. The listener stores the result, announces it, and
     * stops the client after each callback, whether it succeeded or failed.
     */
    private void initAmap() {
        //声明定位回调监听器
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // On a null result or a non-zero error code, the previously stored coordinates,
                // city and province are kept unchanged.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    mLocationClient.stopLocation();
                    return;
                }
                lat = String.valueOf(aMapLocation.getLatitude());
                lng = String.valueOf(aMapLocation.getLongitude());
                city = aMapLocation.getCity();
                province = aMapLocation.getProvince();
                // A LocalEvent is posted after every successful fix, including later ones started
                // by getLocation, so subscribers can read the new values through the getters.
                EventBus.getDefault().post(new LocalEvent());
                // The first successful fix while logged in sends the coordinates to the server.
                // Later fixes only update the local fields.
                if (SaveData.getInstance().isLogin && !isRefreshLocal) {
                    isRefreshLocal = true;
                    Api.doRefreshCity(SaveData.getInstance().getId(), lng, lat, null);
                }
                mLocationClient.stopLocation();
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //间隔
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * SDK_APPID is set in every process. The offline push listener, the message listener and the
     * TUIKit setup run only in the main process.
     */
    private void initTim() {
        //设置腾讯云appID
        ContentUtils.TxContent.SDK_APPID = getResources().getInteger(R.integer.tencent_sdk_app_id);

        /**
         * 判断是否在主进程
         */
        if (SessionWrapper.isMainProcess(this)) {
            /**
             * 腾讯云离线消息推送
             */
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // Offline notifications are only logged, and only for groups set to receive
                    // and notify.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息离线后会进来这里面
                        LogUtils.i("离线消息接受");
                    }
                }
            });

            //添加新消息监听
            initTimConfig();

            //获取配置信息实例
            TUIKitConfigs configs = TUIKit.getConfigs();
            //设置SDK初始化配置
            TIMSdkConfig sdkConfig = new TIMSdkConfig(getResources().getInteger(R.integer.tencent_sdk_app_id));
            // Enables SDK log printing and passes level 0 to setLogLevel.
            sdkConfig.enableLogPrint(true)
                    .setLogLevel(0);
            configs.setSdkConfig(sdkConfig);
            //进行相关配置
            //自定义表情配置
            configs.setCustomFaceConfig(new CustomFaceConfig());
            //设置通用配置
            configs.setGeneralConfig(new GeneralConfig());
            //执行初始化操作，TUIKit会根据您的配置自动执行初始化操作。
            TUIKit.init(this, getResources().getInteger(R.integer.tencent_sdk_app_id), configs);
            //添加与SDK相关的监听（所有的监听都在 IMEventListener 这个类）
            TUIKit.addIMEventListener(new IMEventListener() {
                // A forced logout and an expired user signature both post EImForceOffline and
                // differ only in the message text, so subscribers handle both the same way.
                @Override
                public void onForceOffline() {
                    super.onForceOffline();
                    EImForceOffline eImForceOffline = new EImForceOffline();
                    eImForceOffline.setMsg(getString(R.string.other_deveice_login));
                    EventBus.getDefault().post(eImForceOffline);
                }

                @Override
                public void onUserSigExpired() {
                    super.onUserSigExpired();
                    EImForceOffline eImForceOffline = new EImForceOffline();
                    eImForceOffline.setMsg(getString(R.string.user_sign_failed));
                    EventBus.getDefault().post(eImForceOffline);
                }

                @Override
                public void onDisconnected(int code, String desc) {
                    super.onDisconnected(code, desc);
                    LogUtils.i("IM 掉线了");
                }

                @Override
                public void onAddFriends(List<String> users) {
                    super.onAddFriends(users);
                    EImUserFriendChange eImUserFriendChange = new EImUserFriendChange();
                    // Friend changes use a single event type: type 1 means friends were added and
                    // type 2 means they were removed, and the list holds the affected user IDs.
                    eImUserFriendChange.setType(1);
                    eImUserFriendChange.setList(users);
                    EventBus.getDefault().post(eImUserFriendChange);
                }

                @Override
                public void onDelFriends(List<String> users) {
                    super.onDelFriends(users);
                    EImUserFriendChange eImUserFriendChange = new EImUserFriendChange();
                    eImUserFriendChange.setType(2);
                    eImUserFriendChange.setList(users);
                    EventBus.getDefault().post(eImUserFriendChange);
                }
            });
        }
    }

    /**
     * Receives every new IM message, drops messages without elements and messages from the system
     * conversation, wraps the rest in TIMMsgModel and posts them through EventBus from a
     * background thread.
     */
    private void initTimConfig() {
        //两方通讯消息监听
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(final List<TIMMessage> list) {  //获取消息
                // A null list is ignored without starting any background work.
                if (list == null) {
                    return false;
                }
                // The list is read later on the background handler's thread, so the work leaves
                // the IM callback right away. The events are posted from that background thread.
                SDHandlerManager.getBackgroundHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (TIMMessage msg : list) {
                            // One event is posted per message with elements; TIMMsgModel reads
                            // all of them.
                            if (msg.getElementCount() > 0) {
                                LogUtils.i("msg发送方" + msg.getSender());
                                // 系统会话的消息不转发
                                if (!msg.getConversation().getType().toString().equals("System")) {
                                    TIMMsgModel timMsgModel = new TIMMsgModel(msg, true);
                                    postNewMessage(timMsgModel);
                                }
                            }
                        }
                    }
                });
                return false;
            }

            // Every forwarded message becomes an EImOnNewMessages event. Only messages whose
            // getCustomMsg() is non-null also produce an EImOnAllMessage event, carrying just the
            // custom part.
            private void postNewMessage(MsgModel msg) {
                EImOnNewMessages eImOnNewMessages = new EImOnNewMessages();
                eImOnNewMessages.msg = msg;
                EventBus.getDefault().post(eImOnNewMessages);
                // 自定义消息也发给全局的 onGlobalAllNotifyMessageEvent（全站公告、房间通知）
                if (msg.getCustomMsg() != null) {
                    EImOnAllMessage eImOnAllMessage = new EImOnAllMessage();
                    eImOnAllMessage.msg = msg.getCustomMsg();
                    EventBus.getDefault().post(eImOnAllMessage);
                }
            }
        });

    }

    private void initDatabase() {
        // Opens the "notes-db" database through greenDAO's DevOpenHelper, which drops and
        // recreates all tables when the schema version goes up. The DAO session comes from this
        // one writable connection.
        mHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();

        // JsonDataManage and SaveData are started here, after the database, so anything that reads
        // them in the later init steps finds them ready.
        JsonDataManage.init(this);
        SaveData.init(this);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * startLocation only begins a request, so the returned map holds the values from the previous
     * successful callback. lat and lng are null before the first fix arrives. The new fix is
     * signalled later through LocalEvent.
     */
    public HashMap<String, String> getLocation() {
        HashMap<String, String> map = new HashMap<>();
        mLocationClient.startLocation();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("city", city);
        map.put("province", province);
        return map;
    }

    public TIMMsgModel getPushVideoCallMessage() {
        return pushVideoCallMessage;
    }

    public void setPushVideoCallMessage(TIMMsgModel pushVideoCallMessage) {
        this.pushVideoCallMessage = pushVideoCallMessage;
    }

    /**
     * MultiDex is installed on the base context before onCreate, so classes in secondary dex files
     * can be loaded during the init steps.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public static CuckooApplication getInstances() {
        return instances;
    }

    public boolean isInVideoCallWait() {
        return isInVideoCallWait;
    }

    public void setInVideoCallWait(boolean inVideoCallWait) {
        isInVideoCallWait = inVideoCallWait;
    }

    public boolean isInPrivateChatPage() {
        return isInPrivateChatPage;
    }

    public void setInPrivateChatPage(boolean inPrivateChatPage) {
        isInPrivateChatPage = inPrivateChatPage;
    }

    /**
     * A stored value of 0 or less is replaced by 60 and kept. After setHearttime(-5), for example,
     * this returns 60 and stores 60.
     */
    public static int getHearttime() {
        if (hearttime <= 0) {
            hearttime = 60;
        }
        return hearttime;
    }

    public static void setHearttime(int hearttime) {
        CuckooApplication.hearttime = hearttime;
    }

    public static int getIsLiveAuth() {
        return isLiveAuth;
    }

    public static void setIsLiveAuth(int isLiveAuth) {
        CuckooApplication.isLiveAuth = isLiveAuth;
    }

    public static String getLive_in_alert() {
        return live_in_alert;
    }

    public static void setLive_in_alert(String live_in_alert) {
        CuckooApplication.live_in_alert = live_in_alert;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Stops the shared background handler that initTimConfig posts message work to.
     */
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        // 停止后台线程
        SDHandlerManager.stopBackgroundHandler();
    }

    /**
     * Holds constants for live rooms: the media SDK version, the custom IM message type codes, and
     * the classes that parse those codes.
     */
    public static class CuckooLiveConstant {

        /**
         * Computed once, when this nested class is initialised. Any Throwable from the RTC engine,
         * including a linkage error, gives "undefined".
         */
        public static final String MEDIA_SDK_VERSION = getMediaSdkVersion();

        private static String getMediaSdkVersion() {
            try {
                return RtcEngine.getSdkVersion();
            } catch (Throwable e) {
                return "undefined";
            }
        }

        /**
         * Numeric codes for live custom messages. These values are the keys of mapCustomMsgClass
         * below.
         */
        public static class IMCustomMessageType {
            public static final int MSG_TEXT = 0;
            public static final int MSG_GIFT = 1;
            public static final int MSG_DANMU = 2;
            public static final int MSG_EXCUSE = 3;
            public static final int MSG_HOST_OUT = 4;
            public static final int MSG_AUDIENCE_ENTER = 5;
            public static final int MSG_AUDIENCE_OUT = 6;
            public static final int MSG_LIVE_OVER = 7;
            public static final int MSG_LIGHT = 8;
            public static final int MSG_ALERT = 9;
            public static final int MSG_SOCKET_CONNECT = 11;
        }

        /**
         * Maps eight of the type codes to a parsing class: the gift code maps to CustomLiveGiftMsg
         * and the other seven to CustomLiveMsg. MSG_EXCUSE (3), MSG_ALERT (9) and
         * MSG_SOCKET_CONNECT (11) have no entry, so looking them up returns null.
         */
        public static final HashMap<Integer, Class<? extends CustomMsg>> mapCustomMsgClass = new HashMap<>();
        static {
            mapCustomMsgClass.put(IMCustomMessageType.MSG_TEXT, CustomLiveMsg.class);
            mapCustomMsgClass.put(IMCustomMessageType.MSG_DANMU, CustomLiveMsg.class);
            mapCustomMsgClass.put(IMCustomMessageType.MSG_HOST_OUT, CustomLiveMsg.class);
            mapCustomMsgClass.put(IMCustomMessageType.MSG_AUDIENCE_ENTER, CustomLiveMsg.class);
            mapCustomMsgClass.put(IMCustomMessageType.MSG_AUDIENCE_OUT, CustomLiveMsg.class);
            mapCustomMsgClass.put(IMCustomMessageType.MSG_LIVE_OVER, CustomLiveMsg.class);
            mapCustomMsgClass.put(IMCustomMessageType.MSG_GIFT, CustomLiveGiftMsg.class);
            mapCustomMsgClass.put(IMCustomMessageType.MSG_LIGHT, CustomLiveMsg.class);
        }
    }
}
