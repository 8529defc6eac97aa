/*
 * Routes the user after login or registration and ends the session on logout. doLogin and
 * doPerfectRegisterInfoComplete both call saveUser, which stores the user model in SaveData and
 * then starts the Tencent IM login with the stored id and signature. Both then call startNewTask,
 * which closes every activity AppManager tracks and opens the next screen as a fresh task.
 * doLoginOut does the reverse: IM logout, clearing SaveData, and a restart at the login selection
 * screen. doTCloudLogin reads its credentials from SaveData, so the user must be saved before it
 * runs.
 */
package com.dalvetec.voice.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.rtcroom.ui.activity.LoginSelectActivity;
import com.dalvetec.rtcroom.ui.activity.MainActivityNewActivity;
import com.dalvetec.rtcroom.ui.activity.PerfectRegisterInfoNewActivity;
import com.dalvetec.rtcroom.ui.activity.VideoAuthActivity;
import com.dalvetec.voice.manage.AppManager;
import com.dalvetec.voice.manage.RequestConfig;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * 登录、退出登录
 */
public class LoginUtils {

    /**
     * 登录成功：资料未完善时去完善资料；否则保存用户、登录 IM、进入首页
     */
    public static void doLogin(Activity activity, UserModel userModel) {
        // Any value other than 1 means the profile is incomplete. The model is passed to the
        // completion screen, and nothing is saved and no IM login happens yet.
        if (userModel.getIs_reg_perfect() != 1) {
            Intent intent = new Intent(activity, PerfectRegisterInfoNewActivity.class);
            intent.putExtra("USER_LOGIN_INFO", userModel);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        saveUser(userModel);
        startNewTask(activity, new Intent(activity, MainActivityNewActivity.class));
    }

    /**
     * 注册时资料和交友要求都填完：保存用户、登录 IM，进入视频认证（可跳过，之后进首页）
     */
    public static void doPerfectRegisterInfoComplete(Activity activity, UserModel userModel) {
        saveUser(userModel);
        Intent intent = new Intent(activity, VideoAuthActivity.class);
        intent.putExtra("IS_FROM_LOGIN", true);
        startNewTask(activity, intent);
    }

    /**
     * 清除登录用户、退出 IM，回到登录页并清空页面栈
     */
    public static void doLoginOut(Context context) {
        // The IM logout is asynchronous. Local data is cleared and the screen changes without
        // waiting for it, so a failure is only logged.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("IM 退出失败 " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("IM 已退出");
            }
        });
        SaveData.getInstance().clearData();
        Intent intent = new Intent(context, LoginSelectActivity.class);
        // finishAllActivity closes the activities AppManager tracks, and CLEAR_TASK also clears
        // the task the login screen starts in. NEW_TASK is needed because context may not be an
        // Activity.
        AppManager.getAppManager().finishAllActivity();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 以保存的用户登录 IM，成功后加入配置里的全员群
     */
    public static void doTCloudLogin() {
        TUIKit.login(SaveData.getInstance().getId(), SaveData.getInstance().getUserSig(), new IUIKitCallBack() {
            @Override
            public void onError(String module, int code, String desc) {
                LogUtils.e("IM 登录失败 " + code + " " + desc);
            }

            @Override
            public void onSuccess(Object data) {
                LogUtils.i("IM 登录成功");
                // Once IM login succeeds, joins the group whose id comes from the server config. A
                // null or empty id skips the join, and the join result is ignored.
                String groupId = RequestConfig.getConfigObj().getGroupId();
                if (!TextUtils.isEmpty(groupId)) {
                    TIMGroupManager.getInstance().applyJoinGroup(groupId, "androidGo", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            }
        });
    }

    /**
     * The order matters: doTCloudLogin reads the id and user sig from SaveData, so the model has
     * to be saved first.
     */
    private static void saveUser(UserModel userModel) {
        SaveData.getInstance().saveData(userModel);
        doTCloudLogin();
    }

    private static void startNewTask(Activity activity, Intent intent) {
        AppManager.getAppManager().finishAllActivity();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
