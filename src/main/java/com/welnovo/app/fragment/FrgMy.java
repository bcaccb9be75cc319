package com.welnovo.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.activity.MessageActivity;
import com.welnovo.app.login.ILoginListener;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.CxbbOrAgentModel;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.ExpertModel;
import com.welnovo.app.model.bean.CxbbOrAgentSurfaceInfo;
import com.welnovo.app.model.bean.InterfaceInfo;
import com.welnovo.app.model.bean.IterfaceinfoBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.CxbbOrAgentParam;
import com.welnovo.app.model.params.EnterpriseParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.dialog.dialogplus.DialogPlus;
import com.alrolio.aframe.dialog.dialogplus.ViewHolder;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.GlideCacheUtil;
import com.alrolio.aframe.widget.imageview.CircleImageView;
import com.lzy.okgo.cache.CacheManager;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的
 */

public class FrgMy extends BaseFrg {
    public ImageView iv_back;
    public TextView tv_left;
    public TextView tv_title;
    public ImageView iv_right;
    public TextView tv_right;
    public Toolbar toolbar;
    public CircleImageView civ_head;
    public TextView tv_nickname;
    public LinearLayout ll_persional;
    public LinearLayout ll_zhuanjia;
    public LinearLayout ll_my_msg;
    public LinearLayout ll_my_wenzhang;
    public TextView tv_cache;
    public LinearLayout ll_clear_cache;
    public Button btn_login_out;
    private LinearLayout ll_cxm;
    private TextView tv_cxm;
    private TextView tv_zhuanjia_lable;
    public ImageView iv_has_new_msg;
    public ImageView iv_zhuanjia_has_new_msg;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_my);
        super.create(savedInstanceState);
        findView();
    }

    public int uType = 1;

    @Override
    public void rxBusObserver(RxMessage rm) {
        super.rxBusObserver(rm);
        switch (rm.getRxEventType()) {
            case 104:
                loaddata();
                break;
            default:
                break;
        }
    }

    @Override
    protected void resume() {
        super.resume();
        loaddata();
    }

    public void loaddata() {
        switch (LoginHelper.GetSPString("utype")) {
            case "1":
                ll_zhuanjia.setVisibility(View.VISIBLE);
                eiterfaceinfo();
                break;
            case "6":
            case "4":
            case "5":
                ll_cxm.setVisibility(View.VISIBLE);
                cxbbOrAgentsurfaceInfo();
                break;
            case "3":
                ll_zhuanjia.setVisibility(View.VISIBLE);
                ll_my_wenzhang.setVisibility(View.VISIBLE);
                expert();
                break;
            case "2":
                ll_zhuanjia.setVisibility(View.VISIBLE);
                ll_my_wenzhang.setVisibility(View.VISIBLE);
                mechanism();
                break;
            default:
                break;
        }
    }

    @Override
    public void setToolBar(BaseActivity act, AppBarLayout appbar) {
        super.setToolBar(act, appbar);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        iv_right = findViewById(R.id.iv_right);
        tv_right = findViewById(R.id.tv_right);
        toolbar = findViewById(R.id.toolbar);
        civ_head = findViewById(R.id.civ_head);
        tv_nickname = findViewById(R.id.tv_nickname);
        ll_persional = findViewById(R.id.ll_persional);
        iv_zhuanjia_has_new_msg = findViewById(R.id.iv_zhuanjia_has_new_msg);
        ll_zhuanjia = findViewById(R.id.ll_zhuanjia);
        iv_has_new_msg = findViewById(R.id.iv_has_new_msg);
        ll_my_msg = findViewById(R.id.ll_my_msg);
        ll_my_wenzhang = findViewById(R.id.ll_my_wenzhang);
        tv_cache = findViewById(R.id.tv_cache);
        ll_clear_cache = findViewById(R.id.ll_clear_cache);
        btn_login_out = findViewById(R.id.btn_login_out);
        tv_cxm = findViewById(R.id.tv_cxm);
        ll_cxm = findViewById(R.id.ll_cxm);
        tv_zhuanjia_lable = findViewById(R.id.tv_zhuanjia_lable);

        iv_back.setVisibility(View.GONE);
        tv_title.setText("我的");
        tv_cache.setText(GlideCacheUtil.getInstance().getCacheSize(getContext()));

        ll_persional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.tip2Login(getContext(), new ILoginListener() {
                    @Override
                    public void onLogined(Context c, Object model) {
                        Helper.startActivity(getContext(), FrgPersionInfo.class, TitleActivity.class, "title", "基本资料");
                    }
                });
            }
        });

        ll_zhuanjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (LoginHelper.GetSPString("utype")) {
                    case "1":
                        Helper.startActivity(getContext(), FrgZhuanJiaService.class, TitleActivity.class, "title", "专家服务");
                        break;
                    case "3":
                    case "2":
                        Helper.startActivity(getContext(), FrgEnterpriseService.class, TitleActivity.class, "title", "企业服务");
                        break;
                    default:
                        break;
                }
            }
        });

        ll_my_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgMyMsg.class, MessageActivity.class, "title", "我的消息");
            }
        });
        ll_my_wenzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgExpertMyArticle.class, TitleActivity.class, "title", "我的文章");
            }
        });
        btn_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.SaveUser(LoginHelper.GetSPString("userid"), "", "");
                LoginHelper.SaveSPString("userid", "");
                btn_login_out.setVisibility(View.GONE);
                Helper.startActivity(getContext(), FrgLogin.class, NoTitleActivity.class);
                Helper.delayClose(FrgMy.this);
            }
        });
        ll_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ViewHolder viewHolder = new ViewHolder(R.layout.dlg_clear_cache);

                final DialogPlus dialogPlus = DialogPlus.newDialog(getContext())
                        .setContentHolder(viewHolder)
                        .setCancelable(false)
                        .setContentBackgroundResource(0)
                        .create();
                dialogPlus.show();

                viewHolder.getInflatedView().findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Thread() {
                            @Override
                            public void run() {
                                GlideCacheUtil.getInstance().clearImageAllCache(getContext());
                                CacheManager.INSTANCE.clear();
                            }
                        }.start();
                        dialogPlus.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Helper.toast("清除成功");
                                tv_cache.setText(GlideCacheUtil.getInstance().getCacheSize(getContext()));
                            }
                        }, 2000);


                    }
                });
                viewHolder.getInflatedView().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPlus.dismiss();
                    }
                });
            }
        });
    }


    /**
     * 企业服务
     */
    //企业服务接口
    protected void eiterfaceinfo() {
        EnterpriseModel.eiterfaceinfo(this, new EnterpriseParam(LoginHelper.GetSPString("userid")), new CXBBeanCallBack<ResultBean<IterfaceinfoBean>>() {
            @Override
            public void onSuccess(ResultBean<IterfaceinfoBean> result, Call call, Response response) {
                super.onSuccess(result, call, response);
                if (result == null || result.data == null) {
                    return;
                }
                iv_has_new_msg.setVisibility(result.data.unReadMessages > 0 ? View.VISIBLE : View.GONE);
                Glide.with(getContext()).load(result.data.enterpriseModel.entHeadUrl).placeholder(R.drawable.default_image2).error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_nickname.setText(result.data.enterpriseModel.entName);
                postRxMsg(new RxMessage<>(105, result.data.unReadMessages));

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * 抽贝客
     */
    //抽贝客和服务代理商这里共用一个接口 cxbbOrAgentsurfaceInfo()
    //表面信息接口
    protected void cxbbOrAgentsurfaceInfo() {
        CxbbOrAgentParam param = new CxbbOrAgentParam();
        param.userId = LoginHelper.GetSPString("userid");
        CxbbOrAgentModel.surfaceInfo(this, param, new CXBBeanCallBack<ResultBean<CxbbOrAgentSurfaceInfo>>() {
            @Override
            public void onSuccess(ResultBean<CxbbOrAgentSurfaceInfo> result, Call call, Response response) {
                super.onSuccess(result, call, response);
                if (result == null || result.data == null) {
                    return;
                }
                iv_has_new_msg.setVisibility(result.data.unReadNum > 0 ? View.VISIBLE : View.GONE);
                Glide.with(getContext()).load(result.data.cxbAgentModel.ageHeadUrl).error(R.drawable.default_image2).error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_nickname.setText(result.data.cxbAgentModel.ageName);
                tv_cxm.setText(result.data.cxbAgentModel.vipNum);
                postRxMsg(new RxMessage<>(105, result.data.unReadNum));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 专家
     */
    //interfaceinfo()接口   专家
    protected void expert() {
        ExpertModel.interfaceinfo(this, LoginHelper.GetSPString("userid"), new CXBBeanCallBack<ResultBean<InterfaceInfo>>() {
            @Override
            public void onSuccess(ResultBean<InterfaceInfo> result, Call call, Response response) {
                super.onSuccess(result, call, response);
                if (result == null || result.data == null) {
                    return;
                }
                iv_has_new_msg.setVisibility(result.data.unReadMessages > 0 ? View.VISIBLE : View.GONE);
                Glide.with(getContext()).load(result.data.headUrl).error(R.drawable.default_image2).error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_zhuanjia_lable.setText("企业服务");
                tv_nickname.setText(result.data.name);
                postRxMsg(new RxMessage<>(105, result.data.unReadMessages));
            }
        });
    }

    /**
     * 机构
     */
    //interfaceinfo()接口    机构
    protected void mechanism() {
        ExpertModel.interfaceinfo(this, LoginHelper.GetSPString("userid"), new CXBBeanCallBack<ResultBean<InterfaceInfo>>() {
            @Override
            public void onSuccess(ResultBean<InterfaceInfo> result, Call call, Response response) {
                super.onSuccess(result, call, response);
                if (result == null || result.data == null) {
                    return;
                }
                iv_has_new_msg.setVisibility(result.data.unReadMessages > 0 ? View.VISIBLE : View.GONE);
                Glide.with(getContext()).load(result.data.headUrl).error(R.drawable.default_image2).error(R.drawable.default_image2).dontAnimate().into(civ_head);
                tv_zhuanjia_lable.setText("企业服务");
                tv_nickname.setText(result.data.name);
                postRxMsg(new RxMessage<>(105, result.data.unReadMessages));

            }
        });
    }


}
