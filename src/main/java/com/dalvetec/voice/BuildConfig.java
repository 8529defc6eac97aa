package com.dalvetec.voice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.yiyuan.xiangqin";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "bogolive";
    public static final int VERSION_CODE = 2021060503;
    public static final String VERSION_NAME = "1.5.5";
    public static final String DOMAIN_NAME = "app-server.example";
    public static final String SERVER_URL = "https://app-server.example";
}
