/*
 * Profile screen that loads the signed-in user's basic details, picks the request by the stored
 * "utype" string, and fills the header image and text rows from the reply. A toolbar button
 * toggles edit mode. While editing, taps on rows open pickers or a region dialog, and their
 * results come back through onActivityResult into both the labels and the private fields. The
 * second toolbar tap builds a type-specific update request from those fields plus the name label's
 * text, then posts message 104 to FrgMy on success. The id saved by the load callback is sent in
 * every update, so a load must succeed before a save.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.dialog.SelectRegionDialog;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.CxbbOrAgentModel;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.ExpertModel;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.welnovo.app.model.bean.CxbbOrAgentBasicInfo;
import com.welnovo.app.model.bean.EbasicInfo;
import com.welnovo.app.model.bean.ExpertBasicInfo;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.SearchArealistBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.CxbbOrAgentEditParam;
import com.welnovo.app.model.params.CxbbOrAgentParam;
import com.welnovo.app.model.params.EditExpertInfoParam;
import com.welnovo.app.model.params.EditMechanimInfoParam;
import com.welnovo.app.model.params.EnterpriseEditInfoParam;
import com.welnovo.app.model.params.EnterpriseParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.TxtUtil;
import com.alrolio.aframe.widget.imageview.CircleImageView;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人资料
 */
public class FrgPersionInfo extends BaseFrg {

    public CircleImageView civ_head;
    public LinearLayout ll_head;
    public TextView tv_qiye_name;
    public LinearLayout ll_qiye_name;
    public TextView tv_hangye;
    public LinearLayout ll_hangye;
    public TextView tv_area;
    public LinearLayout ll_area;
    public TextView tv_guanzhu_lingyu;
    public LinearLayout ll_guanzhu_lingyu;
    public TextView tv_mobile;
    public LinearLayout ll_mobile;
    public TextView tv_email;
    public LinearLayout ll_email;
    /**
     * Request codes passed to Helper.startActivityForResult and matched again in onActivityResult;
     * each must stay distinct or one picker's result would be handled as another's.
     */
    public static final int KEY_CHOOSE_HANGYE = 1;
    public static final int KEY_CHOOSE_FIELD = 2;
    public static final int KEY_CHOOSE_ADDRESS = 3;
    public static final int KEY_EDIT_NICK = 4;
    /**
     * Flipped by the toolbar button. Every row click handler checks it and does nothing while it
     * is false.
     */
    public boolean editMode = false;

