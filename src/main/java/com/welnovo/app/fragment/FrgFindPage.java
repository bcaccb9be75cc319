/*
 * Shows a paged list of articles for one category, with an auto-playing advertisement banner as
 * the list header. create reads the category argument, binds the list view, and then loaddata
 * wires the adapters and listeners before calling reload. reload resets the paging state and
 * fetches both the first page and the banner. Pull-to-refresh repeats reload, while load-more
 * appends later pages using the same request object. listInfoParams and pageSize are shared by
 * both paths, so load-more only fetches once reload has stored a server total.
 */
package com.welnovo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.welnovo.app.GlideBannerImageLoader;
import com.welnovo.app.PageJumpUtils;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ListInfoAdapter;
import com.welnovo.app.login.Constant;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.LoginModel;
import com.welnovo.app.model.PageSize;
import com.welnovo.app.model.bean.AdvertisementBean;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.TypeNameBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.searchDiscoverParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.widget.banner.BannerSimple;
import com.alrolio.aframe.widget.banner.Transformer;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.DividerDecoration;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;
import com.share.umeng.ShareHelper;
import com.share.umeng.model.DefaultContent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgFindPage extends BaseFrg {

    public LRecyclerView lrv_list;
    private ListInfoAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Paging counters: curCount is the number of items shown so far and totalItemsCount is the
     * server's total. Load-more requests another page only while curCount is below the total.
     */
    private PageSize pageSize = new PageSize();
    /**
     * One request object is reused by every list fetch. reload resets its fields and each
     * successful fetch advances page, so page holds the next page to request.
     */
    searchDiscoverParam listInfoParams = new searchDiscoverParam();
    BannerSimple mBanner;
    /**
     * Banner items. The same list is handed to the banner and read by its click listener, and
     * getBanner clears it before each request.
     */
    List<AdvertisementBean> res = new ArrayList<>();
    /**
     * Category taken from the "cate" argument. reload reads its attrId, so the fragment depends on
     * that argument being supplied.
     */
    TypeNameBean cate;
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_find_page);
        super.create(savedInstanceState);
        if (getArguments() != null) {
            cate = (TypeNameBean) getArguments().getSerializable("cate");
        }
        findView();
        loaddata();
    }

    public void loaddata() {
        mDataAdapter = new ListInfoAdapter(getContext());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        // The banner is inflated separately and added as a header of the wrapping adapter, so it
        // scrolls with the list without being part of the article data.
        RelativeLayout ll_banner = (RelativeLayout) View.inflate(getContext(), R.layout.find_page_banner, null);
        mBanner = ll_banner.findViewById(R.id.mBanner);
        mBanner.isAutoPlay(true);
        mLRecyclerViewAdapter.addHeaderView(ll_banner);
        lrv_list.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getContext())

                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.transparent)
                .build();
        lrv_list.addItemDecoration(divider);
        lrv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        lrv_list.setLoadingMoreProgressStyle(22);
        // The first page loads immediately, and a later refresh repeats the same reset-and-fetch.
        reload();
        lrv_list.setOnRefreshListener(() -> reload());
        lrv_list.setOnLoadMoreListener(() -> {
            // Example with a total of 25 and a page size of 10: reload leaves curCount at 10 and
            // page at 2. The first load-more brings them to 20 and 3, and the second brings
            // curCount to 25, where setNoMore(true) stops further requests.
            if (pageSize.curCount < pageSize.totalItemsCount) {
                DiscoverModel.listinfo(FrgFindPage.this, listInfoParams, new CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>() {
                    @Override
                    public void onSuccess(ResultBean<ListItems<ArticleBean>> listResultBean, Call call, Response response) {
                        if (listResultBean != null && listResultBean.data != null) {
                            // Items are appended to the adapter's existing list rather than
                            // replacing it. page and curCount advance only on success, so a failed
                            // request leaves the same page to be requested again.
                            mDataAdapter.getDataList().addAll(listResultBean.data.items);
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            listInfoParams.page++;
                            pageSize.curCount += listResultBean.data.items.size();
                            lrv_list.setNoMore(pageSize.curCount >= pageSize.totalItemsCount);
                        }
                    }

                    @Override
                    public void onAfter(ResultBean<ListItems<ArticleBean>> listResultBean, Exception e) {
                        super.onAfter(listResultBean, e);
                        // A missing result or missing data marks the list as having no more items.
                        if (listResultBean == null || listResultBean.data == null) {
                            lrv_list.setNoMore(true);
                        }
                    }
                });

            } else {
                // This branch is also reached when reload failed, because totalItemsCount then
                // stays at 0.
                lrv_list.setNoMore(true);
            }
        });
        // Share builds a ShareHelper around a new, empty DefaultContent and opens it. The clicked
        // position is not used.
        mDataAdapter.setShareClickListener((view, position) -> {
            DefaultContent defaultContent = new DefaultContent();
            ShareHelper shareHelper = new ShareHelper(getActivity(), defaultContent);
            shareHelper.open();

        });
        // The click position indexes straight into the adapter's data list to pick the article
        // that PageJumpUtils opens.
        mLRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            ArticleBean lbean = mDataAdapter.getDataList().get(position);
            PageJumpUtils.articleJump(getContext(), lbean);
            mDataAdapter.getDataList().get(position);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so the share SDK receives the results of
        // screens it started.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets the request fields and counters to the first page, then reloads both the banner and
     * the list. In onAfter, setNoMore is false after a successful response, which re-enables
     * load-more after an earlier end, and true after a failure.
     */
    protected void reload() {
        getBanner();
        listInfoParams.fromTypeId = cate.attrId;
        listInfoParams.keyWord = "";
        listInfoParams.myCity = Constant.area;
        listInfoParams.loginUserID = LoginHelper.GetSPString("userid");
        listInfoParams.pageSize = 10;
        listInfoParams.page = 1;
        pageSize.curCount = 0;
        pageSize.totalItemsCount = 0;
        DiscoverModel.listinfo(FrgFindPage.this, listInfoParams, new CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<ArticleBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null && listResultBean.data != null) {
                    // setDataList replaces the whole list. totalItemsCount is taken from this
                    // response and is the value the load-more check compares against.
                    mDataAdapter.setDataList(listResultBean.data.items);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    lrv_list.refreshComplete(listResultBean.data.items.size());
                    listInfoParams.page++;
                    pageSize.curCount += listResultBean.data.items.size();
                    pageSize.totalItemsCount = listResultBean.data.totalItemsCount;
                }
            }

            @Override
            public void onAfter(ResultBean<ListItems<ArticleBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                if (listResultBean == null || listResultBean.data == null) {
                    // Without data, refreshComplete(0) is still called so the refresh state ends.
                    lrv_list.refreshComplete(0);
                }
                lrv_list.setNoMore(listResultBean == null || listResultBean.data == null);
            }
        });
    }

    /**
     * Requests advertisements under a key built from a fixed prefix and the category's string
     * form, then fills the banner and starts it.
     */
    private void getBanner() {
        res.clear();
        LoginModel.advertisement("FrgFindPage_"+cate,new CXBBeanCallBack<ResultBean<List<AdvertisementBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<AdvertisementBean>> resultBean, Call call, Response response) {
                super.onSuccess(resultBean, call, response);
                if (resultBean != null&&resultBean.data!=null) {
                    res.addAll(resultBean.data);
                    mBanner.setImages(res)
                            .setImageLoader(new GlideBannerImageLoader())
                            .setBannerAnimation(Transformer.Default)
                            .setOnBannerListener(position -> {
                                // Only entries with a non-empty toMsgUrl open FrgWebView with that
                                // URL; tapping any other entry does nothing.
                                if (!TextUtils.isEmpty(res.get(position).toMsgUrl)) {
                                    Helper.startActivity(getContext(), FrgWebView.class, TitleActivity.class, "title", "", "url", res.get(position).toMsgUrl);
                                }
                            }).start();
                }

            }
        });
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);

    }

    private void findView() {
        lrv_list = findViewById(R.id.lrv_list);

    }
}
