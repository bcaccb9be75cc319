/*
 * Lets the user pick one industry from a list loaded from the server and hands the choice back to
 * the calling activity. loaddata requests the list through EnterpriseModel, flattens each group's
 * children into childs, labelling every child with its group's attrName, and shows them through a
 * SectionedRecyclerViewAdapter that uses that label as the section title. The submit button reads
 * the first selected item from the adapter and returns it as the "data" extra with RESULT_OK, or
 * shows a toast when nothing is selected.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.welnovo.app.R;
import com.welnovo.app.adapter.IndustryAdapter;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.widget.recycleview.base.adapter.SectionedRecyclerViewAdapter;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgIndustry extends BaseFrg {

    public RecyclerView rv_guanzhu;


    private Button btn_submit;
    IndustryAdapter adapter;
    /**
     * Flat list of child items across all groups, passed to both IndustryAdapter and the section
     * adapter so both see the same order.
     */
    List<ChooseFieldBean> childs = new ArrayList<>();


    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.frg_field);
        super.create(savedInstanceState);
        findView();
        loaddata();
    }


    public void loaddata() {
        EnterpriseModel.searchindustry(this, new CXBBeanCallBack<ResultBean<List<ChooseFieldBean>>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showPrompt();
            }

            @Override
            public void onSuccess(ResultBean<List<ChooseFieldBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null && listResultBean.data != null) {
                    adapter = new IndustryAdapter(getContext());
                    // Groups without children add nothing; for example group A with two children
                    // and group B with one give three items, the first two with A's attrName as
                    // type.
                    for (ChooseFieldBean chooseFieldBean : listResultBean.data) {
                        if (chooseFieldBean.childs != null) {
                            for (ChooseFieldBean child : chooseFieldBean.childs) {
                                child.type = chooseFieldBean.attrName;
                                childs.add(child);
                            }
                        }
                    }
                    adapter.setDataList(childs);
                    SectionedRecyclerViewAdapter sectionedAdapter =
                            new SectionedRecyclerViewAdapter(getContext(), R.layout
                                    .item_section_guanzhu, R.id.textViewItemSection, adapter, o -> ((ChooseFieldBean) o).type);
                    sectionedAdapter.setSections(childs);
                    rv_guanzhu.setAdapter(sectionedAdapter);
                }
            }

            @Override
            public void onAfter(@Nullable ResultBean<List<ChooseFieldBean>> listResultBean, @Nullable Exception e) {
                super.onAfter(listResultBean, e);
                hidePrompt();
                // Only a null result shows the error; a result whose data is null just hides the
                // prompt and leaves the list empty with no message.
                if (listResultBean == null) {
                    errorPrompt("数据获取异常");
                }
            }
        });
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        rv_guanzhu = findViewById(R.id.rv_guanzhu);
        btn_submit = findViewById(R.id.btn_submit);
        rv_guanzhu = findViewById(R.id.rv_guanzhu);
        rv_guanzhu.setLayoutManager(new LinearLayoutManager(getContext()));

        btn_submit.setOnClickListener(v -> {
            // getFeild returns null both before the list has loaded and when no item is selected.
            if (getFeild() == null) {
                Helper.toast("请选择行业");
            } else {
                Intent intent = new Intent();
                // putExtra only accepts the bean because ChooseFieldBean is Serializable or
                // Parcelable, so it must stay one of them.
                intent.putExtra("data", getFeild());
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }

        });
    }

    /**
     * Returns the first item in adapter order whose isSelected is set, or null when none is set or
     * the adapter does not exist yet.
     */
    protected ChooseFieldBean getFeild() {
        ChooseFieldBean fb = null;
        // 数据未加载成功时没有可选项
        if (adapter == null) {
            return fb;
        }
        for (ChooseFieldBean fieldBean : adapter.getDataList()) {
            if (fieldBean.isSelected) {
                fb = fieldBean;
                break;
            }
        }
        return fb;
    }
}
