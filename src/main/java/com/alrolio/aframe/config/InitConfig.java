/*
 * Reads the bundled properties file from the class path and copies its baseUrl and imageUrl
 * entries into ParamsManager; BaseConfig also calls load directly.
 */
package com.alrolio.aframe.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 加载随应用发布的配置文件 assets/config.properties 到 ParamsManager。
 */
public class InitConfig {
    public static final String CONFIG_FILE = "assets/config.properties";

    public static void initConfig() throws IOException {
        Properties properties = load();
        for (String key : new String[]{"baseUrl", "imageUrl"}) {
            // Both keys must be present, because a missing one gives null and ConcurrentHashMap
            // rejects null values with NullPointerException.
            ParamsManager.put(key, properties.getProperty(key));
        }
    }

    /**
     * 从类路径读取配置文件（设备上 assets 也是 APK 中的条目）。
     */
    static Properties load() throws IOException {
        Properties properties = new Properties();
        InputStream in = InitConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
        if (in == null) {
            throw new IOException(CONFIG_FILE + " not found");
        }
        // Read through a UTF-8 reader, since Properties.load on a raw stream assumes ISO-8859-1.
        try (InputStreamReader reader = new InputStreamReader(in, "UTF-8")) {
            properties.load(reader);
        }
        return properties;
    }
}
