/*
 * Static helpers for API responses: one parses a JSON string with fastjson and one checks an image
 * URL string.
 */
package com.dalvetec.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ApiUtils {

    /**
     * 解析接口返回的 json 字符串
     */
    public static JSONObject getJsonObj2(String json) {
        return JSON.parseObject(json);
    }

    /**
     * 图片地址不为空（相对地址由 Utils.getCompleteImgUrl 补全）
     */
    public static boolean isTrueUrl(String url) {
        // The literal text "null" also counts as empty, so "", null and "null" all give false.
        return !TextUtils.isEmpty(url) && !"null".equals(url);
    }
}
