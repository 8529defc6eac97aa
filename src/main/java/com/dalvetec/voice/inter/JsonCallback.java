/*
 * Abstract OkGo StringCallback base. onSuccess parses the body with fastjson and, when code is
 * 10001, shows msg as a toast and logs out through LoginUtils. onError logs the failure message.
 */
package com.dalvetec.voice.inter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 接口回调：登录失效（code 10001）时提示并退出登录，页面由 getContextToJson 提供
 */
public abstract class JsonCallback extends StringCallback {

    public abstract Context getContextToJson();

    @Override
    public void onSuccess(String s, Call call, Response response) {
        JSONObject obj;
        try {
            obj = JSON.parseObject(s);
        } catch (Exception e) {
            return;
        }
        if (obj != null && obj.getIntValue("code") == 10001) {
            ToastUtils.showShort(obj.getString("msg"));
            Context context = getContextToJson();
            // Falls back to the application instance when the subclass returns null, so logout
            // still runs from a callback that has no page.
            LoginUtils.doLoginOut(context != null ? context : CuckooApplication.getInstances());
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        LogUtils.e("请求失败 " + (e == null ? "" : e.getMessage()));
    }
}
