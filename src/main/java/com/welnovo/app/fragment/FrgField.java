/*
 * Shows a two-level list of fields fetched from the server and lets the user pick some of them.
 * The children of each top-level entry are flattened into one list, and each child is tagged with
 * its parent's name so the list can be grouped into sections. On submit, the selected items'
 * values are joined with "||". When flag is 0 they are saved as the user's role together with the
 * user id and the push client id, and the app then moves on to the index screen. Any other flag
 * hands the codes and names back to the calling activity as a result.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import com.welnovo.app.DemoIntentService;
import com.welnovo.app.DemoPushService;
import com.welnovo.app.R;
import com.welnovo.app.adapter.FieldAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.LoginModel;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.SaveRoleBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.SaveRoleParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.IndexActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.widget.recycleview.base.adapter.SectionedRecyclerViewAdapter;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FrgField extends BaseFrg {

    private Button btn_submit;
    /**
     * Read from the "flag" intent extra: 0 takes the save-role path on submit, and any other value
     * returns the selection to the caller.
     */
    private int flag = 0;
    private int roleTypeID = 0;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_field);
        super.create(savedInstanceState);
        // A missing extra leaves both values at 0, so the default is the save-role path with role
        // type 0.
        flag = getActivity().getIntent().getIntExtra("flag", 0);
        roleTypeID = getActivity().getIntent().getIntExtra("roleTypeID", 0);
        findView();
        loaddata();
    }

    @Override
    protected void start() {
        super.start();
        // The client id sent with the saved role is read from this push manager, so it is set up
        // here, with the application context, every time the fragment starts.
        PushManager.getInstance().initialize(this.getContext().getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getContext().getApplicationContext(), DemoIntentService.class);
    }

    public void loaddata() {
        LoginModel.chooseField(this, new CXBBeanCallBack<ResultBean<List<ChooseFieldBean>>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showPrompt();
            }

            @Override
            public void onSuccess(ResultBean<List<ChooseFieldBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null && listResultBean.data != null) {
                    // The adapter exists only after a successful non-null response; until then it
                    // stays null, and the submit handler refuses to proceed.
                    guanZhuAdapter = new FieldAdapter(FrgField.this.getContext());
                    // flatten the children, tagging each with its parent's name for sectioning
                    for (ChooseFieldBean cfb : listResultBean.data) {
                        if (cfb.childs != null) {
                            for (ChooseFieldBean cfbc : cfb.childs) {
                                // For example, a parent named "A" with two children gives both
                                // children type "A", so they fall under one section headed "A".
                                cfbc.type = cfb.attrName;
                                childs.add(cfbc);
                            }
                        }
                    }
                    guanZhuAdapter.setDataList(childs);
                    // The section key for each item is the parent name copied into its type above.
                    SectionedRecyclerViewAdapter sectionedAdapter = new SectionedRecyclerViewAdapter(FrgField.this.getContext(), R.layout.item_section_guanzhu, R.id.textViewItemSection, guanZhuAdapter, o -> {
                        return ((ChooseFieldBean) o).type;
                    });
                    sectionedAdapter.setSections(childs);
                    rv_guanzhu.setAdapter(sectionedAdapter);
                }
            }

            @Override
            public void onAfter(ResultBean<List<ChooseFieldBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                hidePrompt();
                // onAfter runs after both success and failure, hiding the prompt shown in
                // onBefore; only a null result shows the error prompt, while a result with null
                // data shows nothing.
                if (listResultBean == null) {
                    errorPrompt("数据获取异常");
                }
            }
        });
    }

    FieldAdapter guanZhuAdapter;


    /**
     * Flattened selectable items, shared by the adapter and the section list; getFeildCode and
     * getFeildName walk the adapter's copy of this list.
     */
    List<ChooseFieldBean> childs = new ArrayList<>();

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    public RecyclerView rv_guanzhu;

    private void findView() {
        rv_guanzhu = findViewById(R.id.rv_guanzhu);
        btn_submit = findViewById(R.id.btn_submit);
        rv_guanzhu = findViewById(R.id.rv_guanzhu);
        rv_guanzhu.setLayoutManager(new LinearLayoutManager(getContext()));
        btn_submit.setOnClickListener((v) -> {
            // Submitting with nothing selected, or before the list has loaded, is refused.
            if (guanZhuAdapter == null || TextUtils.isEmpty(getFeildCode())) {
                Helper.toast("请选择关注领域");
            } else {
                if (flag == 0) {
                    SaveRoleParam srp = new SaveRoleParam();
                    srp.roleTypeID = roleTypeID;
                    srp.userID = LoginHelper.GetSPString("userid");
                    // Comes from the push manager initialised in start().
                    srp.appClientId = PushManager.getInstance().getClientid(getContext());
                    srp.field = getFeildCode();
                    LoginModel.saveRole(this, srp, new CXBBeanCallBack<ResultBean<SaveRoleBean>>() {
                        @Override
                        public void onSuccess(ResultBean<SaveRoleBean> saveRoleBeanResultBean, Call call, Response response) {
                            super.onSuccess(saveRoleBeanResultBean, call, response);
                            // The role is stored and the screen left only when the response is
                            // non-null, carries data and reports meta.success; any other response
                            // does nothing visible.
                            if (saveRoleBeanResultBean != null && saveRoleBeanResultBean.data != null && saveRoleBeanResultBean.meta.success) {
                                LoginHelper.SaveUser(saveRoleBeanResultBean.data.user.id, saveRoleBeanResultBean.data.token, saveRoleBeanResultBean.data.userTypeID);
                                // Posts an RxMessage with event type 0, built with
                                // FrgRegisterRole.class, before starting the index screen and
                                // closing this one.
                                postRxMsg(new RxMessage<>(0, null, FrgRegisterRole.class));
                                Helper.startActivity(getContext(), FrgIndex.class, IndexActivity.class);
                                Helper.delayClose(FrgField.this);
                            }
                        }
                    });
                } else {
                    // For a non-zero flag, the joined codes go back under "data" and the names
                    // under "data_name", and the activity finishes with RESULT_OK.
                    Intent data = new Intent();
                    data.putExtra("data", getFeildCode());
                    data.putExtra("data_name", getFeildName());
                    getActivity().setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * Joins attrValue of every selected item with "||": selected values "3" and "7" build
     * "3||7||", and the trailing two characters are cut to give "3||7". With nothing selected it
     * returns "". The adapter must already exist.
     */
    protected String getFeildCode() {
        StringBuilder builder = new StringBuilder();
        for (ChooseFieldBean bean : guanZhuAdapter.getDataList()) {
            if (bean.isSelected) {
                builder.append(bean.attrValue + "||");
            }
        }
        if (builder.length() > 0)
            return builder.substring(0, builder.length() - 2);
        return builder.toString();
    }

    /**
     * Same join over attrName; because it walks the same list, the names come out in the same
     * order as the codes.
     */
    protected String getFeildName() {
        StringBuilder builder = new StringBuilder();
        for (ChooseFieldBean bean : guanZhuAdapter.getDataList()) {
            if (bean.isSelected) {
                builder.append(bean.attrName + "||");
            }
        }
        if (builder.length() > 0)
            return builder.substring(0, builder.length() - 2);
        return builder.toString();
    }
}
