/*
 * Process-wide String-to-String store backed by a ConcurrentHashMap, so puts and gets from several
 * threads need no extra locking.
 */
package com.alrolio.aframe.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局参数仓库：String → String 的键值存储。
 */
public class ParamsManager {
    public static final String PARAM_APP_PACKAGE = "appPackage";
    public static final String PARAM_APP_VERSION = "appVersion";

    private static final ConcurrentHashMap<String, String> PARAMS = new ConcurrentHashMap<>();

    public static void put(String key, String value) {
        // Null keys or values throw NullPointerException; a repeated key overwrites the old value,
        // and get returns null for an absent key.
        PARAMS.put(key, value);
    }

    public static String get(String key) {
        return PARAMS.get(key);
    }
}
