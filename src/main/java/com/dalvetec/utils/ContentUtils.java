/*
 * Holds a mutable static SDK app ID for Tencent Cloud, zero until assigned.
 */
package com.dalvetec.utils;

public class ContentUtils {

    /**
     * 腾讯云配置
     */
    public static class TxContent {
        public static int SDK_APPID;
    }
}
