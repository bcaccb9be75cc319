/*
 * Application entry point. It first stores the context and loads shared config through
 * Frame.initConfig, then sets up the OkGo HTTP client globally.
 */
package com.alrolio.aframe;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

public class MApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化一个参数
        Frame.initConfig(this);
        // By the time this runs, initConfig has already returned with its config work done,
        // because that body runs on this thread.
        initOkGo();
    }


    private void initOkGo() {
        // These header and parameter sets start empty. They are registered as common values, so
        // anything added to them is sent with every request.
        HttpHeaders headers = new HttpHeaders();

        HttpParams params = new HttpParams();

        //必须调用初始化
        OkGo.init(this);
        //以下都不是必须的，根据需要自行选择
        try {
            OkGo.getInstance()

                    // 打开该调试开关,控制台会使用 红色error 级别打印log,并不是错误,是为了显眼,不需要就不要加入该行
                    .debug("OkGo")

                    .setConnectTimeout(60000)  //全局的连接超时时间
                    .setReadTimeOut(60000)     //全局的读取超时时间
                    .setWriteTimeOut(60000)    //全局的写入超时时间

                    //全局统一设置缓存模式
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    //全局统一设置缓存时间,永不过期
                    .setCacheTime(-1L)
                    .setCookieStore(new PersistentCookieStore())                //cookie持久化存储，如果cookie不过期，则一直有效

                    .addCommonHeaders(headers)  //设置全局公共头
                    .addCommonParams(params);   //设置全局公共参数

        } catch (Exception e) {
            // A failure in the optional settings is printed, and startup continues with whatever
            // OkGo.init set up.
            e.printStackTrace();
        }
    }


}
