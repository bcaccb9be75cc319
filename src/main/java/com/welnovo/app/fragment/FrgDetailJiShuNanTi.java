/*
 * Shows the detail page for one technical problem item, loaded from the ArticleBean that the host
 * activity's intent carries. create binds the views first and then starts a DiscoverModel.detail
 * request keyed by the article's ArtID and FromTypeID, so the callback can write into views that
 * are already bound. When a successful reply carries a cxbConumdrumModel, its name becomes the
 * title and six text fields each fill their DetailContentItem or hide it. A loading prompt covers
 * the request, and a click on ll_hudong opens FrgHuDong for the same article.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.CxbConumdrumModelBean;
import com.welnovo.app.model.bean.Datas;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.widget.DetailContentItem;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 技术难题
 */
public class FrgDetailJiShuNanTi extends BaseFrg {

    private TextView nt_tv_title;
    private ArticleBean listInfo;
    private DetailContentItem dci_miaoshu, dci_jieshao, dci_yuanli, dci_nandian, dci_shilu, dci_xiaoyi;
    private ImageView iv_yuanli_tu;
    private LinearLayout ll_hudong;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_detail_ji_shu_nan_ti);
        super.create(savedInstanceState);

        // The article comes from a serializable extra named "listInfo" on the host activity's
        // intent, not from fragment arguments. When that extra is absent, listInfo stays null, so
        // no request is sent and the interaction click does nothing.
        listInfo = (ArticleBean) getActivity().getIntent().getSerializableExtra("listInfo");
        // findView has to run before loadData, because the request callbacks write into the fields
        // it assigns.
        findView();
        loadData();
    }


    private void findView() {

        nt_tv_title = findViewById(R.id.nt_tv_title);
        dci_miaoshu = findViewById(R.id.dci_miaoshu);
        dci_jieshao = findViewById(R.id.dci_jieshao);
        dci_yuanli = findViewById(R.id.dci_yuanli);
        iv_yuanli_tu = findViewById(R.id.iv_yuanli_tu);
        dci_nandian = findViewById(R.id.dci_nandian);
        dci_shilu = findViewById(R.id.dci_shilu);
        dci_xiaoyi = findViewById(R.id.dci_xiaoyi);
        ll_hudong = findViewById(R.id.ll_hudong);
        // listInfo is checked at click time. The extras pass the page title, the article's ArtID
        // and its TableTypeID under the keys "title", "artId" and "artType".
        ll_hudong.setOnClickListener(v -> {
            if (listInfo != null) Helper.startActivity(getContext(), FrgHuDong.class, TitleActivity.class, "title",
                    "互动交流", "artId", listInfo.ArtID, "artType", listInfo.TableTypeID);
        });


    }

    public void loadData() {

        // Without listInfo the request never starts, so neither the loading prompt nor the error
        // prompt appears.
        if (listInfo != null)
            DiscoverModel.detail(this, listInfo.ArtID, listInfo.FromTypeID, new CXBBeanCallBack<ResultBean<Datas>>() {

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    // The prompt shown here before the request goes out is hidden again in onAfter
                    // on every outcome.
                    showPrompt();
                }

                @Override
                public void onSuccess(ResultBean<Datas> data, Call call, Response response) {
                    // A failed reply or one without the problem model leaves the views as laid out.
                    if (!data.meta.success || data.data == null || data.data.cxbConumdrumModel == null) {
                        return;
                    }
                    CxbConumdrumModelBean result = data.data.cxbConumdrumModel;

                    nt_tv_title.setText(result.conName);

                    // Each of the six sections follows one rule. A non-null field sets a fixed
                    // heading and uses the value as content; a null field hides the item with
                    // GONE, so it takes no space. An empty string still counts as present and
                    // shows the section.
                    if (result.conDescribe != null) {
                        dci_miaoshu.setTitle("技术问题的一般描述");
                        dci_miaoshu.setContent(result.conDescribe);
                    } else {
                        dci_miaoshu.setVisibility(View.GONE);
                    }

                    if (result.conIntroduce != null) {
                        dci_jieshao.setTitle("工作介绍");
                        dci_jieshao.setContent(result.conIntroduce);
                    } else {
                        dci_jieshao.setVisibility(View.GONE);
                    }


                    // The theory-diagram URL is passed to setContent as plain content, the same
                    // way as the other fields.
                    if (result.conTheoryUrl != null) {
                        dci_yuanli.setTitle("工作原理图");
                        dci_yuanli.setContent(result.conTheoryUrl);
                    } else {
                        dci_yuanli.setVisibility(View.GONE);
                    }

                    if (result.conDifficulty != null) {
                        dci_nandian.setTitle("希望解决的主要问题及技术难点");
                        dci_nandian.setContent(result.conDifficulty);
                    } else {
                        dci_nandian.setVisibility(View.GONE);
                    }

                    if (result.conNowThinking != null) {
                        dci_shilu.setTitle("目前是否有解决思路");
                        dci_shilu.setContent(result.conNowThinking);
                    } else {
                        dci_shilu.setVisibility(View.GONE);
                    }

                    if (result.expectProfit != null) {
                        dci_xiaoyi.setTitle("预计经济效益");
                        dci_xiaoyi.setContent(result.expectProfit);
                    } else {
                        dci_xiaoyi.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAfter(ResultBean<Datas> datasResultBean, Exception e) {
                    super.onAfter(datasResultBean, e);
                    // Only a null result bean adds the error prompt. A reply whose meta.success is
                    // false is still non-null, so it only hides the prompt and leaves the views as
                    // laid out.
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
}
