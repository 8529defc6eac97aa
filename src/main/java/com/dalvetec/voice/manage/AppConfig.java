/*
 * Resolves the server base address once, when the class first loads, and derives its host name
 * from it.
 */
package com.dalvetec.voice.manage;

import com.dalvetec.voice.BuildConfig;

import java.net.URI;

/**
 * 服务器地址：取系统属性 xiangqin.server，没有时用 BuildConfig.SERVER_URL
 */
public class AppConfig {

    /**
     * Read only once, at class load, so the property must be set before anything touches this
     * class.
     */
    public static String MAIN_URL = System.getProperty("xiangqin.server", BuildConfig.SERVER_URL);

    /**
     * Computed once from MAIN_URL at class load, so a later assignment to MAIN_URL does not change
     * it; URI.create throws IllegalArgumentException on a malformed address, which fails class
     * initialisation, and getHost returns null when the address has no host part.
     */
    public static String DOMAIN_NAME = URI.create(MAIN_URL).getHost();
}
