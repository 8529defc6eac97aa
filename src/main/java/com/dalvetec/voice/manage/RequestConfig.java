/*
 * Holds the server configuration in two static forms, the raw fastjson object and a ConfigModel
 * bound from it; a successful requestConfig replaces both together. Until then getConfigJson
 * returns an empty JSONObject and getConfigObj an empty ConfigModel. requestConfig reads the user
 * id and token from SaveData at call time.
 */
package com.dalvetec.voice.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.api.Api;
import com.dalvetec.voice.modle.ConfigModel;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务器配置（app_api/config 的 data），启动时拉取一次，各页面共用
 */
public class RequestConfig {

    /**
     * Created lazily on first read if no fetch has succeeded yet.
     */
    private static ConfigModel configObj;
    private static JSONObject configJson = new JSONObject();

    /**
     * 还没拉到配置时返回空的 ConfigModel
     */
    public static ConfigModel getConfigObj() {
        if (configObj == null) {
            // This placeholder is replaced, not filled in, by a later successful fetch, so a
            // reference taken earlier keeps its empty values.
            configObj = new ConfigModel();
        }
        return configObj;
    }

    /**
     * 配置原文，读 ConfigModel 之外的字段（如版本号）
     */
    public static JSONObject getConfigJson() {
        return configJson;
    }

    /**
     * 拉取配置，成功保存；无论成败最后调用 onDone（可为 null）
     */
    public static void requestConfig(final Runnable onDone) {
        // Sends empty strings for id and token when no user is stored, since SaveData returns ""
        // for null.
        Api.getConfigData(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                // A reply counts as valid only when code is 1 and data is a non-null object;
                // otherwise the previous config stays as it was.
                if (obj != null && obj.getIntValue("code") == 1 && obj.getJSONObject("data") != null) {
                    configJson = obj.getJSONObject("data");
                    // toJavaObject maps the data keys onto ConfigModel properties by name; absent
                    // keys keep their default values.
                    configObj = configJson.toJavaObject(ConfigModel.class);
                }
                // Runs even when the reply was rejected, so onDone signals that the request
                // finished, not that it succeeded.
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
    }
}