    /**
     * Record id from whichever load callback succeeded; each edit method copies it into its update
     * param.
     */
    private String id;
    /**
     * Holds the picked industry's attrValue while tv_hangye shows attrName, so the saved value and
     * the shown text differ.
     */
    private String industry;
    /**
     * Holds the field picker's "data" extra while the label shows its "data_name" extra.
     */
    private String field;
    /**
     * Set by the region dialog, or cleared to "" when a country other than 中国 is chosen.
     */
    private String province;
    private String city;
    /**
     * The region dialog's third level, or the country name itself for a country other than 中国;
     * only editEnterprise sends it (as entPlace).
     */
    private String area;
    /**
     * Becomes "中国" when a region is picked, or whatever the country picker returns; each edit
     * method sends it as the ...Area value.
     */
    private String country;
    /**
     * 0 after 中国 is chosen in the country picker, 1 after any other country.
     */
    private int area_flag = 0;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout is set before super.create and findView so the view ids below can be found.
        setContentView(R.layout.frg_persion_info);
        super.create(savedInstanceState);
        findView();
        loaddata();
    }

    /**
     * Chooses the load request by user type: "1" enterprise, "4"/"5"/"6" the shared maker-or-agent
     * request, "3" expert, "2" mechanism; any other value loads nothing.
     */
    public void loaddata() {
        switch (LoginHelper.GetSPString("utype")) {
            case "1":
                enterpriseModelBasicInfor();
                break;
            case "6":
            case "4":
            case "5":
                cxbbOrAgentBasicInfo();
                break;
            case "3":
                expert();
                break;
            case "2":
                mechanism();
        }
    }

    /**
     * 企业基本资料
     */
    protected void enterpriseModelBasicInfor() {
        // Only this load shows and hides a progress prompt and reports a failed fetch; the other
        // three loads fail silently.
        EnterpriseModel.basicInfor(this, new EnterpriseParam(LoginHelper.GetSPString("userid")), new CXBBeanCallBack<ResultBean<EbasicInfo>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showPrompt();
            }

            @Override
            public void onSuccess(ResultBean<EbasicInfo> ebasicInfoResultBean, Call call, Response response) {
                // A null bean or null data leaves the rows as they were; onAfter still runs and
                // hides the prompt.
                if (ebasicInfoResultBean == null || ebasicInfoResultBean.data == null) return;
                Glide.with(getContext()).load(ebasicInfoResultBean.data.entHeadUrl).placeholder(R.drawable.default_image2)
                        .error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_qiye_name.setText(ebasicInfoResultBean.data.entName);
                tv_hangye.setText(ebasicInfoResultBean.data.entIndustry);
                tv_guanzhu_lingyu.setText(ebasicInfoResultBean.data.entFocusField);
                // Area text is area + province + city joined with no separator, unlike the spaced
                // text the region dialog writes.
                tv_area.setText(ebasicInfoResultBean.data.entArea+ebasicInfoResultBean.data.entProvince+ebasicInfoResultBean.data.entCity);
                tv_mobile.setText(ebasicInfoResultBean.data.entPhone);
                tv_email.setText(ebasicInfoResultBean.data.entEmail);
                id = ebasicInfoResultBean.data.id;
            }

            @Override
            public void onAfter(ResultBean<EbasicInfo> ebasicInfoResultBean, Exception e) {
                super.onAfter(ebasicInfoResultBean, e);
                hidePrompt();
                // A null bean here means no usable reply, so the failure message is shown after
                // the prompt is hidden.
                if (ebasicInfoResultBean == null) {
                    errorPrompt("信息获取失败!");
                }
            }
        });
    }

    /**
     * 创客或代办基本资料
     */
    protected void cxbbOrAgentBasicInfo() {
        CxbbOrAgentParam param = new CxbbOrAgentParam();
        param.userId = LoginHelper.GetSPString("userid");
        CxbbOrAgentModel.basicInfo(this, param, new CXBBeanCallBack<ResultBean<CxbbOrAgentBasicInfo>>() {
            @Override
            public void onSuccess(ResultBean<CxbbOrAgentBasicInfo> cxbbOrAgentBasicInfoResultBean, Call call, Response response) {
                super.onSuccess(cxbbOrAgentBasicInfoResultBean, call, response);
                if (cxbbOrAgentBasicInfoResultBean == null || cxbbOrAgentBasicInfoResultBean.data == null) return;
                Glide.with(getContext()).load(cxbbOrAgentBasicInfoResultBean.data.ageHeadUrl).placeholder(R.drawable.default_image2)
                        .error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_qiye_name.setText(cxbbOrAgentBasicInfoResultBean.data.ageName);
                tv_hangye.setText(cxbbOrAgentBasicInfoResultBean.data.ageIndustry);
                tv_guanzhu_lingyu.setText(cxbbOrAgentBasicInfoResultBean.data.ageFocusField);
                tv_area.setText(cxbbOrAgentBasicInfoResultBean.data.ageArea+cxbbOrAgentBasicInfoResultBean.data.ageProvince+cxbbOrAgentBasicInfoResultBean.data.ageCity);
                tv_mobile.setText(cxbbOrAgentBasicInfoResultBean.data.agePhone);
                tv_email.setText(cxbbOrAgentBasicInfoResultBean.data.ageEmail);
                id = cxbbOrAgentBasicInfoResultBean.data.id;
            }
        });
    }

    /**
     * 专家基本信息
     */
    protected void expert() {
        ExpertModel.basicInfo(this, LoginHelper.GetSPString("userid"), new CXBBeanCallBack<ResultBean<ExpertBasicInfo>>() {
            @Override
            public void onSuccess(ResultBean<ExpertBasicInfo> expertBasicInfoResultBean, Call call, Response response) {
                super.onSuccess(expertBasicInfoResultBean, call, response);
                if (expertBasicInfoResultBean == null || expertBasicInfoResultBean.data == null) return;
                Glide.with(getContext()).load(expertBasicInfoResultBean.data.cxbexpertmodel.expHeadUrl).placeholder(R.drawable.default_image2)
                        .error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_qiye_name.setText(expertBasicInfoResultBean.data.cxbexpertmodel.expFullName);
                tv_hangye.setText(expertBasicInfoResultBean.data.cxbexpertmodel.expIndustry);
                tv_guanzhu_lingyu.setText(expertBasicInfoResultBean.data.cxbexpertmodel.expFocusField);
                tv_area.setText(expertBasicInfoResultBean.data.cxbexpertmodel.expArea+expertBasicInfoResultBean.data.cxbexpertmodel.expProvince+expertBasicInfoResultBean.data.cxbexpertmodel.expCity);
                tv_mobile.setText(expertBasicInfoResultBean.data.cxbexpertmodel.expPhone);
                tv_email.setText(expertBasicInfoResultBean.data.cxbexpertmodel.expEmail);
                id = expertBasicInfoResultBean.data.cxbexpertmodel.id;
            }
        });
    }

    /**
     * 机构基本信息
     */
    protected void mechanism() {
        // Sends the same request and reply type as expert(), but reads the cxbmechanismmodel part
        // of the reply instead of cxbexpertmodel.
        ExpertModel.basicInfo(this, LoginHelper.GetSPString("userid"), new CXBBeanCallBack<ResultBean<ExpertBasicInfo>>() {
            @Override
            public void onSuccess(ResultBean<ExpertBasicInfo> mechanismBasicInfoResultBean, Call call, Response response) {
                super.onSuccess(mechanismBasicInfoResultBean, call, response);
                if (mechanismBasicInfoResultBean == null || mechanismBasicInfoResultBean.data == null) return;
                Glide.with(getContext()).load(mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecHeadUrl).placeholder(R.drawable.default_image2)
                        .error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_qiye_name.setText(mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecName);
                tv_hangye.setText(mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecIndustry);
                tv_guanzhu_lingyu.setText(mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecFocusField);
                tv_area.setText(mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecArea+mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecProvince+mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecCity);
                tv_mobile.setText(mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecPhone);
                tv_email.setText(mechanismBasicInfoResultBean.data.cxbmechanismmodel.mecEmail);
                id = mechanismBasicInfoResultBean.data.cxbmechanismmodel.id;
            }
        });
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
        defaulttv_appbar_right.setText("编辑");
        defaulttv_appbar_right.setVisibility(View.VISIBLE);
        // First tap only relabels the button to 保存 and enters edit mode. The next tap relabels it
        // to 编辑, sends the update for the user type and leaves edit mode. The label and mode
        // change without waiting for the request's result.
        defaulttv_appbar_right.setOnClickListener(v -> {
            if (editMode) {
                defaulttv_appbar_right.setText("编辑");
                switch (LoginHelper.GetSPString("utype")) {
                    case "1":
                        editEnterprise();
                        break;
                    case "6":
                    case "4":
                    case "5":
                        editCxbbOrAgent();
                        break;
                    case "3":
                        editExpert();
                        break;
                    case "2":
                        editMechanism();
                }
            } else {
                defaulttv_appbar_right.setText("保存");
            }
            editMode = !editMode;
        });
    }

    //修改专家个人信息
    private void editExpert() {
        // Sends the stored picker values rather than the labels. Industry or field left unpicked
        // during this session go out as null. The name is read from the label because the nickname
        // picker only updates the view.
        EditExpertInfoParam param = new EditExpertInfoParam();
        param.expProvince = province;//省
        param.expCity = city;//市
        // The ...Area param receives the country, not the region dialog's area.
        param.expArea = country;//地
        param.expUserName = TxtUtil.value(tv_qiye_name);
        param.expIndustry = industry;//行业
        param.expFocusField = field;//关注领域
        param.id = id;
        ExpertModel.updateexpert(this, param, new CXBBeanCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> stringResultBean, Call call, Response response) {
                super.onSuccess(stringResultBean, call, response);
                // Message 104 is addressed to FrgMy only after the server replies with success; a
                // failed save posts nothing.
                postRxMsg(new RxMessage<>(104, null, FrgMy.class));
            }
        });
    }

    //修改机构个人信息
    private void editMechanism() {
        EditMechanimInfoParam param = new EditMechanimInfoParam();
        param.mecProvince = province;//省
        param.mecCity = city;//市
        param.mecArea = country;//地
        param.mecName = TxtUtil.value(tv_qiye_name);
        param.mecIndustry = industry;//行业
        param.mecFocusField = field;//关注领域
        param.id = id;
        ExpertModel.updatemechanism(this, param, new CXBBeanCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> stringResultBean, Call call, Response response) {
                super.onSuccess(stringResultBean, call, response);
                postRxMsg(new RxMessage<>(104, null, FrgMy.class));
            }
        });
    }

    //修改企业信息
    private void editEnterprise() {
        EnterpriseEditInfoParam param = new EnterpriseEditInfoParam();
        param.entProvince = province;//省
        param.entCity = city;//市
        param.entArea = country;//地
        // Unlike the other three edit methods, the enterprise update also carries the region
        // dialog's area, as entPlace.
        param.entPlace = area;
        param.entName = TxtUtil.value(tv_qiye_name);
        param.entIndustry = industry;//行业
        param.entFocusField = field;//关注领域
        param.id = id;
        EnterpriseModel.updateenterprise(this, param, new CXBBeanCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> stringResultBean, Call call, Response response) {
                super.onSuccess(stringResultBean, call, response);
                postRxMsg(new RxMessage<>(104, null, FrgMy.class));
            }
        });
    }

    //修改创客或代办基本信息
    protected void editCxbbOrAgent() {
        CxbbOrAgentEditParam param = new CxbbOrAgentEditParam();
        param.ageProvince = province;//省
        param.ageCity = city;//市
        param.ageArea = country;//地
        param.ageName = TxtUtil.value(tv_qiye_name);
        param.ageIndustry = industry;//行业
        param.ageFocusField = field;//关注领域
        param.id = id;
        CxbbOrAgentModel.updateInfo(this, param, new CXBBeanCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> stringResultBean, Call call, Response response) {
                super.onSuccess(stringResultBean, call, response);
                postRxMsg(new RxMessage<>(104, null, FrgMy.class));
            }
        });
    }

    /**
     * A new dialog is built on each tap of the area row. It is kept here so a KEY_CHOOSE_ADDRESS
     * result can set its hint or dismiss it.
     */
    SelectRegionDialog dialog;

    private void findView() {
        civ_head = findViewById(R.id.civ_head);
        ll_head = findViewById(R.id.ll_head);
        tv_qiye_name = findViewById(R.id.tv_qiye_name);
        ll_qiye_name = findViewById(R.id.ll_qiye_name);
        tv_hangye = findViewById(R.id.tv_hangye);
        ll_hangye = findViewById(R.id.ll_hangye);
        tv_area = findViewById(R.id.tv_area);
        ll_area = findViewById(R.id.ll_area);
        tv_guanzhu_lingyu = findViewById(R.id.tv_guanzhu_lingyu);
        ll_guanzhu_lingyu = findViewById(R.id.ll_guanzhu_lingyu);
        tv_mobile = findViewById(R.id.tv_mobile);
        ll_mobile = findViewById(R.id.ll_mobile);
        tv_email = findViewById(R.id.tv_email);
        ll_email = findViewById(R.id.ll_email);
        ll_guanzhu_lingyu.setOnClickListener((v) -> {
            if (editMode) {
                // The "flag" extra 1 is passed to FrgField; its result returns with code
                // KEY_CHOOSE_FIELD.
                Helper.startActivityForResult(getActivity(), KEY_CHOOSE_FIELD, FrgField.class, TitleActivity.class, "title", "关注领域", "flag", 1);
            }
        });
        ll_area.setOnClickListener((v) -> {
            if (editMode) {
                dialog = new SelectRegionDialog(getContext());
                // The dialog is shown only once the area list arrives; a null reply or null list
                // means it never appears.
                EnterpriseModel.searcharealist(this, new CXBBeanCallBack<ResultBean<List<SearchArealistBean>>>() {
                    @Override
                    public void onSuccess(ResultBean<List<SearchArealistBean>> areaListResultBean, Call call, Response response) {
                        super.onSuccess(areaListResultBean, call, response);
                        if(areaListResultBean==null||areaListResultBean.data==null)return;
                        dialog.setDatas(areaListResultBean.data);
                        dialog.show();
                    }
                });
                // Listeners are attached right after the request is queued, before the dialog is
                // shown. Picking a region forces country to 中国. For example, province "P", city
                // "C" and area "A" give the label "中国P C A".
                dialog.setOnGetRegionListener((strProvince, strCity, strArea) -> {
                    province = strProvince;
                    city = strCity;
                    area = strArea;
                    country = "中国";
                    tv_area.setText(country + strProvince + " " + strCity + " " + strArea);
                });
                // The dialog's hint text opens the country picker; its result is handled under
                // KEY_CHOOSE_ADDRESS, which reaches back into this dialog.
                dialog.tv_hint.setOnClickListener((view) -> {
                    Helper.startActivityForResult(getActivity(), KEY_CHOOSE_ADDRESS, FrgCountry.class, TitleActivity.class, "title", "国家");
                });
            }
        });
        ll_hangye.setOnClickListener((v) -> {
            if (editMode) {
                Helper.startActivityForResult(getActivity(), KEY_CHOOSE_HANGYE, FrgIndustry.class, TitleActivity.class, "title", "行业");
            }
        });
        ll_qiye_name.setOnClickListener((v) -> {
            if (editMode) {
                // FrgEditInfo's "data" extra comes back under KEY_EDIT_NICK and changes only
                // tv_qiye_name; it is sent with the next save.
                Helper.startActivityForResult(getActivity(), KEY_EDIT_NICK, FrgEditInfo.class, TitleActivity.class, "title", "更改昵称");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored, so the fields and labels
        // keep their previous values.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == KEY_CHOOSE_HANGYE) {
                // The picker returns a serialized ChooseFieldBean under "data"; if it is null,
                // both industry and the label stay unchanged.
                ChooseFieldBean cfb = (ChooseFieldBean) data.getSerializableExtra("data");
                if (cfb != null) {
                    industry = cfb.attrValue;
                    tv_hangye.setText(cfb.attrName);
                }
            } else if (requestCode == KEY_CHOOSE_FIELD) {
                field = data.getStringExtra("data");
                tv_guanzhu_lingyu.setText(data.getStringExtra("data_name"));//关注领域
            } else if (requestCode == KEY_CHOOSE_ADDRESS) {
                // Choosing 中国 only writes it into the dialog hint and leaves the dialog open for a
                // region pick. Any other country, say "X", sets the label and area to "X", clears
                // province and city to "" and closes the dialog.
                country = data.getStringExtra("data");
                if ("中国".equals(country)) {
                    area_flag = 0;
                    dialog.tv_hint.setText(country);//地址
                } else {
                    area_flag = 1;
                    tv_area.setText(country);//地址
                    area = country;
                    province = "";
                    city = "";
                    dialog.dismiss();
                }
            } else if (requestCode == KEY_EDIT_NICK) {
                String name = data.getStringExtra("data");
                // An empty or missing name is ignored, so the label and the name sent on save stay
                // as before.
                if (!TextUtils.isEmpty(name)) {
                    tv_qiye_name.setText(name);
                }
            }
        }
    }
}
