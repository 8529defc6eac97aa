/*
 * Keeps one UserData record stored as JSON under a single fixed key through JsonDataManage, along
 * with an in-memory copy and an isSaveed flag that says whether a record is believed stored. Until
 * init runs, isSaveed is false, so saveData would write a new record without deleting an existing
 * one. When the flag is set, saveData goes through setUserConfig, which deletes the old record
 * before writing. Every write ends in refreshNow, which updates the copy and sets the flag.
 * clearData deletes the record and resets the flag, while getUserInfo always re-reads storage and
 * resyncs the copy.
 */
package com.dalvetec.voice.manage;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.voice.json.jsonmodle.UserData;
import com.dalvetec.voice.modle.JsonData;

/**
 * 修改信息维护
 */
public class SaveEditUserInfoData {

    /**
     * The one storage key used by every read, write and delete in this class.
     */
    public static final String USER_SAVE_EDIT_USER_INFO = "USER_SAVE_EDIT_USER_INFO";

    public static SaveEditUserInfoData instance;

    public UserData editUserData;

    /**
     * Set true by refreshNow, and false by clearData or by an init that finds no stored record.
     */
    public boolean isSaveed = false;

    public static SaveEditUserInfoData getInstance() {
        if (instance == null) {
            instance = new SaveEditUserInfoData();
        }
        return instance;
    }

    public static void init(CuckooApplication application) {

        LogUtils.d("修改用户资料信息初始化");
        getInstance().initData(application);

    }

    //初始化
    private void initData(CuckooApplication application) {
        // A null result is treated as nothing stored.
        JsonData data = JsonDataManage.getInstance().getData(USER_SAVE_EDIT_USER_INFO);
        if (data != null) {
            // 取出储存的数据
            LogUtils.d("修改用户资料信息不为空进行初始化状态" + data.getVal());
            UserData userData = JSON.parseObject(data.getVal(), UserData.class);
            refreshNow(userData);
        } else {
            LogUtils.d("修改用户资料信息为空");
            isSaveed = false;
        }
    }

    public static void refreshUserConfig(UserData userData) {
        getInstance().setUserConfig(userData);
    }

    /**
     * Shared final step of init and both write paths, so the copy and the flag always follow the
     * last write.
     */
    private void refreshNow(UserData userData) {
        this.editUserData = userData;
        isSaveed = true;
    }

    /**
     * Branches on isSaveed so that an existing record is replaced rather than a second one being
     * added under the same key.
     */
    public void saveData(UserData userData) {
        if (isSaveed) {
            refreshUserConfig(userData);
        } else {
            // 获取用户配置信息实体
            JsonData jsonData = new JsonData();
            jsonData.setId(null);
            jsonData.setKey(USER_SAVE_EDIT_USER_INFO);
            jsonData.setVal(JSON.toJSONString(userData));
            // 存储数据
            JsonDataManage.getInstance().saveData(jsonData);
            refreshNow(userData);
        }
    }

    /**
     * 设置储存数据
     */
    private void setUserConfig(UserData userData) {

        // The delete is skipped when the flag is false, so a direct refreshUserConfig call before
        // anything is saved only writes.
        if (isSaveed) {
            JsonDataManage.getInstance().delete(USER_SAVE_EDIT_USER_INFO);
        }
        // 获取用户配置信息实体
        JsonData jsonData = new JsonData();
        jsonData.setId(null);
        jsonData.setKey(USER_SAVE_EDIT_USER_INFO);
        jsonData.setVal(JSON.toJSONString(userData));
        // 存储数据
        JsonDataManage.getInstance().saveData(jsonData);
        refreshNow(userData);

    }

    /**
     * 清空数据
     */
    public void clearData() {

        // editUserData is left in place here; the next getUserInfo call finds no record and sets
        // it to null.
        this.isSaveed = false;
        JsonDataManage.getInstance().delete(USER_SAVE_EDIT_USER_INFO);
        LogUtils.i("清除修改用户资料用户信息");

    }

    /**
     * Reads storage on every call instead of returning editUserData, then overwrites the cached
     * copy with the parsed result.
     */
    public UserData getUserInfo() {
        JsonData jsonData = JsonDataManage.getInstance().getData(USER_SAVE_EDIT_USER_INFO);
        if (jsonData == null) {
            // Nothing stored (never saved, or cleared by clearData): drop the stale copy too.
            editUserData = null;
            return null;
        }
        String val = jsonData.getVal();
        editUserData = JSON.parseObject(val, UserData.class);
        return editUserData;
    }

    public boolean isSaveed() {
        return isSaveed;
    }
}
