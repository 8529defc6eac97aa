/*
 * Declares an empty class with no fields or methods.
 */
package com.dalvetec.voice.json.jsonmodle;

public class UserData {
    // 修改资料的本地缓存（当前无调用方读取字段）
}
