/*
 * Declares an empty class with no fields or methods.
 */
package com.dalvetec.voice.json.jsonmodle;

public class UserCenterData {
    // 个人中心数据（当前无调用方读取字段）
}
