/*
 * Third step of the password reset: it takes the phone and check code passed by FrgForget2 and
 * lets the user enter a new password. A submit first checks the length, then validates the code
 * again, and only after that succeeds sends the password update. Once the update succeeds it opens
 * FrgForget4 and closes itself.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.widget.Button;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.LoginModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.RegisterParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.TxtUtil;
import com.alrolio.aframe.widget.edittext.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class FrgForget3 extends BaseFrg {


    public ClearEditText et_pwd;
    public Button btn_submit;
    public TextView tv_2_login;

    public String phone;
    public String checkCode;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_forget3);
        super.create(savedInstanceState);
        // Both extras come from the intent that FrgForget2 started, so this screen depends on that
        // step having run first.
        phone = getActivity().getIntent().getStringExtra("phone");
        checkCode = getActivity().getIntent().getStringExtra("checkCode");
        findView();
        loaddata();
    }

    public void loaddata() {

    }

    @Override
    public void setToolBar(BaseActivity at, AppBarLayout appBar) {
        super.setToolBar(at, appBar);
    }

    private void findView() {
        et_pwd = findViewById(R.id.et_pwd);
        btn_submit = findViewById(R.id.btn_submit);
        tv_2_login = findViewById(R.id.tv_2_login);
        btn_submit.setOnClickListener(v -> {
            if (TxtUtil.isEmpty(et_pwd, true)) {
                return;
            }
            // Length is measured after trimming and must be 8 to 14 inclusive, so a 7 or 15
            // character entry stops here with a toast; the untrimmed text is what gets sent.
            if (TxtUtil.value(et_pwd).trim().length() < 8 || TxtUtil.value(et_pwd).trim().length() > 14) {
                Helper.toast("密码只支持8-14位字符");
                return;
            }
            // Unlike FrgForget2, this request carries the new password along with the stored check
            // code and phone.
            RegisterParam registerParam = new RegisterParam(checkCode, TxtUtil.value(et_pwd), phone);
            LoginModel.validateCheckCode(this, registerParam, new CXBBeanCallBack<ResultBean<String>>() {
                @Override
                public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                    super.onSuccess(resultBean, call, response);
                    if (resultBean == null || resultBean.data == null)
                        return;
                    if (resultBean.meta.success) {
                        // The parameters are rebuilt from the field's current text when the first
                        // response arrives, not reused from the outer request.
                        RegisterParam registerParam = new RegisterParam(checkCode, TxtUtil.value(et_pwd), phone);
                        // FrgForget3.this is needed here because plain this would refer to the
                        // anonymous callback object.
                        LoginModel.updateUserPasswordByPhoneNum(FrgForget3.this, registerParam, new CXBBeanCallBack<ResultBean<String>>() {
                            @Override
                            public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                                super.onSuccess(resultBean, call, response);
                                if (resultBean == null || resultBean.data == null)
                                    return;
                                if (resultBean.meta.success) {
                                    // FrgForget4 is opened only when the update returns non-null
                                    // data with meta.success; any other response leaves the user
                                    // on this screen.
                                    Helper.startActivity(getContext(), FrgForget4.class, NoTitleActivity.class);
                                    Helper.delayClose(FrgForget3.this);
                                }
                            }
                        });

                    }
                }
            });
        });
        // Same back to login message as FrgForget2, with FrgForget3 added to the class list.
        tv_2_login.setOnClickListener(v -> postRxMsg(new RxMessage(0, null, FrgForget.class, FrgForget2.class, FrgForget3.class)));
    }

}
