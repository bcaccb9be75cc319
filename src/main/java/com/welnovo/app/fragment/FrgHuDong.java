/*
 * Shows the paged list of comments for one article, read by artId and artType from the hosting
 * activity's intent. The load-more listener in loaddata and the reload method share mParam and
 * pageSize. reload fetches page one and replaces the list. Load-more appends further pages until
 * the count shown reaches the server total. An RxBus event of type 104, which FrgHuiFu posts after
 * a successful comment or reply, triggers reload. The toolbar's right icon opens FrgHuiFu to write
 * a new comment.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.welnovo.app.R;
import com.welnovo.app.adapter.HuDongAdapter;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.PageSize;
import com.welnovo.app.model.bean.CommentBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.DiscoverGetCommentParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.DividerDecoration;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

public class FrgHuDong extends BaseFrg{

    /**
     * artId and artType default to 0 when the intent lacks them; reload copies them into every
     * request, and they are forwarded to the compose screen.
     */
    public int artId;
    public int artType;
    HuDongAdapter huDongAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Shared by reload and the load-more listener; page always holds the next page to ask for and
     * advances only after a page arrives, so a failed request retries the same page.
     */
    DiscoverGetCommentParam mParam = new DiscoverGetCommentParam();
    /**
     * curCount is how many comments are shown and totalItemsCount is the server's total; only
     * reload sets the total, and load-more stops once curCount reaches it.
     */
    private PageSize pageSize =new PageSize();
    public LRecyclerView lrv_hudong;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_hu_dong);
        super.create(savedInstanceState);
        // findView runs only after the layout is set so findViewById can find the list, and
        // loaddata needs lrv_hudong already assigned.
        artId = getActivity().getIntent().getIntExtra("artId",0);
        artType = getActivity().getIntent().getIntExtra("artType",0);
        findView();
        loaddata();
    }

    @Override
    public void rxBusObserver(RxMessage rm) {
        super.rxBusObserver(rm);
        // Type 104 is the event FrgHuiFu posts after publishing, so the list restarts from page
        // one and shows the new entry.
        if (rm.getRxEventType()==104){
            //刷新界面
            reload();
        }
    }

    public void loaddata() {
        // The adapter is created before reload runs, because reload's success callback fills it.
        huDongAdapter = new HuDongAdapter(getContext());
        lrv_hudong.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setHeight(Float.valueOf(SizeUtils.adjustSize(1)))
                .setColorResource(R.color.G1)
                .setLeftPadding(Float.valueOf(SizeUtils.adjustSize(100)))
                .build();
        lRecyclerViewAdapter = new LRecyclerViewAdapter(huDongAdapter);
        lrv_hudong.setLoadingMoreProgressStyle(22);
        lrv_hudong.addItemDecoration(divider);

        lrv_hudong.setAdapter(lRecyclerViewAdapter);
        lrv_hudong.setOnRefreshListener(() -> {
            //重新加载数据初始化
            reload();
        });
        lrv_hudong.setOnLoadMoreListener(() -> {
            // Example with 25 comments: reload leaves curCount 10 and page 2; the first load-more
            // adds 10 (curCount 20, page 3), the second adds 5 (curCount 25), and the next pull
            // takes the else branch.
            if (pageSize.curCount < pageSize.totalItemsCount) {
                 DiscoverModel.getcomment(this,mParam, new CXBBeanCallBack<ResultBean<ListItems<CommentBean>>>(){
                     @Override
                     public void onSuccess(ResultBean<ListItems<CommentBean>> listResultBean, Call call, Response response) {
                         if (listResultBean!=null&&listResultBean.data!=null){
                             //刷新界面ListItems<CommentBean>
                             huDongAdapter.getDataList().addAll( listResultBean.data.items);
                             lRecyclerViewAdapter.notifyDataSetChanged();
                             mParam.page++;
                             pageSize.curCount += listResultBean.data.items.size();
                         }
                     }
                     @Override
                     public void onAfter(ResultBean<ListItems<CommentBean>> listResultBean, Exception e) {
                         super.onAfter(listResultBean, e);
                         // A missing result or data ends the loading footer with zero items and
                         // turns on no-more, so the list stops asking.
                         if (listResultBean == null || listResultBean.data == null) {
                             lrv_hudong.refreshComplete(0);
                             lrv_hudong.setNoMore(true);
                         }else{
                             lrv_hudong.refreshComplete(listResultBean.data.items.size());
                         }
                     }
                 });
            } else {
                lrv_hudong.setNoMore(true);
            }
        });
        // Fetches the first page as soon as the list is configured.
        reload();
    }

    /**
     * Resets paging, fetches page one and replaces the whole list; used at startup, on
     * pull-to-refresh and on event 104.
     */
    protected void reload() {
        mParam.artId=artId;
        mParam.tbTypeID=artType;
        mParam.pageSize=10;
        // Page 1 with both counters at zero drops any earlier paging state before the new first
        // page arrives.
        mParam.page=1;
        //相关变量初始化
        pageSize.curCount = 0;
        pageSize.totalItemsCount = 0;
        //获取数据
        DiscoverModel.getcomment(this,mParam, new CXBBeanCallBack<ResultBean<ListItems<CommentBean>>>(){
            @Override
            public void onSuccess(ResultBean<ListItems<CommentBean>> resultBean, Call call, Response response) {
                if (resultBean!=null&&resultBean.data!=null){
                    //刷新界面ListItems<CommentBean>
                    huDongAdapter.setDataList(resultBean.data.items);
                    // A new wrapper adapter is built around the refilled adapter and set on the
                    // list again.
                    lRecyclerViewAdapter = new LRecyclerViewAdapter(huDongAdapter);
                    lrv_hudong.setAdapter(lRecyclerViewAdapter);
                    lrv_hudong.refreshComplete(resultBean.data.items.size());
                    mParam.page++;
                    pageSize.curCount += resultBean.data.items.size();
                    pageSize.totalItemsCount = resultBean.data.totalItemsCount;
                    // No-more is on if the first page already holds everything, for example 7
                    // items of a total of 7.
                    lrv_hudong.setNoMore(pageSize.curCount >= pageSize.totalItemsCount);
                }
            }
            @Override
            public void onAfter(ResultBean<ListItems<CommentBean>> resultBean, Exception e) {
                super.onAfter(resultBean, e);
                // Only handles a missing result; on success the refresh was already ended in
                // onSuccess.
                if (resultBean == null || resultBean.data == null) {
                    lrv_hudong.refreshComplete(0);
                    lrv_hudong.setNoMore(true);
                }
            }
        });
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBarLayout) {
        super.setToolBar(baseActivity, appBarLayout);
        defaultiv_appbar_right.setImageResource(R.drawable.bt_tianjia_n);
        // Passes artId and artType under the same keys FrgHuiFu reads, with no parentUserID, so
        // the compose screen posts a top-level comment, not a reply.
        defaultiv_appbar_right.setOnClickListener(v -> {
            Helper.startActivity(getContext(), FrgHuiFu.class, NoTitleActivity.class,
                    "title","内容", "artId",artId,"artType",artType);
        });
    }

    private void findView() {
        lrv_hudong = findViewById(R.id.lrv_hudong);
    }

}
