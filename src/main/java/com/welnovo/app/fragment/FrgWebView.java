/*
 * Shows the page named by the hosting activity's url extra in a WebView, with JavaScript enabled.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnovo.app.R;

/**
 * Web page of the "url" extra (the banner ads open it).
 */
public class FrgWebView extends BaseFrg {

    public WebView webView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_web_view);
        super.create(savedInstanceState);
        findView();
        loaddata();
    }

    public void loaddata() {
        webView.getSettings().setJavaScriptEnabled(true);
        //用本WebView打开网页
        webView.setWebViewClient(new WebViewClient());
        // The url is read from the activity's intent, not from the fragment's arguments, so it
        // must be put on the starting intent.
        webView.loadUrl(getActivity().getIntent().getStringExtra("url"));
    }

    private void findView() {
        webView = findViewById(R.id.webView);
    }
}
