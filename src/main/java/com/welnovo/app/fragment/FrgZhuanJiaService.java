/*
 * Lists the experts tied to the current user. loaddata sends one myexperts request keyed by the id
 * LoginHelper returns for "userid" and shows the result in a vertical list. findView sets up the
 * list's layout manager and divider before loading, and the adapter is attached only when a
 * response arrives.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welnovo.app.R;
import com.welnovo.app.adapter.ZhuanJiaServiceAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.bean.MyexpertsBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.EnterpriseParam;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgZhuanJiaService extends BaseFrg {

    private RecyclerView rv_list;
    ZhuanJiaServiceAdapter mAdapter;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_zhuan_jia_service);
        super.create(savedInstanceState);

        findView();

        loaddata();
    }

    /**
     * Each call creates a new adapter, which replaces the old one only when a non-null response
     * arrives.
     */
    public void loaddata(){
        mAdapter = new ZhuanJiaServiceAdapter(getContext());

        // The request carries the value LoginHelper returns for "userid". Nothing here checks it
        // before sending.
        EnterpriseParam param = new EnterpriseParam(LoginHelper.GetSPString("userid"));
        EnterpriseModel.myexperts(this, param, new CXBBeanCallBack<ResultBean<List<MyexpertsBean>>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showPrompt();
            }

            @Override
            public void onSuccess(ResultBean<List<MyexpertsBean>> listResultBean, Call call, Response response) {
                super.onSuccess(listResultBean, call, response);
                // Only the outer bean is checked. Its data list goes to the adapter as it arrives,
                // null included.
                if (listResultBean!=null){
                    mAdapter.setDataList(listResultBean.data);
                    // Attaching the adapter here means the list stays empty until a successful
                    // response.
                    rv_list.setAdapter(mAdapter);
                }
            }

            @Override
            public void onAfter(ResultBean<List<MyexpertsBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                // Pairs with showPrompt in onBefore, so the prompt closes once the request
                // finishes.
                hidePrompt();
            }
        });


    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView(){
        // The layout manager and transparent divider are set once here, not in loaddata, so
        // reloading does not stack decorations.
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.addItemDecoration(new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.transparent));
    }

}
