/*
 * Shows the detail page for one technical assessment item. Like the problem page, it loads through
 * DiscoverModel.detail using the ArticleBean from the host activity's intent. A successful reply
 * fills the header with the title and attribute-name labels, fills the person block with avatar
 * and full name, and fills or hides five DetailContentItem sections. The footer's share control
 * opens a ShareHelper, and its interaction control opens FrgHuDong for this article.
 * onActivityResult passes activity results on to UMShareAPI so the share library receives them.
 */
package com.welnovo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.CxbExpertFieldEditModelBean;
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
import com.lzy.okgo.request.BaseRequest;
import com.share.umeng.ShareHelper;
import com.share.umeng.model.DefaultContent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 技术研判
 */
public class FrgDetailJiShuYanPan extends BaseFrg {

    public DetailCommonHeader dc_header;
    public DetailCommonPersionInfo dc_persion_info;
    public DetailCommonFooter dc_footer;
    private DetailContentItem dci_miaoshu, dci_tedian, dci_quexian, dci_fangan, dci_pinggu;
    private ImageView iv_tedian;
    private ArticleBean listInfo;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_detail_ji_shu_yan_pan);
        super.create(savedInstanceState);

        // The article comes from the "listInfo" serializable extra on the host activity's intent.
        // If that extra is missing, no request is made and the interaction click is ignored.
        listInfo = (ArticleBean) getActivity().getIntent().getSerializableExtra("listInfo");
        // Views must be bound before loaddata runs, because the callback writes into them
        // directly.
        findView();
        loaddata();
    }

    public void loaddata() {

        if (listInfo != null)
            DiscoverModel.detail(this, listInfo.ArtID, listInfo.FromTypeID, new CXBBeanCallBack<ResultBean<Datas>>() {

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showPrompt();
                }

                @Override
                public void onSuccess(ResultBean<Datas> data, Call call, Response response) {
                    // A reply is used only when meta.success is true and data is present.
                    // Otherwise every view keeps its layout state and onAfter just hides the
                    // prompt.
                    if (data.meta.success && data.data != null) {
                        CxbExpertFieldEditModelBean result = data.data.cxbExpertFieldEditModel;

                        dc_header.setTitle(result.fieTitle);

                        // Labels follow the order of attributeModelList, one attrName per entry. A
                        // null list skips setLabels entirely, while an empty list passes an empty
                        // label list.
                        if (result.attributeModelList != null) {
                            List<String> lable = new ArrayList<>();
                            for (LableAttributeModelListBean attribute : result.attributeModelList) {
                                lable.add(attribute.attrName);
                            }

                            dc_header.setLabels(lable);
                        }

                        // Glide loads the avatar from headUrl into civ_head and falls back to
                        // default_image2 if loading fails. fullName is shown beneath it.
                        Glide.with(FrgDetailJiShuYanPan.this.getContext()).load(data.data.headUrl).error(R.drawable.default_image2).error(R.drawable.default_image2).into(dc_persion_info.civ_head);
                        dc_persion_info.tv_name.setText(data.data.fullName);

                        if (result.fieldDescribe != null) {
                            dci_miaoshu.setTitle("技术描述");
                            dci_miaoshu.setContent(result.fieldDescribeExp);
                        } else {
                            dci_miaoshu.setVisibility(View.GONE);
                        }

                        // This section and the three below it set a fixed heading and content when
                        // their field is non-null, and hide the item with GONE when it is null.
                        if (result.fieTrait != null) {
                            dci_tedian.setTitle("技术特点");
                            dci_tedian.setContent(result.fieTrait);
                        } else {
                            dci_tedian.setVisibility(View.GONE);
                        }

                        if (result.fieDefect != null) {
                            dci_quexian.setTitle("技术缺陷");
                            dci_quexian.setContent(result.fieDefect);
                        } else {
                            dci_quexian.setVisibility(View.GONE);
                        }

                        if (result.fieImprove != null) {
                            dci_fangan.setTitle("改进方案");
                            dci_fangan.setContent(result.fieImprove);
                        } else {
                            dci_fangan.setVisibility(View.GONE);
                        }

                        if (result.fieWorth != null) {
                            dci_pinggu.setTitle("价值评估");
                            dci_pinggu.setContent(result.fieWorth);
                        } else {
                            dci_pinggu.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onAfter(ResultBean<Datas> datasResultBean, Exception e) {
                    super.onAfter(datasResultBean, e);
                    // A null result bean hides the prompt and then shows the error prompt. Any
                    // non-null bean, including one with meta.success false, only hides the prompt.
                    if (datasResultBean == null) {
                        hidePrompt();
                        errorPrompt();
                    } else {
                        hidePrompt();
                    }
                }
            });

    }


    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        dc_header = findViewById(R.id.dc_header);
        dc_persion_info = findViewById(R.id.dc_persion_info);
        dc_footer = findViewById(R.id.dc_footer);
        dci_miaoshu = findViewById(R.id.dci_miaoshu);
        dci_tedian = findViewById(R.id.dci_tedian);
        iv_tedian = findViewById(R.id.iv_tedian);
        dci_quexian = findViewById(R.id.dci_quexian);
        dci_fangan = findViewById(R.id.dci_fangan);
        dci_pinggu = findViewById(R.id.dci_pinggu);

        // Each share tap builds a fresh DefaultContent and ShareHelper and opens the share panel.
        dc_footer.setShareClickListener((v, position) -> {
            DefaultContent defaultContent = new DefaultContent();
            ShareHelper shareHelper = new ShareHelper(getActivity(), defaultContent);
            shareHelper.open();
        });

        // Here the interaction control lives inside the footer widget. It opens FrgHuDong with the
        // same title, artId and artType extras that the problem page uses.
        dc_footer.ll_hudong.setOnClickListener(v -> {
            if (listInfo != null) Helper.startActivity(getContext(), FrgHuDong.class, TitleActivity.class, "title",
                    "互动交流", "artId", listInfo.ArtID, "artType", listInfo.TableTypeID);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to UMShareAPI after the superclass handles them. Share flows that
        // come back through an activity result reach the Umeng share library this way.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
