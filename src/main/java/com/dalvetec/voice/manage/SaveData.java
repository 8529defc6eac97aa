/*
 * Keeps the logged-in user as a UserModel in memory, mirrored as fastjson text under one key in a
 * private SharedPreferences file. init loads any stored user at startup and marks the session
 * logged in. saveData and refreshUserConfig write a new user and update memory; clearData undoes
 * both. init must run first, since sp is set only there.
 */
package com.dalvetec.voice.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.voice.modle.UserModel;

/**
 * 登录用户信息维护，保存在 SharedPreferences 里，重启后仍在
 */
public class SaveData {

    private static final String SP_NAME = "save_data";
    private static final String USER_INFO = "USER_INFO";

    private static SaveData instance;

    private SharedPreferences sp;

    /**
     * Starts as an empty UserModel rather than null, so the getters work before any login.
     */
    private UserModel userModel = new UserModel();

    /**
     * True after a stored user is loaded or a new one is saved; false again after clearData.
     */
    public boolean isLogin = false;

    public static SaveData getInstance() {
        if (instance == null) {
            instance = new SaveData();
        }
        return instance;
    }

    public static void init(CuckooApplication application) {
        getInstance().initData(application);
    }

    private void initData(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String val = sp.getString(USER_INFO, null);
        // TextUtils.isEmpty treats both a missing key (null) and an empty string as no stored
        // user.
        if (!TextUtils.isEmpty(val)) {
            // 取出储存的用户
            refreshNow(JSON.parseObject(val, UserModel.class));
        } else {
            LogUtils.d("用户信息为空");
        }
    }

    public static void refreshUserConfig(UserModel userModel) {
        getInstance().saveData(userModel);
    }

    /**
     * Any user passed here counts as logged in; the token is not checked.
     */
    private void refreshNow(UserModel userModel) {
        this.userModel = userModel;
        isLogin = true;
    }

    public void saveData(UserModel userModel) {
        // The text is written before memory is updated; apply writes to disk in the background.
        sp.edit().putString(USER_INFO, JSON.toJSONString(userModel)).apply();
        refreshNow(userModel);
    }

    /**
     * 退出登录时清空
     */
    public void clearData() {
        // Memory is reset before the stored text is removed, so readers see the logged-out state
        // at once.
        isLogin = false;
        userModel = new UserModel();
        sp.edit().remove(USER_INFO).apply();
    }

    public UserModel getUserInfo() {
        return userModel;
    }

    public String getId() {
        // A null id becomes "" so request code can pass it on without checks; getUserSig has no
        // such guard and can return null.
        return userModel.getId() == null ? "" : userModel.getId();
    }

    public String getToken() {
        return userModel.getToken() == null ? "" : userModel.getToken();
    }

    public String getUserSig() {
        return userModel.getUser_sig();
    }
}
