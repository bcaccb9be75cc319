/*
 * Lists enterprise services for the logged-in user. findView prepares a vertical RecyclerView with
 * a transparent divider, then loaddata requests ExpertModel.enterpriseservice with the stored
 * "userid". The adapter is attached only once a non-null list arrives, and the loading prompt is
 * hidden whatever the outcome.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welnovo.app.R;
import com.welnovo.app.adapter.ExpertEnterpriseServiceAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.ExpertModel;
import com.welnovo.app.model.bean.EnterpriseServiceBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgEnterpriseService extends BaseFrg{

    private RecyclerView rv_list;
    ExpertEnterpriseServiceAdapter mAdapter;

    @Override
    protected void create(Bundle savedInstanceState) {
        // Uses the frg_zhuan_jia_service layout, which must contain rv_list.
        setContentView(R.layout.frg_zhuan_jia_service);
        super.create(savedInstanceState);
        findView();
        loaddata();

    }
    public void loaddata(){
        // A new adapter is made on every call, but it reaches the RecyclerView only on success. A
        // failed request or a null data field therefore leaves the list empty.
        mAdapter = new ExpertEnterpriseServiceAdapter(getContext());
        // The user id is read from LoginHelper under the key "userid" each time the list loads.
        ExpertModel.enterpriseservice(this, LoginHelper.GetSPString("userid"), new CXBBeanCallBack<ResultBean<List<EnterpriseServiceBean>>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showPrompt();
            }

            @Override
            public void onSuccess(ResultBean<List<EnterpriseServiceBean>> listResultBean, Call call, Response response) {
                super.onSuccess(listResultBean, call, response);
                // Both the wrapper and its data list are checked before use; an empty list is
                // still attached and shows no rows.
                if(listResultBean != null && listResultBean.data != null){
                mAdapter.setDataList(listResultBean.data);
                rv_list.setAdapter(mAdapter);}
            }

            @Override
            public void onAfter(ResultBean<List<EnterpriseServiceBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                // Only hides the prompt; unlike the article detail screen, a failed request shows
                // no error prompt.
                hidePrompt();
            }
        });
    }

    private void findView() {
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // This divider takes a colour resource and no height, so its size comes from
        // SimpleDividerDecoration's default.
        rv_list.addItemDecoration(new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.transparent));
    }
    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);

    }



}
