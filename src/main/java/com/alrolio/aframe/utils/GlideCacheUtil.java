/*
 * One shared instance works on Glide's caches. clearImageAllCache empties the disk cache on the
 * calling thread and posts the memory clear to the main thread. getCacheSize walks the photo cache
 * directory and formats its total size.
 */
package com.alrolio.aframe.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Glide 图片缓存：统计磁盘缓存大小、清除磁盘与内存缓存。
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除磁盘缓存，并在主线程清除内存缓存；须在工作线程调用
     */
    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        Glide.get(app).clearDiskCache();
        // Glide's clearMemory must run on the main thread, whereas clearDiskCache must not, hence
        // the post.
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(app).clearMemory());
    }

    /**
     * 磁盘缓存大小，例如 "1.2MB"
     */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error; the directory then counts as zero bytes.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB. For example,
        // 1258291 becomes 1228.8, then 1.2, giving "1.2MB", while 1023 stays "1023B".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(value) + units[unit];
    }
}
