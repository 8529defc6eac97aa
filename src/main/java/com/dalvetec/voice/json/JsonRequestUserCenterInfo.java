/*
 * Parses a user-center response with fastjson into this type, which holds a UserCenterData payload
 * in data. A parse failure is caught and returned as an object with code 0 and the exception
 * message, instead of being thrown.
 */
package com.dalvetec.voice.json;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.voice.json.jsonmodle.UserCenterData;

public class JsonRequestUserCenterInfo extends JsonRequestBase{
    private UserCenterData  data;

    public  static  JsonRequestUserCenterInfo getJsonObj(String json){
        JsonRequestUserCenterInfo jsonobj;
        try {
            jsonobj = JSON.parseObject(json, JsonRequestUserCenterInfo.class);
        }catch (Exception e){
            jsonobj = new JsonRequestUserCenterInfo();
            jsonobj.setCode(0);
            jsonobj.setMsg(e.getMessage());
            LogUtils.i(">>>>>>>>>>>>>>>数据解析异常" + e.getMessage() );
        }
        return jsonobj;
    }

    public UserCenterData getData() {
        return data;
    }

    public void setData(UserCenterData data) {
        this.data = data;
    }
}
