// Stand-in for OkGo 2.x com.lzy.okgo.request.BaseRequest (not served): own code over okhttp 3.14.9.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request being built (url, tag, cache key, body) and its asynchronous execution.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected final String url;
    protected Object tag;
    protected String cacheKey;
    /** JSON body of a POST, null for none. */
    protected String json;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** The HTTP method, GET or POST. */
    protected abstract String method();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Sends the request with the common params in the query and the common headers. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        final Request request;
        final String key;
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> e : okGo.getCommonParams().urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    urlBuilder.addQueryParameter(e.getKey(), value);
                }
            }
            HttpUrl fullUrl = urlBuilder.build();
            Request.Builder builder = new Request.Builder().url(fullUrl).tag(tag);
            for (Map.Entry<String, String> e : okGo.getCommonHeaders().headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            if ("POST".equals(method())) {
                builder.post(json == null ? RequestBody.create(null, new byte[0]) : RequestBody.create(JSON, json));
            }
            request = builder.build();
            // posts to one url with other bodies are other replies
            key = cacheKey != null ? cacheKey : fullUrl + (json == null ? "" : "\n" + json);
        } catch (RuntimeException e) {
            deliverError(callback, null, null, e);
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // In this stub a kept reply is passed to onSuccess like a fresh one, whereas
                // OkGo's AbsCallback has a separate onCacheSuccess for data read from its cache.
                if (okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    byte[] cached = CacheManager.INSTANCE.get(key);
                    if (cached != null) {
                        Response cachedResponse = new Response.Builder().request(call.request())
                                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                .body(ResponseBody.create(null, cached)).build();
                        try {
                            T t = callback.convertSuccess(cachedResponse);
                            deliverSuccess(callback, t, call, withBody(cachedResponse, null, cached));
                            return;
                        } catch (Exception ignored) {
                            // an unreadable kept reply counts as none
                        }
                    }
                }
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] bytes;
                MediaType type;
                try (ResponseBody body = response.body()) {
                    type = body.contentType();
                    bytes = body.bytes();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(callback, call, withBody(response, type, bytes),
                            new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                T t;
                try {
                    t = callback.convertSuccess(withBody(response, type, bytes));
                } catch (Exception e) {
                    deliverError(callback, call, withBody(response, type, bytes), e);
                    return;
                }
                if (okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    // The reply is kept in memory only, for the life of the process and with no
                    // expiry, whereas OkGo's cache is stored in a database and its entries can
                    // expire.
                    CacheManager.INSTANCE.put(key, bytes);
                }
                deliverSuccess(callback, t, call, withBody(response, type, bytes));
            }
        });
    }

    /** The response again with a fresh body of these bytes. */
    private static Response withBody(Response response, MediaType type, byte[] bytes) {
        return response.newBuilder().body(ResponseBody.create(type, bytes)).build();
    }

    private static <T> void deliverSuccess(final AbsCallback<T> callback, final T t, final Call call, final Response response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call.isCanceled()) {
                return;
            }
            callback.onSuccess(t, call, response);
            callback.onAfter(t, null);
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call != null && call.isCanceled()) {
                return;
            }
            callback.onError(call, response, e);
            callback.onAfter(null, e);
        });
    }
}
