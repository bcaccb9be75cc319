package com.welnovo.app.login;

import android.content.Context;

/**
 * 登录监听器
 */
public interface ILoginListener {
    /**
     * 登录完成的回调
     */
    void onLogined(Context context, Object obj);
}
