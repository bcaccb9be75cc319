/*
 * Shows the detail page for the item passed in the activity intent under "listInfo", with its body
 * as HTML in a web view. create sets the layout, findView binds the views and the footer
 * listeners, and loaddata requests the record by ArtID and FromTypeID through
 * DiscoverModel.detail. On a successful reply the callback fills the header title and labels, the
 * person block and the publish time from cxbInformationModel. It also sets up the web view and
 * loads the body wrapped between CSS_STYLE and JAVA_SCRIPT. A prompt is shown around the request,
 * with an error prompt when no result was parsed, and share results are forwarded to UMShareAPI.
 */
package com.welnovo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.Datas;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.widget.DetailCommonFooter;
import com.welnovo.app.widget.DetailCommonHeader;
import com.welnovo.app.widget.DetailCommonPersionInfo;
import com.welnovo.app.widget.MAdaptiveWebView;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.lzy.okgo.request.BaseRequest;
import com.share.umeng.ShareHelper;
import com.share.umeng.model.DefaultContent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgDetailCommon extends BaseFrg {
    public DetailCommonHeader dc_header;
    public DetailCommonPersionInfo dc_persion_info;
    private XRichText tv_content;
    public TextView tv_time;
    public DetailCommonFooter dc_footer;
    /**
     * Null when the intent carries no "listInfo" extra; then loaddata sends no request and the
     * hudong click does nothing.
     */
    public ArticleBean listInfo;
    private MAdaptiveWebView adaWebView;

    /**
     * Put before the body so long words and URLs may break at any character instead of widening
     * the page past the view.
     */
    public static final String CSS_STYLE = "<style>*{word-break:break-all;}</style>";
    /**
     * Put after the body; when run it appends a viewport meta tag to the first head element,
     * fixing the scale at 1 and turning off user scaling. The HTML parser creates a head element
     * even when the loaded fragment has none, so index 0 exists.
     */
    public static final String JAVA_SCRIPT="<script type=\"text/javascript\">"
            +"var oMeta=document.createElement('meta');"
            +" oMeta.name=\"viewport\";"
            +" oMeta.content=\"initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\";"
            +" document.getElementsByTagName('head')[0].appendChild(oMeta);</script>";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_detail_common);
        super.create(savedInstanceState);
        listInfo = (ArticleBean) getActivity().getIntent().getSerializableExtra("listInfo");
        findView();
        loaddata();
    }

    public void loaddata(){
        if(listInfo!=null){
            DiscoverModel.detail(this, listInfo.ArtID, listInfo.FromTypeID, new CXBBeanCallBack<ResultBean<Datas>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showPrompt();
                    }

                    @Override
                    public void onSuccess(ResultBean<Datas> data, Call call, Response response) {
                        // A failed reply or one without data leaves every view as laid out.
                        if(data.meta.success&&data.data!=null){
                            dc_header.setTitle(data.data.cxbInformationModel.infoTitle);
                            if(!TextUtils.isEmpty(data.data.cxbInformationModel.infoLable)){
                                List<String> lable=new ArrayList<>();
                                // labels are joined with "||"
                                String[] labelNames = data.data.cxbInformationModel.infoLable.split("\\|\\|");
                                for(String s:labelNames){
                                    lable.add(s);
                                }
                                dc_header.setLabels(lable);
                            }
                            // Uses default_image2 as both the loading placeholder and the error
                            // image.
                            Glide.with(getContext()).load(data.data.headUrl).placeholder(R.drawable.default_image2).error(R.drawable.default_image2).dontAnimate().into(dc_persion_info.civ_head);
                            dc_persion_info.tv_name.setText(data.data.fullName);
                            // These settings are applied on every successful reply, before the
                            // body is loaded below, so they are in place for the first render.
                            adaWebView.getSettings().setUseWideViewPort(true);
                            adaWebView.getSettings().setLoadWithOverviewMode(true);
                            adaWebView.getSettings().setSupportZoom(false);
                            adaWebView.getSettings().setJavaScriptEnabled(true);
                            adaWebView.getSettings().setBuiltInZoomControls(false);
                            //缩放至屏幕的大小
                            adaWebView.getSettings().setLoadWithOverviewMode(true);

                            adaWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                            adaWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                            adaWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                            adaWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            adaWebView.getSettings().setDomStorageEnabled(true);
                            adaWebView.getSettings().setDatabaseEnabled(true);
                            adaWebView.getSettings().setAppCacheEnabled(true);
                            // Local file access is turned off for the loaded content.
                            adaWebView.getSettings().setAllowFileAccess(false);
                            // Replaces the web view's default user agent with this fixed string
                            // for every request the view makes.
                            adaWebView.getSettings().setUserAgentString("Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X;" +
                                    "en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B334b" +
                                    "Safari/531.21.10");
                            // The body is loaded from a string with no base URL. Every "<img" is
                            // given an inline style, so images fit the view width and keep their
                            // ratio: "<img src='a.png'>" becomes "<img
                            // style='width:100%;height:auto;' src='a.png'>". The match is
                            // case-sensitive, so "<IMG" tags keep their own size.
                            adaWebView.loadDataWithBaseURL(null, CSS_STYLE+data.data.cxbInformationModel.infoDescribeExp.replaceAll("<img","<img style='width:100%;height:auto;'")+JAVA_SCRIPT, "text/html", "UTF-8", null);
                            // The alert handler passes every alert to the default handling
                            // unchanged.
                            adaWebView.setWebChromeClient(new WebChromeClient(){
                                @Override
                                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                                    return super.onJsAlert(view, url, message, result);
                                }
                            });
                            // Links clicked in the body are loaded in this same view rather than
                            // handed to another app.
                            adaWebView.setWebViewClient(new WebViewClient(){
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    //用本WebView打开网页
                                    view.loadUrl(url);

                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                            });
                            // On the key-down of Back, when the view has history, it steps back
                            // one page and consumes the key. In any other case it returns false,
                            // so the activity handles Back.
                            adaWebView.setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    if (event.getAction() == KeyEvent.ACTION_DOWN){
                                        if (keyCode == KeyEvent.KEYCODE_BACK && adaWebView.canGoBack())
                                        {
                                            adaWebView.goBack();   //后退
                                            return true; //已处理
                                        }

                                    }
                                    return false;
                                }
                            });

                            // The publish date is shown exactly as received, with no formatting.
                            tv_time.setText(data.data.cxbInformationModel.infoPushDate);
                        }
                    }
                    @Override
                    public void onAfter(ResultBean<Datas> datasResultBean, Exception e) {
                        super.onAfter(datasResultBean, e);

                        if (datasResultBean == null) {
                            hidePrompt();
                            errorPrompt();
                        } else {
                            hidePrompt();
                        }
                    }
                });
            }


    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }
    private void findView() {
        dc_header = findViewById(R.id.dc_header);
        dc_persion_info = findViewById(R.id.dc_persion_info);
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        dc_footer = findViewById(R.id.dc_footer);
        adaWebView = findViewById(R.id.adaWebView);
        // Opens FrgHuDong inside a TitleActivity, passing the title, ArtID as artId and
        // TableTypeID as artType.
        dc_footer.ll_hudong.setOnClickListener(v -> {
            if(listInfo!=null)
                Helper.startActivity(getContext(),FrgHuDong.class, TitleActivity.class,"title","互动交流","artId",listInfo.ArtID,"artType",listInfo.TableTypeID);
        });

        // Each share click builds a new ShareHelper with an empty DefaultContent; the click
        // position is not used.
        dc_footer.setShareClickListener((v, position) -> {
            DefaultContent defaultContent =new DefaultContent();
            ShareHelper shareHelper = new ShareHelper(getActivity(), defaultContent);
            shareHelper.open();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share panel opened from the footer receive the outcome of
        // the share activity.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
