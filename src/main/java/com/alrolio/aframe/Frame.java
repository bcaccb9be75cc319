/*
 * Holds app-wide static state: the application Context, a list of shown Activities with the newest
 * at index 0, and a lock string used while config loads. setCurrentActivity pushes to the front
 * and passes that activity to PermissionsHelper. removNowShowActivity removes one entry, so
 * getNowShowActivity then returns the next most recent, or null when the list is empty. initConfig
 * stores CONTEXT first, then under INITLOCK loads InitConfig, records the package name and version
 * code in ParamsManager, and creates the temp directory when storage is mounted and the directory
 * is missing.
 */
package com.alrolio.aframe;

import android.app.Activity;
import android.content.Context;

import com.alrolio.aframe.config.BaseConfig;
import com.alrolio.aframe.config.InitConfig;
import com.alrolio.aframe.config.ParamsManager;
import com.alrolio.aframe.tools.rxbus.RxBus;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.AppUtils;
import com.alrolio.aframe.utils.FileUtils;
import com.alrolio.aframe.utils.permissions.PermissionsHelper;

import java.util.ArrayList;

public class Frame {
    public static Context CONTEXT;

    public static String INITLOCK = "INITLOCK"; //配置初始化锁


    private static ArrayList<Activity> NowShowActivity = new ArrayList<>();

    //设置当前的Activity
    public static void setCurrentActivity(Activity activity) {
        NowShowActivity.add(0, activity);
        PermissionsHelper.onActivityLoaded(getNowShowActivity());
    }

    public static Activity getNowShowActivity() {
        return NowShowActivity.size() == 0 ? null : NowShowActivity.get(0);
    }

    public static void removNowShowActivity(Activity act) {
        NowShowActivity.remove(act);
    }

    public static void postRxMsg(RxMessage rxMessage) {
        RxBus.getInstance().post(rxMessage);
    }

    public static void initConfig(Context context) {
        CONTEXT = context;
        new Thread(() -> {
            synchronized (INITLOCK) {
                try {
                    InitConfig.initConfig();
                    //APP信息
                    ParamsManager.put(ParamsManager.PARAM_APP_PACKAGE, CONTEXT.getPackageName());
                    int version = AppUtils.getAppInfo(CONTEXT).getVersionCode();
                    // The version code is stored as text, so 12 becomes "12".
                    ParamsManager.put(ParamsManager.PARAM_APP_VERSION, version + "");
                    if (FileUtils.getInstance(CONTEXT).isSDCardState() && !FileUtils.getInstance(CONTEXT).isSDFileExist(BaseConfig.getTempPath())) {
                        FileUtils.getInstance(CONTEXT).createSDDirection(BaseConfig.getTempPath());
                    }

                } catch (Exception e) {
                }
            }
        }).run();
    }
}
