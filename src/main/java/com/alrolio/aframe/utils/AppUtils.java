/*
 * Reads this app's version code from the package manager into a small immutable AppInfo.
 */
package com.alrolio.aframe.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具。
 */
public class AppUtils {

    /**
     * 从包管理器读取本应用的信息，读不到时返回 null
     */
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException for the app's own package gives null rather than an
            // exception, so callers must check for it.
            return null;
        }
    }

    public static class AppInfo {
        private final int versionCode;

        AppInfo(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
