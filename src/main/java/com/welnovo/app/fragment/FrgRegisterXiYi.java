/*
 * Registration agreement page. After setting its layout and finding the WebView, it asks
 * LoginModel.protocol for the agreement HTML, shows a prompt while the request runs, and renders
 * the reply with the shared detail CSS placed in front.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.welnovo.app.R;
import com.welnovo.app.model.LoginModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registration agreement page: shows the HTML served at Apis.protocol.
 */
public class FrgRegisterXiYi extends BaseFrg {

    public WebView webView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_register_xi_yi);
        super.create(savedInstanceState);
        findView();
        loaddata();
    }

    public void loaddata() {
        // The prompt shown in onBefore is hidden in onAfter, which receives either the result or
        // an exception, so the prompt also goes away on failure.
        LoginModel.protocol(this, new CXBBeanCallBack<ResultBean<String>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showPrompt();
            }

            @Override
            public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                super.onSuccess(resultBean, call, response);
                // A null reply or null data leaves the page blank. The HTML is loaded with a null
                // base URL and a null history URL.
                if (resultBean != null && resultBean.data != null) {
                    webView.loadDataWithBaseURL(null, FrgDetailCommon.CSS_STYLE + resultBean.data, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onAfter(ResultBean<String> resultBean, Exception e) {
                super.onAfter(resultBean, e);
                hidePrompt();
            }
        });
    }

    private void findView() {
        webView = findViewById(R.id.webView);
    }
}
