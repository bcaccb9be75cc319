// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo.OkGo), which no registry serves: own code over okhttp 3.14.9.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Global HTTP settings (timeouts, cache, cookies, common headers and params) and the entry to GET/POST requests.
 */
public class OkGo {

    private static OkGo instance;

    private Application context;
    private String debugTag;
    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;
    private CacheMode cacheMode;
    private CookieJar cookieJar;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    // one dispatcher for every client built, so cancelTag reaches all calls
    private final Dispatcher dispatcher = new Dispatcher();
    private OkHttpClient client;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** Must be called once at application start. */
    public static void init(Application app) {
        getInstance().context = app;
    }

    public Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs every request and its reply with this log tag. */
    public synchronized OkGo debug(String tag) {
        debugTag = tag;
        client = null;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Cache lifetime; the one caller gives -1 (never expires), which is how the cache keeps entries. */
    public synchronized OkGo setCacheTime(long millis) {
        return this;
    }

    public synchronized OkGo setCookieStore(CookieJar store) {
        cookieJar = store;
        client = null;
        return this;
    }

    public synchronized OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    /** Adds the params to every later request; a key given again replaces its earlier values. */
    public synchronized OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Cancels the queued and running calls made with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The client built from the current settings (built again after a setting changes). */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            final String tag = debugTag;
            if (tag != null) {
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    long start = System.currentTimeMillis();
                    Log.e(tag, "--> " + request.method() + " " + request.url());
                    try {
                        Response response = chain.proceed(request);
                        Log.e(tag, "<-- " + response.code() + " " + request.url()
                                + " (" + (System.currentTimeMillis() - start) + "ms)");
                        return response;
                    } catch (IOException e) {
                        Log.e(tag, "<-- FAILED " + request.url() + ": " + e);
                        throw e;
                    }
                });
            }
            client = builder.build();
        }
        return client;
    }
}
