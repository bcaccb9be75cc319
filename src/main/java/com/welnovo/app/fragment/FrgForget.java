/*
 * First step of a password reset: the user enters a phone number and the code drawn in a generated
 * image. The code is checked locally, then the server is asked whether the phone exists before
 * FrgForget2 opens with that number. findView binds the views and attaches every listener.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.LoginModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.utils.Code;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.utils.TxtUtil;
import com.alrolio.aframe.widget.edittext.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

/**
 *重置
 */
public class FrgForget extends BaseFrg {

    public ClearEditText et_phone;
    public ClearEditText et_code;
    public ImageView iv_code;
    public Button btn_submit;
    public TextView tv_2_login;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_forget);
        super.create(savedInstanceState);
        findView();
        loaddata();
    }

    public void loaddata() {

    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);

    }

    private void findView() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        iv_code = findViewById(R.id.iv_code);
        btn_submit = findViewById(R.id.btn_submit);
        tv_2_login = findViewById(R.id.tv_2_login);
        // Nothing happens unless both fields are filled. The typed code is compared, ignoring
        // case, with the one read from the Code singleton that draws the image; a mismatch shows
        // an error toast and returns before any request is sent.
        btn_submit.setOnClickListener(view -> {

            if (!(TxtUtil.isEmpty(et_phone, true)||TxtUtil.isEmpty(et_code, true))) {
                if (!Code.getInstance().getCode().equalsIgnoreCase(TxtUtil.value(et_code))) {
                    Helper.toast("验证码输入有误!");
                    return;
                }
                LoginModel.checkPhoneIsExist(this, TxtUtil.value(et_phone), new CXBBeanCallBack<ResultBean<String>>() {
                    @Override
                    public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                        super.onSuccess(resultBean, call, response);
                        // Only a successful meta result opens the next step, passing the phone
                        // under the "phone" key; otherwise the screen stays as it is.
                        if (resultBean.meta.success) {
                            Helper.startActivity(getContext(), FrgForget2.class, NoTitleActivity.class, "phone", TxtUtil.value(et_phone));

                        }
                    }
                });

            }
        });
        // An image is drawn once at setup, and tapping it draws a new one from the same singleton
        // the submit check reads.
        iv_code.setImageBitmap(Code.getInstance().createBitmap());
        iv_code.setOnClickListener(view -> {
            iv_code.setImageBitmap(Code.getInstance().createBitmap());
        });
        tv_2_login.setOnClickListener(view -> {
            // Going to login just closes this screen.
            finish();
        });
    }
}
