/*
 * Drives phone-number sign-up in three network steps: a phone check gates the verification-code
 * request, a code check gates the register call, and a successful register stores the new user id
 * and opens the role screen. The submit button starts disabled, and only the reply to the code
 * request can enable it. While a code is pending, a one-second RxJava countdown keeps the get-code
 * control disabled. The countdown shares the times field with its subscriber.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.LoginModel;
import com.welnovo.app.model.bean.RegisterResultBean;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.RegisterParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.utils.RegularUtils;
import com.alrolio.aframe.utils.TxtUtil;
import com.alrolio.aframe.widget.edittext.ClearEditText;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FrgRegister extends BaseFrg {
    private ClearEditText et_phone;
    private ClearEditText et_code;
    private TextView tv_get_code;
    private ClearEditText et_pwd;
    private Button btn_submit;


    private TextView tv_2_login;
    private CheckBox chk_xieyi;
    private LinearLayout ll_xieyi;
    private TextView tv_xie_yi;

    /**
     * Seconds left in the countdown. It is reset to 60 on each countDownTimer call and decremented
     * by the subscriber's onNext on the main thread.
     */
    long times = 60;
    /**
     * Kept in a field so onNext can unsubscribe itself once the countdown reaches its end.
     */
    Subscriber<Long> subscriber;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_register);
        findView();
        // loaddata must run after findView, because the listeners it installs dereference the
        // views that findView assigns.
        loaddata();
    }


    public void loaddata() {

        // region 获取验证码
        tv_get_code.setOnClickListener(v -> {
            // An empty phone field stops here before any request is sent, and so does a number
            // that fails the exact mobile-format check.
            if (TxtUtil.isEmpty(et_phone, true))
                return;
            if (!RegularUtils.isMobileExact(TxtUtil.value(et_phone))) {
                Helper.toast("手机格式不正确");
                return;
            }
            LoginModel.checkPhoneIsExist(this, TxtUtil.value(et_phone), new CXBBeanCallBack<ResultBean<String>>() {
                @Override
                public void onSuccess(ResultBean<String> stringResultBean, Call call, Response response) {
                    // A successful phone check ends here and shows the server's data text as a
                    // toast. Only a non-success reply goes on to request a code.
                    if (stringResultBean.meta.success) {
                        Helper.toast(stringResultBean.data);
                    } else if (tv_get_code.isEnabled()) {
                        tv_get_code.setEnabled(false);
                        countDownTimer();
                        LoginModel.getCheckCode(this, TxtUtil.value(et_phone), new CXBBeanCallBack<ResultBean<String>>() {
                            @Override
                            public void onSuccess(ResultBean<String> bean, Call call, Response response) {
                                super.onSuccess(bean, call, response);
                                // Submit is set to match meta.success, but only when the reply
                                // carries data. A reply with null data leaves the button as it
                                // was, which is disabled on first use.
                                if (bean != null && bean.data != null)
                                    RxView.enabled(btn_submit).call(bean.meta.success);
                            }
                        });
                    }
                }
            });

        });
        // endregion

        // region 注册
        btn_submit.setOnClickListener(v -> {
            // The code and password must be filled and the agreement box ticked before any request
            // goes out.
            if (TxtUtil.isEmpty(et_code, true))
                return;
            if (TxtUtil.isEmpty(et_pwd, true))
                return;
            if (!chk_xieyi.isChecked()) {
                Helper.toast("请选择同意服务条款");
                return;
            }
            //验证 验证码是否正确
            RegisterParam param = new RegisterParam(TxtUtil.value(et_code), TxtUtil.value(et_pwd), TxtUtil.value(et_phone));
            // Registration is two chained calls. The code is validated first, and register runs
            // only when that reply has data and meta.success is true.
            LoginModel.validateCheckCode(this, param, new CXBBeanCallBack<ResultBean<String>>() {
                @Override
                public void onSuccess(ResultBean<String> bean, Call call, Response response) {
                    super.onSuccess(bean, call, response);
                    if (bean != null && bean.data != null && bean.meta.success) {
                        //请求注册
                        RegisterParam registerParam = new RegisterParam(TxtUtil.value(et_code), TxtUtil.value(et_pwd), TxtUtil.value(et_phone));
                        // The fields are read again here, so any edits made while validation was
                        // in flight go into the register request.
                        LoginModel.register(FrgRegister.this, registerParam, new CXBBeanCallBack<ResultBean<RegisterResultBean>>() {
                            @Override
                            public void onSuccess(ResultBean<RegisterResultBean> registerResultBeanResultBean, Call call, Response response) {
                                super.onSuccess(registerResultBeanResultBean, call, response);
                                if (registerResultBeanResultBean != null && registerResultBeanResultBean.data != null && registerResultBeanResultBean.meta.success) {
                                    // The stored userid is the value FrgSearch later reads back as
                                    // the logged-in user id.
                                    LoginHelper.SaveSPString("userid", registerResultBeanResultBean.data.id);
                                    Helper.startActivity(getContext(), FrgRegisterRole.class, NoTitleActivity.class);
                                    Helper.delayClose(FrgRegister.this);
                                }
                            }
                        });
                    }
                }
            });

        });
        // endregion
    }

    /**
     * interval(0, 1 s) fires at once and then every second. Starting from 60, the first tick shows
     * 59s and the label counts down to 1s. The tick at about 59 s finds times at 1, so it
     * re-enables the control and stops. bindToLifecycle also ends the stream with the fragment,
     * and observeOn keeps the view updates on the main thread.
     */
    protected void countDownTimer() {
        //倒数计时
        times = 60;
        //默认每1秒数一次  initialDelay:延迟多少秒开始数  Second
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                if (times <= 1) {
                    tv_get_code.setEnabled(true);
                    tv_get_code.setText("重新获取");
                    subscriber.unsubscribe();
                } else {
                    tv_get_code.setEnabled(false);
                    times--;
                    tv_get_code.setText("重新获取" + times + "s");
                }
            }
        };
        Observable<Long> observable = Observable.interval(0, 1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(subscriber);
    }

    private void findView() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        et_pwd = findViewById(R.id.et_pwd);
        btn_submit = findViewById(R.id.btn_submit);
        tv_2_login = findViewById(R.id.tv_2_login);
        chk_xieyi = findViewById(R.id.chk_xieyi);
        ll_xieyi = findViewById(R.id.ll_xieyi);
        tv_xie_yi = findViewById(R.id.tv_xie_yi);

        // Disabled at start so registration cannot begin before a code request has succeeded.
        RxView.enabled(btn_submit).call(false);
        // The login link just finishes this screen.
        tv_2_login.setOnClickListener((View v) -> finish());
        tv_xie_yi.setOnClickListener((View v) -> Helper.startActivity(getContext(), FrgRegisterXiYi.class, TitleActivity.class, "title", "注册协议"));

    }


}
