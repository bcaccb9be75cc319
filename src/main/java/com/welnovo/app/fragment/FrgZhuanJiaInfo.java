/*
 * Shows the detail page for one entry picked elsewhere, either a mechanism or an expert, from the
 * MyexpertsBean the host activity passed in. create sets the layout, looks up the views and then
 * calls loaddata, which sends one of two detail requests based on TypeID. Each success callback
 * fills the same header, contact and text views and attaches an ExpertServiceAdapter for the
 * service list. The two paths differ only in which response fields they read, how the position
 * line is handled and whether the service list can scroll.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ExpertServiceAdapter;
import com.welnovo.app.config.Config;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.bean.ExpertInfoBean;
import com.welnovo.app.model.bean.MechanismInfo;
import com.welnovo.app.model.bean.MyexpertsBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.EnterpriseExpertDetailsParam;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.widget.imageview.CircleImageView;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.SimpleDividerDecoration;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class FrgZhuanJiaInfo extends BaseFrg {
    MyexpertsBean expertsBean;

    public CircleImageView civ_head;
    public TextView tv_name;
    private CheckBox chk_tuijian;
    private TextView tv_zhiwei;
    private TextView tv_field;
    private CheckBox chk_tel;
    private CheckBox chk_email;
    private CheckBox chk_wx;
    private CheckBox chk_mobile;
    private CheckBox chk_qq;
    private TextView tv_about_me;
    private TextView tv_ability;
    private TextView tv_promise;

    public RecyclerView rv_fwml;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The content view is set before super.create and before findView, so the view lookups
        // resolve against this layout.
        setContentView(R.layout.frg_zhuan_jia_info);
        super.create(savedInstanceState);

        // Precondition: the host activity must supply a MyexpertsBean under "expertsBean", because
        // loaddata reads its ExpID and TypeID without a null check.
        expertsBean = (MyexpertsBean) getActivity().getIntent().getSerializableExtra("expertsBean");
        findView();

        loaddata();
    }

    /**
     * Builds the detail request from the passed bean's id and type. A TypeID that matches neither
     * Config value sends no request, so the views keep whatever the layout defines.
     */
    public void loaddata(){


        EnterpriseExpertDetailsParam param = new EnterpriseExpertDetailsParam();
        param.id=expertsBean.ExpID;
        param.typeId=expertsBean.TypeID;
        // The type picks the endpoint: mechanismdetails for 2 and expertdetails for 3.
        if (expertsBean.TypeID==Config.mechanism){
            EnterpriseModel.mechanismdetails(this, param, new CXBBeanCallBack<ResultBean<MechanismInfo>>() {

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    // The prompt shown here is dismissed by hidePrompt in onAfter, which receives
                    // the finished request's result and exception.
                    showPrompt();
                }

                @Override
                public void onSuccess(ResultBean<MechanismInfo> resultBean, Call call, Response response) {
                    // A null result or null data leaves every view unchanged, but onAfter still
                    // hides the prompt.
                    if (resultBean!=null &&resultBean.data!=null){
                        MechanismInfo detailBean = resultBean.data;

                        // The same drawable serves as placeholder and error image, so a missing or
                        // failed head URL still shows a picture.
                        Glide.with(getContext()).load(detailBean.mecHeadUrl).placeholder(R.drawable.default_image2).error(R.drawable.default_image2).dontAnimate().into(civ_head);
                        tv_name.setText(detailBean.mecName);
                        // An empty recommendation shows fixed text; otherwise the value gets a
                        // suffix, so "5" becomes "5推荐".
                        chk_tuijian.setText(TextUtils.isEmpty(detailBean.mecRecommend) ?  "无推荐":detailBean.mecRecommend+"推荐" );
                        // Mechanisms have no position fields. INVISIBLE keeps the view's space in
                        // the layout, so the rows below do not shift.
                        tv_zhiwei.setVisibility(View.INVISIBLE);
                        tv_field.setText(detailBean.mecField);
                        chk_tel.setText(detailBean.mecTel);
                        chk_mobile.setText(detailBean.mecPhone);
                        chk_email.setText(detailBean.mecEmail);
                        chk_qq.setText(detailBean.mecQQ);
                        chk_wx.setText(detailBean.mecWeiXing);
                        tv_about_me.setText(detailBean.mecIntroduce);
                        tv_ability.setText(detailBean.mecAbility);
                        tv_promise.setText(detailBean.mecPromise);

                        // Vertical scrolling is switched off inside this list, so it does not take
                        // drag gestures itself. The expert branch keeps the default scrolling
                        // manager.
                        rv_fwml.setLayoutManager(new LinearLayoutManager(getContext()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;     //不可滑动
                            }
                        });
                        // addItemDecoration appends rather than replaces, so this relies on
                        // loaddata running once; a second successful load would stack another
                        // divider.
                        rv_fwml.addItemDecoration(new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.D));

                        ExpertServiceAdapter expertServiceAdapter = new ExpertServiceAdapter(getContext());
                        // With no service list, an empty adapter is still attached so the list
                        // shows no rows.
                        if(detailBean.mecServiceLists!=null){
                            expertServiceAdapter.setDataList(detailBean.mecServiceLists);
                        }
                        rv_fwml.setAdapter(expertServiceAdapter);

                    }
                }
                @Override
                public void onAfter(ResultBean<MechanismInfo> resultBean, Exception e) {
                    super.onAfter(resultBean, e);
                    // Pairs with showPrompt in onBefore.
                    hidePrompt();
                }

            });
        }else if (expertsBean.TypeID==Config.expert){
            EnterpriseModel.expertdetails(this, param, new CXBBeanCallBack<ResultBean<ExpertInfoBean>>() {

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showPrompt();
                }

                @Override
                public void onSuccess(ResultBean<ExpertInfoBean> resultBean, Call call, Response response) {
                    if (resultBean!=null &&resultBean.data!=null){
                        ExpertInfoBean detailBean = resultBean.data;

                        Glide.with(getContext()).load(detailBean.expHeadUrl).placeholder(R.drawable.default_image2).error(R.drawable.default_image2).dontAnimate().into(civ_head);
                        tv_name.setText(detailBean.expFullName);
                        chk_tuijian.setText(TextUtils.isEmpty(detailBean.expRecommend) ?  "无推荐":detailBean.expRecommend+"推荐" );
                        // Joins office and post with empty or null parts dropped and no separator,
                        // so "A" and "B" give "AB", and two empties give an empty line.
                        tv_zhiwei.setText((TextUtils.isEmpty(detailBean.expPostOffice)?"":detailBean.expPostOffice)+ (TextUtils.isEmpty(detailBean.expPost) ? "":detailBean.expPost));
                        tv_field.setText(detailBean.expField);
                        chk_tel.setText(detailBean.expTel);
                        chk_mobile.setText(detailBean.expPhone);
                        chk_email.setText(detailBean.expEmail);
                        chk_qq.setText(detailBean.expQQ);
                        chk_wx.setText(detailBean.expWeiXing);
                        tv_about_me.setText(detailBean.expIntroduce);
                        tv_ability.setText(detailBean.expAbility);
                        tv_promise.setText(detailBean.expPromise);

                        // Unlike the mechanism branch, this list keeps normal vertical scrolling.
                        rv_fwml.setLayoutManager(new LinearLayoutManager(getContext()));
                        rv_fwml.addItemDecoration(new SimpleDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.color.D));

                        ExpertServiceAdapter expertServiceAdapter = new ExpertServiceAdapter(getContext());
                        // Same as the mechanism branch: a null expExpServiceLists still attaches
                        // an empty adapter.
                        if(detailBean.expServiceLists!=null){
                            expertServiceAdapter.setDataList(detailBean.expServiceLists);
                        }
                        rv_fwml.setAdapter(expertServiceAdapter);

                    }
                }
                @Override
                public void onAfter(ResultBean<ExpertInfoBean> resultBean, Exception e) {
                    super.onAfter(resultBean, e);
                    hidePrompt();
                }

            });
        }



    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    /**
     * Caches the layout's views in fields. It must run after setContentView and before any
     * callback writes to them.
     */
    private void findView(){
        civ_head = findViewById(R.id.civ_head);
        tv_name = findViewById(R.id.tv_name);
        rv_fwml = findViewById(R.id.rv_fwml);
        chk_tuijian = findViewById(R.id.chk_tuijian);
        tv_zhiwei = findViewById(R.id.tv_zhiwei);
        tv_field = findViewById(R.id.tv_field);
        chk_tel = findViewById(R.id.chk_tel);
        chk_email = findViewById(R.id.chk_email);
        chk_wx = findViewById(R.id.chk_wx);
        chk_mobile = findViewById(R.id.chk_mobile);
        chk_qq = findViewById(R.id.chk_qq);
        tv_about_me = findViewById(R.id.tv_about_me);
        tv_ability = findViewById(R.id.tv_ability);
        tv_promise = findViewById(R.id.tv_promise);
    }

}
