/*
 * Shows one expert's articles in a single LRecyclerView, in two modes: private (curCate 0) and
 * public (curCate 1). create reads expertsBean from the host activity's intent, binds the views,
 * then calls loadData, which sets up the list, asks for the private categories and loads the first
 * private page. A mode tab or a category chosen in the popup updates curCate or curfromTypeID,
 * then calls reloadPrivate or reloadPulbic. Each reload builds a new adapter and starts again from
 * page 1. The load-more listener appends later pages using the shared pageSize counters and the
 * parameter object of the current mode.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.welnovo.app.PageJumpUtils;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ExpertArticleAdapter;
import com.welnovo.app.adapter.ZhuanJiaIndexCateAdapter;
import com.welnovo.app.adapter.ZhuanjiaArticleAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.PageSize;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.EartTypeListBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.MyexpertsBean;
import com.welnovo.app.model.bean.PubliceArtListBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.EnterprisePrivateArticleParam;
import com.welnovo.app.model.params.EnterprisePubliceArticleParam;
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

public class FrgZhuanJiaIndex extends BaseFrg {
    public RadioButton rbt_sm;
    public ImageView iv_dot_sm;
    public ImageView iv_hudong;
    public RelativeLayout rl_hudong;
    public RadioButton rbt_gk;
    public ImageView iv_dot_gk;
    public ImageView iv_wenzhang;
    public RelativeLayout rl_wenzhang;
    public CheckBox chk_cate;
    public LRecyclerView lrv_list;
    /**
     * Supplies ExpID, EntID and TypeID for every request; when it is null, both reload methods
     * return at once and no adapter is set on the list.
     */
    MyexpertsBean expertsBean;
    /**
     * Category lists for the popup: cateSm is filled once from loadData, cateGk on the first
     * successful public category request.
     */
    List<EartTypeListBean> cateSm = new ArrayList<>();
    List<EartTypeListBean> cateGk = new ArrayList<>();

    /**
     * Stays true until a public category reply with data arrives, so a failed request is simply
     * retried on the next press of chk_cate.
     */
    private boolean isFirstLoad = true;

    /**
     * Both parameter objects are reused by reloads and load-more; after each successful reply
     * their page field holds the next page to fetch.
     */
    EnterprisePubliceArticleParam paramPublic=new EnterprisePubliceArticleParam();

    EnterprisePrivateArticleParam paramPrivate=new EnterprisePrivateArticleParam();
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private ZhuanjiaArticleAdapter mAdapter;
    /**
     * 公开的文章
     */
    private ExpertArticleAdapter mPublicAdapter;
    /**
     * Shared by both modes and zeroed by each reload; curCount counts rows loaded so far and
     * totalItemsCount is the server's total for the current query.
     */
    private PageSize pageSize=new PageSize();

    int curCate=0;//当前是私密还是公开，0私密，1公开
    /**
     * Read only when a reload runs, so changing it has no effect until reloadPrivate or
     * reloadPulbic is called.
     */
    int curfromTypeID=0;//当前分类ID，0为全部



    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_zhuan_jia_index);
        super.create(savedInstanceState);
        // Null when the intent carries no such extra, which leaves the list empty.
        expertsBean = (MyexpertsBean) getActivity().getIntent().getSerializableExtra("expertsBean");
        // findView must run before loadData, because loadData uses lrv_list and the listeners read
        // the bound views.
        findView();
        loadData();
    }

    protected void loadData(){
        // Transparent 1px divider, so it only adds spacing between rows.
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setHeight(R.dimen.divider_height_1px)
                .setLeftPadding(R.dimen.divider_padding_32)
                .setColorResource(R.color.transparent)
                .build();
        lrv_list.addItemDecoration(divider);
        lrv_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Asynchronous; if the popup is opened before this reply arrives, it shows whatever cateSm
        // holds then, possibly nothing.
        EnterpriseModel.privatearttypelists(this, new CXBBeanCallBack<ResultBean<List<EartTypeListBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<EartTypeListBean>> listResultBean, Call call, Response response) {
                if(listResultBean!=null&&listResultBean.data!=null){
                    cateSm.addAll(listResultBean.data);
                }
            }
        });

        // The screen starts in private mode (curCate 0), so the private list is the one loaded
        // first.
        reloadPrivate();
        // Pull-to-refresh reloads the current mode from page 1, keeping the current category.
        lrv_list.setOnRefreshListener(() -> {
            if(curCate==0){
                reloadPrivate();
            }else{
                reloadPulbic();
            }
        });
        // Worked example with pageSize 10: the first reply gives 10 rows of 23, so curCount is 10
        // and page is 2. Load-more adds 10 (20, page 3), then 3 more, giving 23 >= 23, which calls
        // setNoMore(true).
        lrv_list.setOnLoadMoreListener(() -> {
            System.out.println("是否还有下一页："+pageSize.hasMore()+"当前数量"+pageSize.curCount+"总数量"+pageSize.totalItemsCount);
            if (curCate==0){
                if(pageSize.hasMore()){
                    EnterpriseModel.privatearticles(this, paramPrivate, new CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>() {
                        @Override
                        public void onSuccess(ResultBean<ListItems<ArticleBean>> listResultBean, Call call, Response response) {
                            if (listResultBean != null&&listResultBean.data!=null) {
                                // Appends to the adapter's existing rows rather than replacing
                                // them, then notifies the wrapping adapter that the list changed.
                                mAdapter.getDataList().addAll(listResultBean.data.items);
                                lRecyclerViewAdapter.notifyDataSetChanged();
                                // The page advances only when data arrives, so a reply without
                                // data leaves the same page to be requested again.
                                paramPrivate.page++;
                                pageSize.curCount+=listResultBean.data.items.size();
                                pageSize.totalItemsCount=listResultBean.data.totalItemsCount;
                                lrv_list.setNoMore(pageSize.curCount>=pageSize.totalItemsCount);
                            }
                        }

                        @Override
                        public void onAfter(ResultBean<ListItems<ArticleBean>> listResultBean, Exception e) {
                            super.onAfter(listResultBean, e);
                            // A null result or missing data marks the list as having no more
                            // pages, which stops further load-more calls.
                            if(listResultBean==null||listResultBean.data==null){
                                lrv_list.setNoMore(true);
                            }
                        }
                    });
                }else{
                    // pageSize.hasMore() decides whether a request is sent at all; otherwise the
                    // footer is switched to the no-more state.
                    lrv_list.setNoMore(true);
                }
            }else{
                if(pageSize.hasMore()){
                    EnterpriseModel.publicarticles(this, paramPublic, new CXBBeanCallBack<ResultBean<ListItems<PubliceArtListBean>>>() {
                        @Override
                        public void onSuccess(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Call call, Response response) {
                            if (listResultBean != null&&listResultBean.data!=null) {
                                mPublicAdapter.getDataList().addAll(listResultBean.data.items);
                                lRecyclerViewAdapter.notifyDataSetChanged();
                                paramPublic.page++;
                                pageSize.curCount+=listResultBean.data.items.size();
                                pageSize.totalItemsCount=listResultBean.data.totalItemsCount;
                                lrv_list.setNoMore(pageSize.curCount>=pageSize.totalItemsCount);
                            }
                        }

                        @Override
                        public void onAfter(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Exception e) {
                            super.onAfter(listResultBean, e);
                            if(listResultBean==null||listResultBean.data==null){
                                lrv_list.setNoMore(true);
                            }
                        }
                    });
                }else{
                    lrv_list.setNoMore(true);
                }
            }
        });
        // Logs the counters right after the first private request is sent, before its reply can
        // change them.
        System.out.println("是否还有下一页："+pageSize.hasMore()+"当前数量"+pageSize.curCount+"总数量"+pageSize.totalItemsCount);

    }

    /**
     * 选择分类
     *
     * @param list
     */
    protected void showPopCate(List<EartTypeListBean> list) {

        // A new full-screen popup is built on each call, over the list passed in (cateSm or
        // cateGk).
        View viewPop = View.inflate(getContext(), R.layout.pop_zhuan_jia_index_cate, null);
        // Both width and height are MATCH_PARENT. true makes the popup focusable, so it
        // takes touches and the back key.
        PopupWindow mPopupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rv_cate = viewPop.findViewById(R.id.rv_cate);
        LinearLayout ll_back = viewPop.findViewById(R.id.ll_back);
        SimpleDividerDecoration simpleDividerDecoration = new SimpleDividerDecoration(
                getContext(), LinearLayoutManager.VERTICAL, R.color.transparent);
        rv_cate.addItemDecoration(simpleDividerDecoration);
        rv_cate.setLayoutManager(new LinearLayoutManager(getContext()));
        ZhuanJiaIndexCateAdapter zhuanJiaIndexCateAdapter = new ZhuanJiaIndexCateAdapter(getContext());
        zhuanJiaIndexCateAdapter.setDataList(list);
        // Choosing a category records its attrId, reloads the current mode from page 1 with that
        // filter, shows attrName on chk_cate and closes the popup.
        zhuanJiaIndexCateAdapter.setOnItemClickListener((View itemView, int position) -> {
            curfromTypeID=list.get(position).attrId;
            /**刷新数据*/
            if(curCate==0){
                reloadPrivate();
            }else{
                reloadPulbic();
            }
            chk_cate.setText(list.get(position).attrName);
            mPopupWindow.dismiss();
        });
        // swapAdapter with true drops any views already held by the RecyclerView before the
        // category adapter is attached.
        rv_cate.swapAdapter(zhuanJiaIndexCateAdapter, true);
        // However the popup closes, chk_cate is unchecked, so its checked state follows the
        // popup's visibility.
        mPopupWindow.setOnDismissListener(() -> {
            chk_cate.setChecked(false);
        });
        // Anchored under chk_cate, shifted by -1 pixel on each axis.
        mPopupWindow.showAsDropDown(chk_cate, -1, -1);
        // The back area inside the popup layout closes it without changing the category.
        ll_back.setOnClickListener((View v) -> {
            mPopupWindow.dismiss();
        });
    }
    /**
     * 单选效果
     *
     * @param iv
     * @param rbt
     * @param cate
     */
    protected void singleCheckState(ImageView iv, RadioButton rbt, int cate) {
        // Sets only the UI and state for a mode switch and sends no request: it checks one radio
        // button and shows one indicator. It also resets the label and curfromTypeID to 0 (all
        // categories), so callers must reload afterwards.
        rbt_sm.setChecked(false);
        rbt_gk.setChecked(false);
        rbt.setChecked(true);
        iv_hudong.setVisibility(View.INVISIBLE);
        iv_wenzhang.setVisibility(View.INVISIBLE);
        iv.setVisibility(View.VISIBLE);
        curCate=cate;
        chk_cate.setText("全部动态");
        curfromTypeID=0;
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
        // The right toolbar icon opens FrgZhuanJiaInfo inside TitleActivity, handing on the
        // current expertsBean.
        defaultiv_appbar_right.setImageResource(R.drawable.bt_xinxi_n);
        defaultiv_appbar_right.setVisibility(View.VISIBLE);
        defaultiv_appbar_right.setOnClickListener(v -> {
            Helper.startActivity(getContext(), FrgZhuanJiaInfo.class, TitleActivity.class, "title","基本信息", "expertsBean", expertsBean);
        });
    }
    private void findView() {
        // Binds the layout views, then attaches the tab and category listeners that drive the
        // reloads.
        rbt_sm = findViewById(R.id.rbt_sm);
        iv_dot_sm = findViewById(R.id.iv_dot_sm);
        iv_hudong = findViewById(R.id.iv_hudong);
        rl_hudong = findViewById(R.id.rl_hudong);
        rbt_gk = findViewById(R.id.rbt_gk);
        iv_dot_gk = findViewById(R.id.iv_dot_gk);
        iv_wenzhang = findViewById(R.id.iv_wenzhang);
        rl_wenzhang = findViewById(R.id.rl_wenzhang);
        chk_cate = findViewById(R.id.chk_cate);
        lrv_list = findViewById(R.id.lrv_list);
        /**私密*/
        rl_hudong.setOnClickListener(v -> {
            // Acts only when leaving public mode, so tapping the tab that is already active does
            // nothing.
            if(curCate==1){
                singleCheckState(iv_hudong, rbt_sm, 0);
                // Runs after singleCheckState, so the request goes out with curfromTypeID already
                // reset to 0.
                reloadPrivate();
                // Clears isSelected on every category of the mode being left.
                for (EartTypeListBean eartTypeListBean : cateGk) {
                    eartTypeListBean.isSelected = false;
                }
            }
        });
        /**公开*/
        rl_wenzhang.setOnClickListener(v -> {
            if(curCate==0){
                singleCheckState(iv_wenzhang, rbt_gk, 1);
                reloadPulbic();
                for (EartTypeListBean eartTypeListBean : cateSm) {
                    eartTypeListBean.isSelected = false;
                }
            }
        });
        chk_cate.setOnClickListener(v -> {
            // The private categories were already requested in loadData; the public ones are
            // fetched only on the first press in public mode.
            if (curCate==0) {
                showPopCate(cateSm);
            }else {
                /**公开文章类型*/
                if (isFirstLoad) {
                    EnterpriseModel.publicearttypelists(this, new CXBBeanCallBack<ResultBean<List<EartTypeListBean>>>() {
                        @Override
                        public void onSuccess(ResultBean<List<EartTypeListBean>> listResultBean, Call call, Response response) {
                            // isFirstLoad is checked again here, so if two presses start two
                            // requests, only the first reply fills cateGk and opens the popup.
                            if(listResultBean!=null&&listResultBean.data!=null&&isFirstLoad){
                                isFirstLoad = false;
                                cateGk.addAll(listResultBean.data);
                                showPopCate(cateGk);
                            }
                        }
                    });
                } else {
                    showPopCate(cateGk);
                }
            }
        });
    }
    /**
     * Restarts the public list: a new adapter discards the old rows, the parameters are set to
     * page 1 with 10 rows and the current category, and the counters are zeroed. It then requests
     * the first page and sets the row click handler on the new wrapping adapter.
     */
    private void reloadPulbic() {
        if(expertsBean==null){
            return;
        }
        mPublicAdapter = new ExpertArticleAdapter(getContext());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mPublicAdapter);
        lrv_list.setAdapter(lRecyclerViewAdapter);
        // The category filter is read here at call time; the popup and singleCheckState only
        // change the field.
        paramPublic.fromType=curfromTypeID;
        paramPublic.userTypeId=expertsBean.TypeID;
        paramPublic.pageSize=10;
        paramPublic.page=1;
        paramPublic.expId=expertsBean.ExpID;
        pageSize.curCount=0;
        pageSize.totalItemsCount=0;
        EnterpriseModel.publicarticles(this, paramPublic, new CXBBeanCallBack<ResultBean<ListItems<PubliceArtListBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null&&listResultBean.data!=null) {
                    mPublicAdapter.setDataList(listResultBean.data.items);
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    lrv_list.refreshComplete(listResultBean.data.items.size());
                    // After the first page, page becomes 2, which is what load-more requests next.
                    paramPublic.page++;
                    pageSize.curCount+=listResultBean.data.items.size();
                    pageSize.totalItemsCount=listResultBean.data.totalItemsCount;
                    // With a total of 0, or with every row already on the first page, curCount >=
                    // totalItemsCount, so load-more is disabled at once.
                    lrv_list.setNoMore(pageSize.curCount>=pageSize.totalItemsCount);
                }
            }

            @Override
            public void onAfter(ResultBean<ListItems<PubliceArtListBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                if(listResultBean!=null&&listResultBean.data!=null){
                    lrv_list.refreshComplete(listResultBean.data.items.size());
                }else{
                    // With no usable reply, the refresh indicator is ended with zero rows and
                    // paging stops.
                    lrv_list.refreshComplete(0);
                    lrv_list.setNoMore(true);
                }
            }

        });
        // The branch is chosen from curCate at click time, and position indexes the list of the
        // matching adapter.
        lRecyclerViewAdapter.setOnItemClickListener((View view, int position) -> {
            if(curCate==0){
                ArticleBean lbean=mAdapter.getDataList().get(position);
                // Private rows are changed in place: the bean held by the adapter is itself marked
                // with IsFree 1, the saved userid and TableTypeID, then passed to the jump.
                lbean.IsFree=1;
                lbean.CustomID= LoginHelper.GetSPString("userid");
                lbean.TableTypeID=mAdapter.getDataList().get(position).FromTypeID;
                PageJumpUtils.articleJump(getContext(),lbean);
            }else{

                PubliceArtListBean pb=mPublicAdapter.getDataList().get(position);
                // Public rows are copied into a new ArticleBean, mapping id, fromType and
                // articleType onto ArtID, FromTypeID and TableTypeID.
                ArticleBean lbean=new ArticleBean();
                lbean.ArtID=pb.id;
                lbean.FromTypeID=pb.fromType;
                lbean.TableTypeID=pb.articleType;
                lbean.IsFree=1;
                lbean.CustomID= LoginHelper.GetSPString("userid");
                PageJumpUtils.articleJump(getContext(),lbean);
            }
        });
    }

    /**
     * Private counterpart of reloadPulbic: it makes a new adapter, sets the parameters from
     * expertsBean, the current category, page 1 and 10 rows, zeroes the counters and requests the
     * first page.
     */
    private void reloadPrivate(){
        if(expertsBean==null){
            return;
        }
        mAdapter = new ZhuanjiaArticleAdapter(getContext());
        lRecyclerViewAdapter=new LRecyclerViewAdapter(mAdapter);
        lrv_list.setAdapter(lRecyclerViewAdapter);

        paramPrivate.fromTypeID=curfromTypeID;
        // The private query is keyed by the expert's ExpID, EntID and TypeID.
        paramPrivate.keyID=expertsBean.ExpID;
        paramPrivate.entID=expertsBean.EntID;
        paramPrivate.typeID=expertsBean.TypeID;
        paramPrivate.pageSize=10;
        paramPrivate.page=1;
        pageSize.curCount=0;
        pageSize.totalItemsCount=0;
        EnterpriseModel.privatearticles(this, paramPrivate, new CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<ArticleBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null&&listResultBean.data!=null) {
                    mAdapter.setDataList(listResultBean.data.items);
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    lrv_list.refreshComplete(listResultBean.data.items.size());
                    // As in public mode, page moves to 2 only after the first page arrives with
                    // data.
                    paramPrivate.page++;
                    pageSize.curCount+=listResultBean.data.items.size();
                    pageSize.totalItemsCount=listResultBean.data.totalItemsCount;
                }
            }

            @Override
            public void onAfter(ResultBean<ListItems<ArticleBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                if(listResultBean!=null&&listResultBean.data!=null){
                    lrv_list.refreshComplete(listResultBean.data.items.size());
                }else{
                    // A null result or missing data ends the refresh with zero rows and blocks
                    // load-more until the next reload.
                    lrv_list.refreshComplete(0);
                    lrv_list.setNoMore(true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only delegates to the base callback; the onAfter handling above covers what the
                // list shows.
                super.onError(call, response, e);
            }
        });
        // Same dispatch as in reloadPulbic: it uses curCate at click time, and private rows are
        // marked in place.
        lRecyclerViewAdapter.setOnItemClickListener((View view, int position) -> {
            if(curCate==0){
                ArticleBean lbean=mAdapter.getDataList().get(position);
                lbean.IsFree=1;
                lbean.CustomID= LoginHelper.GetSPString("userid");
                lbean.TableTypeID=mAdapter.getDataList().get(position).FromTypeID;
                PageJumpUtils.articleJump(getContext(),lbean);
            }else{
                // Public rows are copied into a new ArticleBean before the jump, with articleType
                // set as FromTypeID.
                PubliceArtListBean pb=mPublicAdapter.getDataList().get(position);
                ArticleBean lbean=new ArticleBean();
                lbean.ArtID=pb.id;
                lbean.FromTypeID=pb.articleType;
                lbean.IsFree=1;
                lbean.CustomID= LoginHelper.GetSPString("userid");
                PageJumpUtils.articleJump(getContext(),lbean);
            }
        });
    }
}
