// Stand-in for Tencent TUIKit (modified kit, not served): set-up and IM events over the IM SDK stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.friendship.TIMFriendshipListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Context appContext;

    /**
     * Here sdkAppID and configs are ignored, unlike TUIKit, which initialises the IM SDK with them
     * and keeps configs for getConfigs. This stub keeps only the context and passes force-offline
     * and friend events on to the listeners.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        TIMManager.getInstance().setUserConfig(new TIMUserConfig()
                .setUserStatusListener(() -> {
                    for (IMEventListener l : LISTENERS) {
                        l.onForceOffline();
                    }
                })
                .setFriendshipListener(new TIMFriendshipListener() {
                    @Override
                    public void onAddFriends(List<String> users) {
                        for (IMEventListener l : LISTENERS) {
                            l.onAddFriends(users);
                        }
                    }

                    @Override
                    public void onDelFriends(List<String> users) {
                        for (IMEventListener l : LISTENERS) {
                            l.onDelFriends(users);
                        }
                    }
                }));
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static void addIMEventListener(IMEventListener listener) {
        LISTENERS.add(listener);
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }
}
