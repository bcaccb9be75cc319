/*
 * Shows one enterprise's articles as a paged, refreshable list and lets the user filter them by
 * category through a popup. create reads the enterprise from the host activity's intent, binds the
 * views and then calls loadData, which fetches the category list into cateSm, starts the first
 * page through reloadPrivate and wires the list adapter, the refresh, load-more and item-click
 * listeners. Refresh and category picks both go through reloadPrivate, which resets the shared
 * request param and the pageSize counters to page 1. Load-more reuses the same param, and each
 * successful page advances it by one.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welnovo.app.PageJumpUtils;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ExpertEnterpriseArticleAdapter;
import com.welnovo.app.adapter.ZhuanJiaIndexCateAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.ExpertModel;
import com.welnovo.app.model.PageSize;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.ArticlebyEnterpriseSelectBean;
import com.welnovo.app.model.bean.EartTypeListBean;
import com.welnovo.app.model.bean.EnterpriseServiceBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.Exparticlebyenterpriseparam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.DividerDecoration;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专家首页
 */
public class FrgExpertIndex extends BaseFrg {

    private LRecyclerView lrv_list;
    private CheckBox chk_cate;
    EnterpriseServiceBean enterpriseServiceBean;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout is set before super.create, and findView must run before loadData because
        // loadData uses lrv_list.
        setContentView(R.layout.frg_expert_index);
        super.create(savedInstanceState);
        // May be null; reloadPrivate and the toolbar click then do nothing.
        enterpriseServiceBean = (EnterpriseServiceBean) getActivity().getIntent().getSerializableExtra("enterpriseServiceBean");
        findView();
        loadData();
    }

    private void findView() {
        chk_cate = findViewById(R.id.chk_cate);
        lrv_list = findViewById(R.id.lrv_list);
        chk_cate.setOnClickListener(v -> {
            // The popup lists whatever cateSm holds at click time, which stays empty until the
            // category request succeeds.
            showPopCate(cateSm);
        });

    }

    /**
     * Filled only by loadData with addAll, so calling loadData again appends a second copy of the
     * categories.
     */
    List<EartTypeListBean> cateSm = new ArrayList<>();

    public void loadData() {

        EnterpriseModel.privatearttypelists(this, new CXBBeanCallBack<ResultBean<List<EartTypeListBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<EartTypeListBean>> resultBean, Call call, Response response) {
                if (resultBean != null && resultBean.data != null) {
                    // A null result or null data leaves the category list unchanged.
                    cateSm.addAll(resultBean.data);
                }
            }
        });

        reloadPrivate();

        mAdapter = new ExpertEnterpriseArticleAdapter(getContext());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lrv_list.setAdapter(lRecyclerViewAdapter);
        //添加分隔线
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setHeight(R.dimen.divider_height_1px)
                .setLeftPadding(R.dimen.divider_padding_32)
                .setColorResource(R.color.transparent)
                .build();
        lrv_list.addItemDecoration(divider);
        lrv_list.setLayoutManager(new LinearLayoutManager(getContext()));


        lrv_list.setOnRefreshListener(() -> {
            reloadPrivate();
        });
        lrv_list.setOnLoadMoreListener(() -> {
            // Load-more runs only while fewer items are shown than the server total. For example,
            // with a total of 25 and pages of 10: after the first load curCount is 10 and page is
            // 2, then 20 and 3, then 25 and 4, and the next pull sets no-more. If no reload has
            // succeeded, the total stays 0 and no-more is set at once.
            if (pageSize.curCount < pageSize.totalItemsCount) {
                ExpertModel.articlebyenterpriseselect(this, param, new CXBBeanCallBack<ResultBean<ListItems<ArticlebyEnterpriseSelectBean>>>() {

                    @Override
                    public void onSuccess(ResultBean<ListItems<ArticlebyEnterpriseSelectBean>> listResultBean, Call call, Response response) {
                        if (listResultBean != null && listResultBean.data != null) {
                            // Appends to the existing rows rather than replacing them, unlike
                            // reloadPrivate.
                            mAdapter.getDataList().addAll(listResultBean.data.items);
                            lRecyclerViewAdapter.notifyDataSetChanged();
                            // The page advances only on success, so a failed request retries the
                            // same page next time.
                            param.page++;
                            pageSize.curCount += listResultBean.data.items.size();
                        }
                    }

                    @Override
                    public void onAfter(ResultBean<ListItems<ArticlebyEnterpriseSelectBean>> listResultBean, Exception e) {
                        super.onAfter(listResultBean, e);
                        if (listResultBean != null && listResultBean.data != null) {
                            lrv_list.refreshComplete(listResultBean.data.items.size());
                        } else {
                            // A missing response both ends the spinner and stops further load-more
                            // pulls.
                            lrv_list.refreshComplete(0);
                            lrv_list.setNoMore(true);
                        }
                    }
                });
            } else {
                lrv_list.setNoMore(true);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            // position indexes the adapter's data list, so a click maps straight to the loaded
            // article.
            ArticlebyEnterpriseSelectBean lbean = mAdapter.getDataList().get(position);
            ArticleBean bean = new ArticleBean();
            bean.FromTypeID = lbean.FromType;
            bean.ArtID = lbean.Id;
            bean.ConTypeID = lbean.ConTypeId;
            // Every article opened from this list is marked as free.
            bean.IsFree = 1;
            PageJumpUtils.articleJump(getContext(), bean);
        });

    }


    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
        // The right-hand toolbar icon opens the enterprise's basic-info page.
        defaultiv_appbar_right.setImageResource(R.drawable.bt_xinxi_n);
        defaultiv_appbar_right.setVisibility(View.VISIBLE);
        defaultiv_appbar_right.setOnClickListener(v -> {
            // Passes the enterprise id under "id", which FrgExpertInfo reads with getIntExtra.
            if (enterpriseServiceBean != null)
                Helper.startActivity(getContext(), FrgExpertInfo.class, TitleActivity.class, "title", "基本信息", "id", enterpriseServiceBean.id);
        });

    }

    ExpertEnterpriseArticleAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * The selected category; it starts at 0 and is copied into param.fromType on each reload.
     */
    int curfromTypeID = 0;
    /**
     * curCount counts the rows loaded so far, and totalItemsCount is the server's total. Together
     * they gate load-more.
     */
    private PageSize pageSize = new PageSize();

    /**
     * 展示cate
     *
     * @param list
     */
    protected void showPopCate(List<EartTypeListBean> list) {
        View view = View.inflate(getContext(), R.layout.pop_zhuan_jia_index_cate, null);
        // The popup is full-screen and focusable.
        PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                true);
        RecyclerView rv_cate = view.findViewById(R.id.rv_cate);
        LinearLayout ll_back = view.findViewById(R.id.ll_back);

        SimpleDividerDecoration simpleDividerDecoration = new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.transparent);
        rv_cate.addItemDecoration(simpleDividerDecoration);
        rv_cate.setLayoutManager(new LinearLayoutManager(getContext()));
        ZhuanJiaIndexCateAdapter zhuanJiaIndexCateAdapter = new ZhuanJiaIndexCateAdapter(getContext());
        zhuanJiaIndexCateAdapter.setDataList(list);
        zhuanJiaIndexCateAdapter.setOnItemClickListener((v, position) -> {
            // The id is read from cateSm and the name from list. showPopCate is only called with
            // cateSm, so both come from the same entry.
            curfromTypeID = cateSm.get(position).attrId;
            chk_cate.setText(list.get(position).attrName);
            // Choosing a category restarts paging from page 1 with the new fromType.
            reloadPrivate();
            popupWindow.dismiss();
        });
        rv_cate.swapAdapter(zhuanJiaIndexCateAdapter, true);

        popupWindow.setOnDismissListener(() -> {
            // Unchecks the trigger checkbox on any dismissal, including the back area and item
            // picks.
            chk_cate.setChecked(false);
        });
        // Anchored just below chk_cate with a one-pixel offset on each axis.
        popupWindow.showAsDropDown(chk_cate, -1, -1);
        ll_back.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    /**
     * Request state shared by reloadPrivate and the load-more listener. Its page field is the next
     * page to fetch.
     */
    Exparticlebyenterpriseparam param = new Exparticlebyenterpriseparam();

    private void reloadPrivate() {
        if (enterpriseServiceBean != null) {
            param.fromType = curfromTypeID;
            param.entId = enterpriseServiceBean.id;
            param.pageSize = 10;
            param.page = 1;
            // The expert user id comes from the stored "userid" preference.
            param.expUserId = LoginHelper.GetSPString("userid");
            pageSize.curCount = 0;
            // Zeroing the total blocks load-more until this first page reports a new total.
            pageSize.totalItemsCount = 0;
            ExpertModel.articlebyenterpriseselect(this, param, new CXBBeanCallBack<ResultBean<ListItems<ArticlebyEnterpriseSelectBean>>>() {
                @Override
                public void onSuccess(ResultBean<ListItems<ArticlebyEnterpriseSelectBean>> listResultBean, Call call, Response response) {
                    if (listResultBean != null && listResultBean.data != null) {
                        // Replaces the rows, unlike load-more, which appends.
                        mAdapter.setDataList(listResultBean.data.items);
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        lrv_list.refreshComplete(listResultBean.data.items.size());
                        param.page++;
                        pageSize.curCount += listResultBean.data.items.size();
                        // The server total sets the upper bound used by the load-more check.
                        pageSize.totalItemsCount = listResultBean.data.totalItemsCount;
                    }
                }

                @Override
                public void onAfter(ResultBean<ListItems<ArticlebyEnterpriseSelectBean>> listResultBean, Exception e) {
                    super.onAfter(listResultBean, e);
                    if (listResultBean != null && listResultBean.data != null) {
                        lrv_list.refreshComplete(listResultBean.data.items.size());
                    } else {
                        lrv_list.refreshComplete(0);
                        lrv_list.setNoMore(true);
                    }
                }
            });
        }

    }
}
