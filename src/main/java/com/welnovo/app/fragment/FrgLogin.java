/*
 * Login screen that asks for phone-state and storage permissions, sets up the push service, and
 * sends the entered phone number and password to LoginModel. Push initialization waits for the
 * permission grant, but the intent-service registration happens at once. The submit handler builds
 * the request from both fields and the push client id. It shows a prompt while the call runs. On a
 * successful reply it saves the user and opens a screen chosen by the account type.
 */
package com.welnovo.app.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnovo.app.DemoIntentService;
import com.welnovo.app.DemoPushService;
import com.welnovo.app.R;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.LoginModel;
import com.welnovo.app.model.bean.LoginBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.LoginUserParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.IndexActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.utils.TxtUtil;
import com.alrolio.aframe.utils.permissions.PermissionRequest;
import com.alrolio.aframe.utils.permissions.PermissionsHelper;
import com.alrolio.aframe.widget.edittext.ClearEditText;
import com.alrolio.aframe.widget.swipbackhelper.SwipeBackHelper;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class FrgLogin extends BaseFrg {
    public ClearEditText et_phone, et_pwd;
    public TextView tv_forget;
    public Button btn_submit;
    public TextView tv_2_register;
    /**
     * Both permissions are requested together in onCreate, and only a grant of this request starts
     * push initialization.
     */
    String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout is set before super.create, and findView runs after it, so every lookup in
        // findView resolves against frg_login.
        setContentView(R.layout.frg_login);
        super.create(savedInstanceState);
        // Swipe-back is turned off for the host page, so this screen can only be left through the
        // flows wired below.
        SwipeBackHelper.getCurrentPage(getActivity()).setSwipeBackEnable(false);
        findView();
        loaddata();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onGrant is the only callback overridden, so PushManager.initialize runs only when the
        // permissions are granted.
        PermissionsHelper.requestPermissions(perms, new PermissionRequest() {

            @Override
            public void onGrant(String[] permissions, int[] grantResults) {
                PushManager.getInstance().initialize(getContext().getApplicationContext(), DemoPushService.class);
            }
        });
        // This sits outside the permission callback, so it runs on every onCreate whether or not
        // the grant arrives.
        PushManager.getInstance().registerPushIntentService(getContext().getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Called from create once the views are bound; it has no body, so nothing is loaded before the
     * user acts.
     */
    public void loaddata() {

    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        tv_forget = findViewById(R.id.tv_forget);
        btn_submit = findViewById(R.id.btn_submit);
        tv_2_register = findViewById(R.id.tv_2_register);


        // The forget screen gets a "title" extra set to an empty string.
        tv_forget.setOnClickListener(v -> Helper.startActivity(getContext(), FrgForget.class, NoTitleActivity.class, "title", ""));

        tv_2_register.setOnClickListener(v ->
                Helper.startActivity(getContext(), FrgRegister.class, NoTitleActivity.class));

        btn_submit.setOnClickListener(v -> {

            // If TxtUtil.isEmpty reports either field empty, the handler returns and no request is
            // sent.
            if (TxtUtil.isEmpty(et_phone, true)) return;
            if (TxtUtil.isEmpty(et_pwd, true)) return;
            LoginModel.doLogin(this,
                    new LoginUserParam(
                            PushManager.getInstance().getClientid(getContext().getApplicationContext()),
                            TxtUtil.value(et_phone), TxtUtil.value(et_pwd)),

                    new CXBBeanCallBack<ResultBean<LoginBean>>() {
                        @Override
                        public void onSuccess(ResultBean<LoginBean> loginBeanResultBean, Call call, Response response) {
                            super.onSuccess(loginBeanResultBean, call, response);
                            // A null result, null data, or meta.success false leaves the user on
                            // this screen with nothing saved.
                            if (loginBeanResultBean == null || loginBeanResultBean.data == null || !loginBeanResultBean.meta.success)
                                return;
                            // Both branches save the user id, the token and the type as a string
                            // (type 0 is stored as "0"), then close this fragment after a delay.
                            // Only the target differs: type 0 goes to role registration, and any
                            // other value goes to the index activity.
                            if (loginBeanResultBean.data.userTypeID == 0) {
                                LoginHelper.SaveUser(loginBeanResultBean.data.user.id,
                                        loginBeanResultBean.data.token, loginBeanResultBean.data.userTypeID + "");
                                Helper.startActivity(getContext(), FrgRegisterRole.class, NoTitleActivity.class);
                                Helper.delayClose(FrgLogin.this);
                            } else {
                                LoginHelper.SaveUser(loginBeanResultBean.data.user.id,
                                        loginBeanResultBean.data.token, loginBeanResultBean.data.userTypeID + "");
                                Helper.startActivity(getContext(), FrgIndex.class, IndexActivity.class);
                                Helper.delayClose(FrgLogin.this);
                            }
                        }

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            // The prompt opened before the request is closed in onAfter. Each
                            // override calls super first.
                            showPrompt("登录中...");
                        }

                        @Override
                        public void onAfter(ResultBean<LoginBean> loginBeanResultBean, Exception e) {
                            super.onAfter(loginBeanResultBean, e);
                            hidePrompt();
                        }
                    });
        });

    }


}
