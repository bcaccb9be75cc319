/*
 * File helpers that work on full path strings. One shared instance checks the external storage
 * state and whether files exist, and creates directories and empty files.
 */
package com.alrolio.aframe.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具：外部存储状态、目录与文件的检查和创建（参数均为完整路径）。
 */
public class FileUtils {
    private static FileUtils instance;

    /**
     * Created once under the class lock and shared afterwards.
     */
    public static synchronized FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * 外部存储是否可用
     */
    public boolean isSDCardState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean isSDFileExist(String path) {
        return isFileExist(path);
    }

    /**
     * 创建目录（含上级目录）
     */
    public File createSDDirection(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs creates missing parent directories as well.
            dir.mkdirs();
        }
        return dir;
    }

    public boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * 在目录 dir 中创建空文件 name（目录不存在时一并创建），失败时返回 null
     */
    public File makeFilePath(String dir, String name) {
        createSDDirection(dir);
        File file = new File(dir, name);
        try {
            // An existing file is returned as it is, not truncated.
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            // Reached when createNewFile fails, for example when the directory could not be made.
            e.printStackTrace();
            return null;
        }
    }
}
