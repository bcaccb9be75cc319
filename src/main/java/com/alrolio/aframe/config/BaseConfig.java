/*
 * Gives the backend address, read lazily from the bundled config file and cached, and the temp
 * path on external storage.
 */
package com.alrolio.aframe.config;

import android.os.Environment;

import java.io.File;

/**
 * 框架基础配置：后台地址与临时目录。
 */
public class BaseConfig {
    private static String uri;

    /**
     * 后台地址，直接读取配置文件，不依赖 Context，可在 Frame.initConfig 之前调用。
     */
    public static synchronized String getUri() {
        // Cached after the first call; a failed read caches the empty string, so the file is not
        // read again.
        if (uri == null) {
            try {
                uri = InitConfig.load().getProperty("baseUrl", "");
            } catch (Exception e) {
                uri = "";
            }
        }
        return uri;
    }

    /**
     * 外部存储上的临时目录。
     */
    public static String getTempPath() {
        // Only builds the path; the directory is not created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "aframe" + File.separator + "temp";
    }
}
