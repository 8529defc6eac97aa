/*
 * Base for server responses: code and msg, isOk true only for code 1, and a generic parser that
 * never returns null. It returns either the parsed object or a new cls instance filled with the
 * failure, or it throws.
 */
package com.dalvetec.voice.json;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

public class JsonRequestBase {
    private int code;
    private String msg;

    /**
     * 解析失败时返回 code 为 0、msg 为异常信息的对象
     */
    public static <T extends JsonRequestBase> T getJsonObj(String json, Class<T> cls) {
        T jsonobj;
        try {
            jsonobj = JSON.parseObject(json, cls);
            // A null parse result is turned into an exception so it takes the same fallback path
            // as a failed parse.
            if (jsonobj == null) {
                throw new IllegalArgumentException("数据为空");
            }
        } catch (Exception e) {
            try {
                // Needs a public no-arg constructor on cls; without one the failure is rethrown as
                // a RuntimeException instead of returning a fallback object.
                jsonobj = cls.newInstance();
            } catch (Exception e1) {
                throw new RuntimeException(e1);
            }
            jsonobj.setCode(0);
            jsonobj.setMsg(e.getMessage());
            LogUtils.i(">>>>>>>>>>>>>>>数据解析异常" + e.getMessage());
        }
        return jsonobj;
    }

    public boolean isOk() {
        // Any other code, including 0 from the parse fallback, counts as failure.
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
