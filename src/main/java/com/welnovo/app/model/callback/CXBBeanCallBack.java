/*
 * Extends the framework bean callback so that failures reported by the server inside a ResultBean
 * reach the user as a toast. On success it checks meta.success and shows the meta message when the
 * flag is false and the message is non-empty. On error it first runs the parent handling, then
 * tries to parse the error body as a ResultBean and toasts its message. When there is no response,
 * no message or the body cannot be parsed, it falls back to a fixed network-error text.
 */
package com.welnovo.app.model.callback;

import android.text.TextUtils;

import com.welnovo.app.model.bean.ResultBean;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.server.BeanCallBack;
import com.alrolio.aframe.server.GsonConverter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CXBBeanCallBack<T> extends BeanCallBack<T> {
    @Override
    public void onSuccess(T bean, Call call, Response response) {
        if (bean instanceof ResultBean) {
            ResultBean<T> resultBean = (ResultBean<T>) bean;
            if (!(resultBean.meta.success)) {
                if (!TextUtils.isEmpty(resultBean.meta.message)) {
                    Helper.toast(resultBean.meta.message);
                }
            }
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        try {
            if (response != null) {
                // Reading the body as a string consumes it, so nothing after this point can read
                // it again.
                ResultBean resultBean = GsonConverter.get().toObject(response.body().string(), ResultBean.class);
                if (resultBean != null && resultBean.meta != null && resultBean.meta.message != null) {
                    Helper.toast(resultBean.meta.message);
                } else {
                    Helper.toast("网络异常");
                }
            } else {
                Helper.toast("网络异常");
            }
        } catch (IOException | RuntimeException e1) {
            // A body that is not JSON (an HTML error page, say) has no server message to show.
            e1.printStackTrace();
            Helper.toast("网络异常");
        }
    }
}
