/*
 * Runs a live article search as the user types. Text in the search box is debounced, any earlier
 * request is cancelled, and a non-empty query fetches every match in one page into a
 * SearchResultAdapter. Empty text clears the list instead. A single shared param object is set up
 * once, and only its keyWord changes per query. The cancel control posts an Rx message with code
 * 106.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.adapter.SearchResultAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.searchDiscoverParam;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.widget.edittext.ClearEditText;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;

public class FrgSearch extends BaseFrg {

    public ClearEditText cet_search;
    public TextView tv_cancel;

    public RecyclerView rv_search;
    /**
     * Reused for every request. loaddata fixes page, size, user and type, and each query
     * overwrites only keyWord.
     */
    searchDiscoverParam param = new searchDiscoverParam();


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_search);
        super.create(savedInstanceState);
        findView();
        loaddata();
    }

    /**
     * Only text left unchanged for one second is searched. For example, typing "abc" quickly
     * yields a single request for "abc". The subscription ends when the fragment is destroyed.
     */
    public void loaddata() {
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getContext());
        param.page = 1;
        // A page size of Integer.MAX_VALUE asks for all matches in page 1, so no paging is done.
        param.pageSize = Integer.MAX_VALUE;
        // This reads the userid that FrgRegister saves after a successful registration.
        param.loginUserID=LoginHelper.GetSPString("userid");
        param.fromTypeId = 0;
        //监听EditText
        RxTextView.textChanges(cet_search).map(CharSequence::toString).debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(text -> {
                    // A reply for earlier text would overwrite this one's, so its request goes.
                    OkGo.getInstance().cancelTag(this);
                    // searchText is an empty hook here that subclasses can override. It receives
                    // every debounced text, empty or not.
                    searchText(text);

                    if (!TextUtils.isEmpty(text)) {
                        param.keyWord = text;
                        DiscoverModel.listinfo(this, param, new CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>() {
                            @Override
                            public void onSuccess(ResultBean<ListItems<ArticleBean>> search, Call call, Response response) {
                                super.onSuccess(search, call, response);
                                if (search != null && search.data != null) {
                                    // searchkey is taken from this reply's own query text, so the
                                    // shown results stay paired with the query that produced them.
                                    searchResultAdapter.searchkey = text;
                                    searchResultAdapter.setDataList(search.data.items);
                                    // With true, swapAdapter removes and recycles the current item
                                    // views. On the first result it also attaches the adapter,
                                    // since none was set before.
                                    rv_search.swapAdapter(searchResultAdapter, true);
                                }
                            }
                        });
                    } else {
                        // The adapter is attached only after a first result, so clearing before
                        // then changes just its data.
                        searchResultAdapter.clear();
                        searchResultAdapter.notifyDataSetChanged();
                    }

                });


    }

    protected void searchText(CharSequence charSequence) {
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }



    private void findView() {
        cet_search = findViewById(R.id.cet_search);
        tv_cancel = findViewById(R.id.tv_cancel);

        rv_search = findViewById(R.id.rv_search);
        // Tells RecyclerView that item changes do not alter its own size, which lets it skip a
        // full relayout.
        rv_search.setHasFixedSize(true);

        rv_search.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        tv_cancel.setOnClickListener((v) -> {
            postRxMsg(new RxMessage<>(106, 0));
        });
    }

}
