/*
 * Keeps login state in the default SharedPreferences of Frame.CONTEXT and holds one static
 * listener for the login flow. SaveUser commits userid, verify and utype and registers verify as
 * the OkGo common parameter "key"; isLogin reads the first two back. tip2Login stores the
 * listener, then either calls it at once or shows a prompt and opens the login screen, and the
 * listener stays readable through getILoginListener. The remaining helpers wrap single preference
 * reads and synchronous commits.
 */
package com.welnovo.app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.welnovo.app.fragment.FrgLogin;
import com.alrolio.aframe.Frame;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class LoginHelper {
    /**
     * 登录后的回调接口
     */
    private static ILoginListener sILoginListener;


    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT);
        // A missing key reads as "" and counts as logged out, so userid set with verify empty
        // gives false.
        if (TextUtils.isEmpty(sp.getString(IGlobal.userid, ""))||TextUtils.isEmpty(sp.getString(IGlobal.verify, ""))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提示登录
     *
     * @param l         登录完成的回调
     */
    public static void tip2Login(Context context, ILoginListener l) {

        // The listener is stored before the check, so a second call replaces the first listener
        // and passing null clears it.
        sILoginListener = l;

        if (isLogin()) {
            if (sILoginListener != null) {
                // When the user is already logged in, the callback runs right away on the calling
                // thread, with a null obj.
                sILoginListener.onLogined(context, null);
            }
        } else {
            Helper.toast(IGlobal.unlogin_tip, context);
            go2Login(context);
        }
    }

    public static void go2Login(Context context) {
        Helper.startActivity(context, FrgLogin.class, NoTitleActivity.class, "title", "登录");
    }

    public static ILoginListener getILoginListener() {
        return sILoginListener;
    }

    public static void setILoginListener(ILoginListener l) {
        sILoginListener = l;
    }

    /**
     * 获取preference file
     */
    public static SharedPreferences GetSharedP() {

        return PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT);
    }

    public static void SaveUser(String userid,String verify,String utype) {
        PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).edit().putString(IGlobal.userid, userid).putString(IGlobal.verify, verify).putString(IGlobal.utype,utype).commit();
        // 将verify作为公共参数key添加到所有请求
        HttpParams httpParams = new HttpParams();
        // This reads back the verify value just committed above; the true flag replaces any
        // earlier "key" value instead of adding a second one.
        httpParams.put("key", GetSPString(IGlobal.verify),true);
        OkGo.getInstance().addCommonParams(httpParams);

    }

    public static String GetSPString(String key, String deflt) {

        return PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).getString(key, deflt);
    }

    public static String GetSPString(String key) {
        return GetSPString(key, "");
    }

    public static Boolean GetSPBoolean(String key) {
        return GetSPBoolean(key, false);
    }

    /**
     * deflt is unboxed for getBoolean, so passing null throws NullPointerException.
     */
    public static Boolean GetSPBoolean(String key, Boolean deflt) {
        return PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).getBoolean(key, deflt);
    }

    public static void SaveSPString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).edit().putString(key, value).commit();
    }

    public static void SaveSPBoolean(String key, Boolean value) {
        PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT).edit().putBoolean(key, value).commit();
    }

}
