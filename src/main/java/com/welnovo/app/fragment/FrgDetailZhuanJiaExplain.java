/*
 * Shows the detail of one article whose ArticleBean arrives in the host activity's intent under
 * "listInfo". create sets the layout, binds the views in findView, then loaddata requests the
 * detail by the article's ArtID and FromTypeID. The success callback fills the header title and
 * labels, the author's avatar and name, a list built from patentinfoModelList, and five optional
 * text sections. A prompt is shown before the request and hidden after it, with an error prompt
 * added when no result arrived. Footer buttons open a share panel or start FrgHuDong for the same
 * article.
 */
package com.welnovo.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ListInfoAdapter;
import com.welnovo.app.adapter.ZhuanJiaExplainYangBenAdapter;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.CxbAnalysisEditModelBean;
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
import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;
import com.lzy.okgo.request.BaseRequest;
import com.share.umeng.ShareHelper;
import com.share.umeng.model.DefaultContent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgDetailZhuanJiaExplain extends BaseFrg {
    /**
     * Read once in create from the intent; when it is null, loaddata sends no request and the
     * ll_hudong click does nothing.
     */
    private ArticleBean listInfo;
    public DetailCommonHeader dc_header;
    public DetailCommonPersionInfo dc_persion_info;
    public DetailCommonFooter dc_footer;
    private TextView tv_yang_ben_title;
    private RecyclerView rv_yang_ben;
    private DetailContentItem dci_miaoshu;
    private DetailContentItem dci_tedian;
    private ImageView iv_tedian;
    private DetailContentItem dci_quexian;
    private DetailContentItem dci_fangan;
    private DetailContentItem dci_pinggu;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_detail_zhuan_jia_explain);
        super.create(savedInstanceState);
        // A missing "listInfo" extra gives null here rather than an exception, so the screen just
        // stays on its layout defaults.
        listInfo = (ArticleBean) getActivity().getIntent().getSerializableExtra("listInfo");
        // Views must be bound before loaddata, because the request callbacks write straight into
        // these fields.
        findView();
        loaddata();


    }

    public void loaddata() {
        if (listInfo != null) {

            DiscoverModel.detail(this, listInfo.ArtID, listInfo.FromTypeID, new CXBBeanCallBack<ResultBean<Datas>>() {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showPrompt();
                }

                @Override
                public void onSuccess(ResultBean<Datas> data, Call call, Response response) {
                    // A failed meta flag or an empty data body returns early and leaves every view
                    // as the layout defines it; onAfter still runs and hides the prompt.
                    if (! data.meta.success || data.data == null) {
                        return;
                    }
                    CxbAnalysisEditModelBean cxbAnalysisEditModel = data.data.cxbAnalysisEditModel;
                    dc_header.setTitle(cxbAnalysisEditModel.unsTitle);
                    if (cxbAnalysisEditModel.attributeModelList != null) {
                        // Labels keep the order of attributeModelList, one attrName per entry; an
                        // empty list still calls setLabels with no labels.
                        List<String> lable = new ArrayList<String>();

                        for (LableAttributeModelListBean attribute : cxbAnalysisEditModel.attributeModelList) {
                            lable.add(attribute.attrName);
                        }

                        dc_header.setLabels(lable);
                    }
                    // default_image is shown while headUrl loads and again if loading fails;
                    // dontAnimate makes the image replace it without a transition.
                    Glide.with(getContext())
                            .load(data.data.headUrl).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                            .dontAnimate()
                            .into(dc_persion_info.civ_head);
                    dc_persion_info.tv_name.setText(data.data.fullName);
                    tv_yang_ben_title.setText("专利样本");

                    // When the list is null, the RecyclerView gets no layout manager or adapter
                    // and shows nothing.
                    if (cxbAnalysisEditModel.patentinfoModelList != null) {
                        ZhuanJiaExplainYangBenAdapter adapter = new ZhuanJiaExplainYangBenAdapter(getContext());
                        adapter.setDataList(cxbAnalysisEditModel.patentinfoModelList);
                        rv_yang_ben.setLayoutManager(new LinearLayoutManager(getContext()));
                        // The divider is transparent and SizeUtils.adjustSize(48) high, so it only
                        // adds vertical space between items.
                        rv_yang_ben.addItemDecoration(new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, SizeUtils.adjustSize(48), Color.TRANSPARENT));
                        rv_yang_ben.setAdapter(adapter);
                    }
                    // The five sections below follow one rule: a non-null field sets a fixed title
                    // and the content, and a null field hides the item with GONE. An empty string
                    // is not null, so it still shows its title with blank content.
                    if(cxbAnalysisEditModel.unsDescribe != null){
                        dci_miaoshu.setTitle("技术描述");
                        dci_miaoshu.setContent(cxbAnalysisEditModel.unsDescribe);
                    }else{
                        dci_miaoshu.setVisibility(View.GONE);
                    }
                    if(cxbAnalysisEditModel.unsCharacteristic != null){
                        dci_tedian.setTitle("技术特点");
                        dci_tedian.setContent(cxbAnalysisEditModel.unsCharacteristic);
                    }else{
                        dci_tedian.setVisibility(View.GONE);
                    }
                    if(cxbAnalysisEditModel.unsDefect != null){
                        dci_quexian.setTitle("技术缺陷");
                        dci_quexian.setContent(cxbAnalysisEditModel.unsDefect);
                    }else{
                        dci_quexian.setVisibility(View.GONE);
                    }
                    if(cxbAnalysisEditModel.unsImprove != null){
                        dci_fangan.setTitle("改进方案");
                        dci_fangan.setContent(cxbAnalysisEditModel.unsImprove);
                    }else{
                        dci_fangan.setVisibility(View.GONE);
                    }
                    if(cxbAnalysisEditModel.unsWorth != null){
                        dci_pinggu.setTitle("价值评估");
                        dci_pinggu.setContent(cxbAnalysisEditModel.unsWorth);
                    }else{
                        dci_pinggu.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onAfter(ResultBean<Datas> datasResultBean, Exception e) {
                    super.onAfter(datasResultBean, e);
                    // A null result, such as when the request failed before parsing, adds the
                    // error prompt. A non-null result only hides the prompt, even when onSuccess
                    // returned early.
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

    /**
     * Keeps the base toolbar unchanged; nothing is added for this screen.
     */
    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);

    }

    private void findView() {
        dc_header = findViewById(R.id.dc_header);
        dc_persion_info = findViewById(R.id.dc_persion_info);
        dc_footer = findViewById(R.id.dc_footer);

        tv_yang_ben_title = findViewById(R.id.tv_yang_ben_title);
        rv_yang_ben = findViewById(R.id.rv_yang_ben);
        dci_miaoshu = findViewById(R.id.dci_miaoshu);
        dci_tedian = findViewById(R.id.dci_tedian);
        iv_tedian = findViewById(R.id.iv_tedian);
        dci_quexian = findViewById(R.id.dci_quexian);
        dci_fangan = findViewById(R.id.dci_fangan);
        dci_pinggu = findViewById(R.id.dci_pinggu);
        // The share panel opens with a fresh DefaultContent whose fields are never set, and the
        // clicked position is ignored.
        dc_footer.setShareClickListener(new ListInfoAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View view, int position) {
                DefaultContent defaultContent = new DefaultContent();
                ShareHelper shareHelper = new ShareHelper(getActivity(), defaultContent);
                shareHelper.open();


            }
        });

        // Opens FrgHuDong inside a TitleActivity, passing a fixed title together with the
        // article's ArtID as "artId" and its TableTypeID as "artType". Note that loaddata uses
        // FromTypeID instead.
        dc_footer.ll_hudong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listInfo != null)
                    Helper.startActivity(getContext(), FrgHuDong.class, TitleActivity.class,
                            "title", "互动交流", "artId", listInfo.ArtID,"artType",listInfo.TableTypeID);
            }
        });
    }

    // 把分享 SDK 的回调结果交给 UMShareAPI 处理。
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
