// Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback (not served): own code.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a request: onBefore on the calling thread, convertSuccess on the worker thread,
 * then onSuccess or onError and last onAfter on the main thread.
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    /** Turns a successful reply into T (worker thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no reply came; its body can be read again. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** t is null on failure, e is null on success. */
    public void onAfter(T t, Exception e) {
    }
}
