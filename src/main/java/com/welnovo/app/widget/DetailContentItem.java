/*
 * Detail-page section inflated from layout_detail_content_item that shows a title and renders an
 * HTML fragment in an adaptive WebView. setContent reapplies the WebView settings, puts a
 * word-breaking style block in front of the fragment and a viewport-injecting script behind it,
 * then loads the result as UTF-8 text/html with no base URL. Before loading, image tags are
 * rewritten so that images scale to the view's width.
 */
package com.welnovo.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.welnovo.app.R;

public class DetailContentItem extends LinearLayout {
    private TextView tv_title;
    private XRichText xrt_content;
    private MAdaptiveWebView adaWebView;

    public DetailContentItem(Context context) {
        super(context);
        init();
    }

    public DetailContentItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailContentItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.layout_detail_content_item, this);
        findView();
    }

    private void findView() {
        tv_title = findViewById(R.id.tv_title);
        xrt_content = findViewById(R.id.xrt_content);
        adaWebView = findViewById(R.id.adaWebView);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Runs after the markup loads and appends a fixed, non-zoomable viewport meta tag at scale 1
     * to head; it depends on setContent enabling JavaScript.
     */
    public static final String JAVA_SCRIPT = "<script type=\"text/javascript\">" +
            "var oMeta=document.createElement('meta');" +
            " oMeta.name=\"viewport\";" +
            " oMeta.content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\";" +
            " document.getElementsByTagName('head')[0].appendChild(oMeta);" +
            "</script>";
    /**
     * break-all lets long unbroken strings such as URLs wrap at any character instead of widening
     * the page.
     */
    public static final String CSS_STYLE = "<style>*{word-break:break-all;}</style>";


    /**
     * content must be non-null because replaceAll is called on it directly. For example "<p><img
     * src='a.png'></p>" loads as CSS_STYLE + "<p><img style='width:100%;height:auto;'
     * src='a.png'></p>" + JAVA_SCRIPT; the match is case-sensitive, so "<IMG" tags stay unchanged.
     */
    public void setContent(String content) {
        // Settings are reapplied on every call; wide viewport plus overview mode fit the page to
        // the view width, and zoom stays off.
        adaWebView.getSettings().setUseWideViewPort(true);
        adaWebView.getSettings().setLoadWithOverviewMode(true);
        adaWebView.getSettings().setSupportZoom(false);
        adaWebView.getSettings().setJavaScriptEnabled(true);
        adaWebView.getSettings().setBuiltInZoomControls(false);
        adaWebView.getSettings().setLoadWithOverviewMode(true);
        adaWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        adaWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        adaWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        adaWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        adaWebView.getSettings().setDomStorageEnabled(true);
        adaWebView.getSettings().setDatabaseEnabled(true);
        adaWebView.getSettings().setAppCacheEnabled(true);
        adaWebView.getSettings().setAllowFileAccess(true);
        adaWebView.getSettings().setUserAgentString("Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X;" +
                "en-us) AppleWebKit/531.21.10 (KHTML, like Gecko)" +
                " Version/4.0.4 Mobile/7B334bSafari/531.21.10");
        // 图片宽度适配屏幕，并注入viewport设置
        adaWebView.loadDataWithBaseURL(null, CSS_STYLE+content.replaceAll("<img", "<img style='width:100%;height:auto;'")+JAVA_SCRIPT, "text/html", "UTF-8", null);

        // Installed after the load call; onJsAlert only defers to the default handling.
        adaWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

}
