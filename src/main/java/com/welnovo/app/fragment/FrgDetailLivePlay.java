/*
 * Shows the detail page of a live session passed in the host activity's intent as an ArticleBean.
 * Creation binds the views and wires the footer's share and discussion buttons. It then asks for
 * storage permissions, and once they are granted it fetches the session detail through
 * DiscoverModel and fills the header, author block, video player and texts from the reply. An
 * embedded WebView loads a bundled asset page alongside. Video playback is released when the page
 * pauses or is destroyed, and activity results are forwarded to the share SDK.
 */
package com.welnovo.app.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ListInfoAdapter;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.Datas;
import com.welnovo.app.model.bean.LableAttributeModelListBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.widget.DetailCommonFooter;
import com.welnovo.app.widget.DetailCommonHeader;
import com.welnovo.app.widget.DetailCommonPersionInfo;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.utils.permissions.PermissionRequest;
import com.alrolio.aframe.utils.permissions.PermissionsHelper;
import com.lzy.okgo.request.BaseRequest;
import com.share.umeng.ShareHelper;
import com.share.umeng.model.DefaultContent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgDetailLivePlay extends BaseFrg {


    /**
     * These public views are bound in findView and stay null until create has run it.
     */
    public DetailCommonHeader dc_header;
    public DetailCommonPersionInfo dc_persion_info;
    public JCVideoPlayer jc_video;
    public TextView tv_content;
    public TextView tv_time;
    public DetailCommonFooter dc_footer;

    private WebView webView;

    @Override
    protected void create(Bundle savedInstanceState) {
        // findView below looks up its ids in this layout, so it must be set before any lookup.
        setContentView(R.layout.frg_detail_live_play);
        super.create(savedInstanceState);
        // This is null when the intent has no "listInfo" extra; the detail request and the
        // discussion button then skip their work instead of failing.
        listInfo = (ArticleBean) getActivity().getIntent().getSerializableExtra("listInfo");
        // Must run before loaddata, which uses webView and the views bound here.
        findView();
        loaddata();
    }

    /**
     * Set once in create and read later by the network request and the discussion button.
     */
    ArticleBean listInfo;

    public void loaddata() {
        // The detail request only runs from onGrant, so it waits until the storage permissions in
        // perms are granted.
        PermissionsHelper.requestPermissions(perms, new PermissionRequest() {
            @Override
            public void onGrant(String[] permissions, int[] grantResults) {
                // Tagged with the page, so leaving it cancels the request before its reply lands.
                if (listInfo != null)
                    DiscoverModel.detail(FrgDetailLivePlay.this, listInfo.ArtID, listInfo.FromTypeID, new CXBBeanCallBack<ResultBean<Datas>>() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            // Shows the loading prompt; onAfter hides it again once the request
                            // ends.
                            showPrompt();
                        }

                        @Override
                        public void onSuccess(ResultBean<Datas> data, Call call, Response response) {
                            // Only a successful reply with a body fills the page; a reply whose
                            // meta.success is false leaves every view untouched.
                            if (data.meta.success && data.data != null) {
                                dc_header.setTitle(data.data.cxbLiveSiteEditModel.livTitle);
                                // Label names are copied out in list order, so two attributes
                                // named A and B give the header labels [A, B]; a null list leaves
                                // the header labels unset.
                                if (data.data.cxbLiveSiteEditModel.lableAttributeModelList != null) {
                                    List<String> lable = new ArrayList<>();
                                    for (LableAttributeModelListBean lableAttributeModelListBean : data.data.cxbLiveSiteEditModel.lableAttributeModelList) {
                                        lable.add(lableAttributeModelListBean.attrName);
                                    }
                                    dc_header.setLabels(lable);
                                }
                                Glide.with(getContext()).load(data.data.headUrl).
                                        placeholder(R.drawable.default_image).
                                        error(R.drawable.default_image).
                                        dontAnimate().
                                        into(dc_persion_info.civ_head);
                                dc_persion_info.tv_name.setText(data.data.fullName);
                                // The stream URL plays in the normal, non-fullscreen layout, with
                                // livAbstract passed as the player's title.
                                jc_video.setUp(data.data.cxbLiveSiteEditModel.livUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, data.data.cxbLiveSiteEditModel.livAbstract);
                                // The cast needs the layout's jc_video to be a
                                // JCVideoPlayerStandard, whose thumbImageView shows the cover
                                // image before playback starts.
                                Glide.with(getContext()).load(data.data.cxbLiveSiteEditModel.livImageUrl).into(((JCVideoPlayerStandard) jc_video).thumbImageView);
                                tv_content.setText(data.data.cxbLiveSiteEditModel.livAbstractExp);
                                tv_time.setText(data.data.cxbLiveSiteEditModel.livBeginDate);
                            }
                        }

                        @Override
                        public void onAfter(ResultBean<Datas> datasResultBean, Exception e) {
                            super.onAfter(datasResultBean, e);
                            // A null result means no body came back, so the error prompt follows
                            // the hidden loader; any non-null result, even an unsuccessful one,
                            // only hides the loader.
                            if (datasResultBean == null) {
                                hidePrompt();
                                errorPrompt();
                            } else {
                                hidePrompt();
                            }
                        }
                    });
            }
        });

        // This does not wait for the permission callback, so the asset page loads whatever the
        // permission outcome is.
        webView.loadUrl("file:///android_asset/test.html");

        webView.getSettings().setJavaScriptEnabled(true);//启用JS脚本
        webView.getSettings().setAllowFileAccess(true);//设置可以访问文件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);//启用插件
        webView.setBackgroundColor(Color.TRANSPARENT);//透明背景
    }

    @Override
    protected void resume() {
        super.resume();
    }

    @Override
    protected void pause() {
        // releaseAllVideos is static and stops every JCVideoPlayer, so playback does not go on
        // while the page is paused.
        JCVideoPlayer.releaseAllVideos();
        super.pause();
    }

    @Override
    protected void destroy() {
        // Releasing again here covers a destroy that does not pass through pause first.
        JCVideoPlayer.releaseAllVideos();
        super.destroy();
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        dc_header = findViewById(R.id.dc_header);
        dc_persion_info = findViewById(R.id.dc_persion_info);
        jc_video = findViewById(R.id.jc_video);
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        dc_footer = findViewById(R.id.dc_footer);
        webView = findViewById(R.id.webView);
        // Each share tap builds a fresh, empty DefaultContent and opens the share panel with it;
        // the position argument is not used.
        dc_footer.setShareClickListener(new ListInfoAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View v, int position) {
                DefaultContent defaultContent = new DefaultContent();
                ShareHelper shareHelper = new ShareHelper(getActivity(), defaultContent);
                shareHelper.open();
            }
        });

        // Opens FrgHuDong inside a TitleActivity with a fixed title, passing the article's ArtID
        // and FromTypeID as artId and artType; nothing happens without listInfo.
        dc_footer.ll_hudong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listInfo != null)
                    Helper.startActivity(getContext(), FrgHuDong.class, TitleActivity.class, "title", "互动交流", "artId", listInfo.ArtID, "artType", listInfo.FromTypeID);
            }
        });
    }

    /**
     * Field initializers run at construction, so this array is already set when create calls
     * loaddata.
     */
    public String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish a share that was started from the
        // footer.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

}
