/*
 * Shows an enterprise's basic profile. create reads the "id" intent extra, falling back to 0 when
 * it is absent. It then binds the avatar, text views and contact checkboxes before loadData
 * requests the profile for that id. On success the response fields are copied into the views, and
 * the avatar is loaded through Glide. Views must be bound before loadData, because the callback
 * writes into them.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.model.ExpertModel;
import com.welnovo.app.model.bean.EnterpriseBasicInfoBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.widget.imageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专家基本信息
 */
public class FrgExpertInfo extends BaseFrg {
    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout is set before super.create, as in the other fragments here.
        setContentView(R.layout.frg_expert_info);
        super.create(savedInstanceState);
        // FrgExpertIndex puts the enterprise id under this key.
        id = getActivity().getIntent().getIntExtra("id", 0);
        findView();
        loadData();
    }

    private CircleImageView civ_head;
    private TextView tv_name;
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

    private void findView() {
        civ_head = findViewById(R.id.civ_head);
        tv_name = findViewById(R.id.tv_name);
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

    /**
     * The enterprise id sent to enterprisebasicinfo; it stays 0 when no "id" extra was passed.
     */
    public int id;

    public void loadData() {
        ExpertModel.enterprisebasicinfo(this, id, new CXBBeanCallBack<ResultBean<EnterpriseBasicInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<EnterpriseBasicInfoBean> resultBean, Call call, Response response) {
                // The base callback runs before the views are filled.
                super.onSuccess(resultBean, call, response);
                // A null result or null data leaves every view at its layout default.
                if (resultBean != null && resultBean.data != null) {
                    // default_image2 shows while loading and on failure. dontAnimate stops Glide
                    // from cross-fading into the circular view.
                    Glide.with(getContext()).load(resultBean.data.entHeadUrl)
                            .placeholder(R.drawable.default_image2)
                            .error(R.drawable.default_image2).dontAnimate()
                            .into(civ_head);
                    tv_name.setText(resultBean.data.entName);
                    // tv_zhiwei displays the enterprise address.
                    tv_zhiwei.setText(resultBean.data.entAddress);
                    tv_field.setText(resultBean.data.entIndustry);
                    // The contact checkboxes display their values as their labels: tel, phone,
                    // email, QQ and WeChat.
                    chk_tel.setText(resultBean.data.entTel);
                    chk_mobile.setText(resultBean.data.entPhone);
                    chk_email.setText(resultBean.data.entEmail);
                    chk_qq.setText(resultBean.data.entQq);
                    chk_wx.setText(resultBean.data.entWeiXing);
                    tv_about_me.setText(resultBean.data.entIntroduce);
                    tv_ability.setText(resultBean.data.entTechOrDifficulty);
                    // tv_promise displays the entCompetitor field.
                    tv_promise.setText(resultBean.data.entCompetitor);
                }
            }
        });

    }

    /**
     * Only delegates to the base toolbar setup and adds no toolbar actions.
     */
    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

}
