/*
 * Shows the detail page for the item passed in the activity intent under "listInfo", filling it
 * from a server record. create sets the layout, then findView binds the views and footer
 * listeners, then loaddata requests the record by ArtID and FromTypeID through
 * DiscoverModel.detail. findView runs before loaddata because the callback writes into the view
 * fields it assigns. The callback shows a prompt before the request, fills the header, the person
 * block, four text sections and an image from cxbResultEditModel, then hides the prompt, adding an
 * error prompt when no result was parsed. Share results coming back to the activity are forwarded
 * to UMShareAPI.
 */
package com.welnovo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.CxbResultEditModelBean;
import com.welnovo.app.model.bean.Datas;
import com.welnovo.app.model.bean.LableAttributeModelListBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.widget.DetailCommonFooter;
import com.welnovo.app.widget.DetailCommonHeader;
import com.welnovo.app.widget.DetailCommonPersionInfo;
import com.welnovo.app.widget.DetailContentItem;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.config.ParamsManager;
import com.lzy.okgo.request.BaseRequest;
import com.share.umeng.ShareHelper;
import com.share.umeng.model.DefaultContent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgDetailChengguo extends BaseFrg {
    public DetailCommonHeader dc_header;
    public DetailCommonPersionInfo dc_persion_info;
    public DetailCommonFooter dc_footer;
    private DetailContentItem dci_fangshi;
    private DetailContentItem dci_jianjie;
    private ImageView iv_chengguo;
    private DetailContentItem dci_kexingxing;
    private DetailContentItem dci_shichang;
    /**
     * Item read from the intent in create; when the extra is absent it stays null, so loaddata
     * sends nothing and the footer's hudong click does nothing.
     */
    private ArticleBean listInfo;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout is set first so the ids looked up in findView exist.
        setContentView(R.layout.frg_detail_chengguo);
        super.create(savedInstanceState);
        this.listInfo = (ArticleBean) getActivity().getIntent().getSerializableExtra("listInfo");
        findView();
        loaddata();
    }

    /**
     * With a null listInfo no request is made, so no prompt is shown either.
     */
    public void loaddata(){
        if(listInfo!=null){
            DiscoverModel.detail(this, listInfo.ArtID, listInfo.FromTypeID, new CXBBeanCallBack<ResultBean<Datas>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The prompt shown here is hidden in onAfter in both of its branches, so
                        // it does not stay on screen after the request.
                        showPrompt();
                    }

                    @Override
                    public void onSuccess(ResultBean<Datas> data, Call call, Response response) {
                        // A failed reply or one without the result model leaves the views as laid out.
                        if(!data.meta.success||data.data==null||data.data.cxbResultEditModel==null){
                            return;
                        }
                        CxbResultEditModelBean result=data.data.cxbResultEditModel;
                        dc_header.setTitle(result.resTitle);
                        // Labels are replaced only when the list is present; each attribute adds
                        // its attrName in list order, so three attributes give three labels and an
                        // empty list sets an empty label list.
                        if(result.attributeModelList!=null){
                            List<String> lable=new ArrayList<>();
                            for(LableAttributeModelListBean attribute:result.attributeModelList){
                                lable.add(attribute.attrName);
                            }
                            dc_header.setLabels(lable);
                        }
                        // The person image falls back to default_image while loading and on
                        // failure; dontAnimate shows it without a transition.
                        Glide.with(getContext()).load(data.data.headUrl).placeholder(R.drawable.default_image).error(R.drawable.default_image).dontAnimate().into(dc_persion_info.civ_head);
                        dc_persion_info.tv_name.setText(data.data.fullName);

                        // All four text sections follow one rule: a non-null field sets the fixed
                        // title and content, a null field hides the section with GONE so it takes
                        // no space. An empty string is not null, so it still shows the section
                        // with empty content.
                        if(result.resCooperation!=null){
                            dci_fangshi.setTitle("拟转化落地方式");
                            dci_fangshi.setContent(result.resCooperation);
                        }else{
                            dci_fangshi.setVisibility(View.GONE);
                        }

                        if(result.resResultDescription!=null){
                            dci_jianjie.setTitle("成果简介");
                            dci_jianjie.setContent(result.resResultDescription);
                        }else{
                            dci_jianjie.setVisibility(View.GONE);
                        }
                        // The stored path is relative: it is appended to the "imageUrl" value from
                        // ParamsManager, so a path "a.png" loads base + "a.png". An empty or null
                        // path leaves the image view as laid out.
                        if(!TextUtils.isEmpty(result.resImageUrl)){
                            Glide.with(getContext()).load(ParamsManager.get("imageUrl")+result.resImageUrl).into(iv_chengguo);
                        }


                        if(result.resFeasibility!=null){
                            dci_kexingxing.setTitle("成果成熟性与可行性");
                            dci_kexingxing.setContent(result.resFeasibility);
                        }else{
                            dci_kexingxing.setVisibility(View.GONE);
                        }

                        if(result.resMarketPrediction!=null){
                            dci_shichang.setTitle("市场预测");
                            dci_shichang.setContent(result.resMarketPrediction);
                        }else{
                            dci_shichang.setVisibility(View.GONE);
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
        dc_footer = findViewById(R.id.dc_footer);
        dci_fangshi = findViewById(R.id.dci_fangshi);
        dci_jianjie = findViewById(R.id.dci_jianjie);
        iv_chengguo = findViewById(R.id.iv_chengguo);
        dci_kexingxing = findViewById(R.id.dci_kexingxing);
        dci_shichang = findViewById(R.id.dci_shichang);
        // Each share click builds a new ShareHelper with an empty DefaultContent; the click
        // position is not used.
        dc_footer.setShareClickListener((v, position) -> {
            DefaultContent defaultContent =new DefaultContent();
            ShareHelper shareHelper = new ShareHelper(getActivity(), defaultContent);
            shareHelper.open();
        });
        // artType is taken from TableTypeID, while the detail request used FromTypeID.
        dc_footer.ll_hudong.setOnClickListener(v -> {
            if(listInfo!=null)
                Helper.startActivity(getContext(),FrgHuDong.class, TitleActivity.class,"title","互动交流","artId",listInfo.ArtID,"artType",listInfo.TableTypeID);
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
