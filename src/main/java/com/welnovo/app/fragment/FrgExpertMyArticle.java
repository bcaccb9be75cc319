/*
 * Shows a paged list of published articles, filtered by a category picked from a popup. On create,
 * the layout is set and the views are bound. loadData then fetches the categories into cateGk and
 * calls reloadPublic to request the first page. Every article request shares the param object and
 * the pageSize counters: reloadPublic resets them to page 1, and each successful page advances
 * param.page and adds to curCount, which onLoadMore compares with the server total. Picking a
 * category stores its id and reloads, and tapping an article opens it through PageJumpUtils.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welnovo.app.PageJumpUtils;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ExpertArticleAdapter;
import com.welnovo.app.adapter.ZhuanJiaIndexCateAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.ExpertModel;
import com.welnovo.app.model.PageSize;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.EartTypeListBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.PubliceArtListBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.ExpertPubliceArticleParam;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.DividerDecoration;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;
import com.alrolio.aframe.widget.recycleview.interfaces.OnItemClickListener;
import com.alrolio.aframe.widget.recycleview.interfaces.OnLoadMoreListener;
import com.alrolio.aframe.widget.recycleview.interfaces.OnRefreshListener;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgExpertMyArticle extends BaseFrg {
    private CheckBox chk_cate;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private LRecyclerView lrv_list;
    ExpertArticleAdapter mAdapter;
    /**
     * Categories shown in the popup, filled by an asynchronous request in loadData. If the popup
     * is opened before that reply arrives, it receives this list while it is still empty.
     */
    List<EartTypeListBean> cateGk = new ArrayList<>();
    /**
     * Category id copied into param.fromType on every reload; it stays 0 until a category is
     * picked.
     */
    int curfromTypeID = 0;
    /**
     * Compares loaded items (curCount) with the server total (totalItemsCount) to decide whether
     * load-more asks for another page.
     */
    private PageSize pageSize = new PageSize();
    /**
     * Request parameters shared by first-page and load-more calls; after a successful reply, page
     * holds the next page to fetch.
     */
    ExpertPubliceArticleParam param = new ExpertPubliceArticleParam();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_expert_index);
        super.create(savedInstanceState);
        // findView must run before loadData, because loadData configures lrv_list.
        findView();
        loadData();
    }

    private void findView() {
        chk_cate = findViewById(R.id.chk_cate);
        lrv_list = findViewById(R.id.lrv_list);

        chk_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes cateGk itself, so the popup shows whichever categories have arrived by
                // the time of the click.
                showPopCate(cateGk);
            }
        });
    }

    public void loadData() {
        EnterpriseModel.publicearttypelists(this, new CXBBeanCallBack<ResultBean<List<EartTypeListBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<EartTypeListBean>> resultBean, Call call, Response response) {
                if (resultBean != null && resultBean.data != null) {
                    // The result is appended rather than assigned, so categories accumulate if
                    // loadData runs more than once.
                    cateGk.addAll(resultBean.data);
                }
            }
        });
        reloadPublic();
        mAdapter = new ExpertArticleAdapter(getContext());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lrv_list.setAdapter(lRecyclerViewAdapter);
        // A transparent 1px divider separates rows by spacing alone, with no visible line.
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setHeight(R.dimen.divider_height_1px)
                .setLeftPadding(R.dimen.divider_padding_32)
                .setColorResource(R.color.transparent)
                .build();
        lrv_list.addItemDecoration(divider);
        lrv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        lrv_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 of the current category.
                reloadPublic();
            }
        });
        lrv_list.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Load-more runs only while fewer items are shown than the server total. Both
                // counts are reset to 0 by reloadPublic, so before the first page arrives this is
                // false and load-more is switched off. For example, with a total of 25 and a page
                // size of 10, pages 1, 2 and 3 bring curCount to 10, 20 and 25, and the next
                // attempt sets no-more.
                if(pageSize.curCount<pageSize.totalItemsCount){
                    ExpertModel.publiceartlists(FrgExpertMyArticle.this, param, new CXBBeanCallBack<ResultBean<ListItems<PubliceArtListBean>>>() {
                        @Override
                        public void onSuccess(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Call call, Response response) {
                            if (listResultBean != null && listResultBean.data != null) {
                                // Appends to the adapter's existing list, whereas reloadPublic
                                // replaces it.
                                mAdapter.getDataList().addAll(listResultBean.data.items);
                                lRecyclerViewAdapter.notifyDataSetChanged();
                                // Moves page past the one just shown, for example from 2 to 3, so
                                // the next load-more asks for the following page.
                                param.page++;
                                pageSize.curCount+=listResultBean.data.items.size();
                            }
                        }

                        @Override
                        public void onAfter(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Exception e) {
                            super.onAfter(listResultBean, e);
                            // A missing result or data ends loading with zero items and marks the
                            // list as having no more.
                            if (listResultBean == null || listResultBean.data == null) {
                                lrv_list.refreshComplete(0);
                                lrv_list.setNoMore(true);
                            } else {
                                lrv_list.refreshComplete(listResultBean.data.items.size());
                            }
                        }
                    });
                }else{
                    lrv_list.setNoMore(true);
                }
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's list.
                PubliceArtListBean lbean=mAdapter.getDataList().get(position);
                ArticleBean bean=new ArticleBean();
                bean.FromTypeID=lbean.articleType;
                bean.ArtID=lbean.id;
                // Articles opened from this list are always flagged free, and the stored "userid"
                // is attached as the custom id.
                bean.IsFree=1;
                bean.CustomID= LoginHelper.GetSPString("userid");
                PageJumpUtils.articleJump(getContext(),bean);
            }
        });
    }

    @Override
    public void setToolBar(BaseActivity context, AppBarLayout appBar) {
        super.setToolBar(context, appBar);
    }

    /**
     * 文章分类
     */
    protected void showPopCate(final List<EartTypeListBean> list) {
        View view = View.inflate(getContext(), R.layout.pop_zhuan_jia_index_cate, null);
        // The popup fills the screen and is focusable, so it takes input until it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rv_cate = view.findViewById(R.id.rv_cate);
        LinearLayout ll_back = view.findViewById(R.id.ll_back);
        SimpleDividerDecoration simpleDividerDecoration = new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.transparent);
        rv_cate.addItemDecoration(simpleDividerDecoration);
        rv_cate.setLayoutManager(new LinearLayoutManager(getContext()));
        ZhuanJiaIndexCateAdapter zhuanJiaIndexCateAdapter = new ZhuanJiaIndexCateAdapter(getContext());
        zhuanJiaIndexCateAdapter.setDataList(list);
        zhuanJiaIndexCateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // list is the cateGk passed in from the checkbox click, so the id and the label
                // come from the same entry.
                curfromTypeID = cateGk.get(position).attrId;
                chk_cate.setText(list.get(position).attrName);
                // Reloads with the new category id, which resets paging to page 1.
                reloadPublic();
                popupWindow.dismiss();
            }
        });
        // Passing true removes and recycles any views the previous adapter left.
        rv_cate.swapAdapter(zhuanJiaIndexCateAdapter, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The checkbox is unchecked on every dismissal, whether it comes from a selection
                // or the back area.
                chk_cate.setChecked(false);
            }
        });

        // Anchors the popup below chk_cate, offset by one pixel left and up.
        popupWindow.showAsDropDown(chk_cate, -1, -1);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area closes the popup without changing the category.
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Starts the list over from page 1 for the current category. It is used for first load,
     * pull-to-refresh and category change.
     */
    private void reloadPublic() {
        param.fromType = curfromTypeID;
        // Ten items are requested per page, matching the page size in the onLoadMore example.
        param.pageSize = 10;
        param.page = 1;
        param.userId = LoginHelper.GetSPString("userid");
        pageSize.curCount=0;
        // Clearing the total here also discards the count left over from the previous category.
        pageSize.totalItemsCount=0;
        ExpertModel.publiceartlists(this, param, new CXBBeanCallBack<ResultBean<ListItems<PubliceArtListBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null && listResultBean.data != null) {
                    // Replaces the list rather than appending, so a refresh or category change
                    // drops all earlier pages.
                    mAdapter.setDataList(listResultBean.data.items);
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    lrv_list.refreshComplete(listResultBean.data.items.size());
                    // page goes from 1 to 2, the page the first load-more will request.
                    param.page++;
                    pageSize.curCount+=listResultBean.data.items.size();
                    // The server total is only taken from this first-page reply; load-more replies
                    // never update it.
                    pageSize.totalItemsCount=listResultBean.data.totalItemsCount;
                }
            }

            @Override
            public void onAfter(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                // As with load-more, a missing result or data ends loading with zero items and
                // marks the list as having no more.
                if (listResultBean == null || listResultBean.data == null) {
                    lrv_list.refreshComplete(0);
                    lrv_list.setNoMore(true);
                } else {
                    lrv_list.refreshComplete(listResultBean.data.items.size());
                }
            }
        });
    }
}
