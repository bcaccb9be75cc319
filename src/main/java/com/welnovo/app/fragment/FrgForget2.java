/*
 * Second step of the password reset flow: it reads the phone number from the hosting activity's
 * intent, shows it masked, requests a check code on entry and runs a resend countdown on
 * tv_get_code. The submit button stays disabled until the code request reports success. On submit
 * it validates the typed code with the phone, and on success opens FrgForget3 with both values as
 * extras. The times field and the subscriber field are shared between countDownTimer and its
 * onNext callback, so each new countdown resets and replaces them.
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
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FrgForget2 extends BaseFrg {


    public ClearEditText et_code;
    public TextView tv_get_code;
    public Button btn_submit;
    public TextView tv_2_login;
    private TextView tv_phone;
    public String phone;
    /**
     * Seconds left in the resend countdown; reset by countDownTimer and decremented once per tick
     * by onNext.
     */
    long times = 60;//60秒重新获取

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_forget2);
        super.create(savedInstanceState);
        // The phone extra must be present, since loaddata calls replaceAll on it without a null
        // check.
        phone = getActivity().getIntent().getStringExtra("phone");
        findView();
        loaddata();
    }

    public void loaddata() {
        // Any run of 11 digits keeps its first 3 and last 2, for example 12345678901 becomes
        // 123******01; a number of another length is shown unchanged.
        tv_phone.setText(phone.replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2"));
        LoginModel.getCheckCode(this, phone, new CXBBeanCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                super.onSuccess(resultBean, call, response);
                if (resultBean == null || resultBean.data == null)
                    return;
                // Submit is enabled only when the request returns non-null data and meta.success
                // is true; otherwise it stays disabled.
                RxView.enabled(btn_submit).call(resultBean.meta.success);
            }
        });
    }

    @Override
    public void setToolBar(BaseActivity at, AppBarLayout appBar) {
        super.setToolBar(at, appBar);

    }

    private void findView() {
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        btn_submit = findViewById(R.id.btn_submit);
        tv_2_login = findViewById(R.id.tv_2_login);
        tv_phone = findViewById(R.id.tv_phone);
        // Submit starts disabled so no code can be validated before loaddata's request has
        // succeeded.
        RxView.enabled(btn_submit).call(false);
        countDownTimer();
        btn_submit.setOnClickListener(v -> {
            if (TxtUtil.isEmpty(et_code, true)) {
                return;
            }
            // The password slot is null because this step only checks the code against the phone.
            RegisterParam registerParam = new RegisterParam(TxtUtil.value(et_code), null, phone);
            LoginModel.validateCheckCode(this, registerParam, new CXBBeanCallBack<ResultBean<String>>() {
                @Override
                public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                    super.onSuccess(resultBean, call, response);
                    if (resultBean == null || resultBean.data == null)
                        return;
                    if (resultBean.meta.success) {
                        // These two extras are what FrgForget3 reads from its own intent in
                        // create.
                        Helper.startActivity(getContext(), FrgForget3.class, NoTitleActivity.class, "phone", phone, "checkCode", TxtUtil.value(et_code));
                    }
                }
            });
        });
        // Tapping requests a new code, as loaddata does on entry, and restarts the countdown.
        tv_get_code.setOnClickListener(v -> {
            // Disabling first blocks repeat taps until the first tick's onNext takes over the
            // enabled state.
            tv_get_code.setEnabled(false);
            loaddata();
            countDownTimer();
        });
        // Posts message 0 listing FrgForget and FrgForget2 as its class arguments, for whichever
        // receiver handles going back to login.
        tv_2_login.setOnClickListener(v -> postRxMsg(new RxMessage(0, null, FrgForget.class, FrgForget2.class)));
    }

    /**
     * Holds the current countdown's subscriber so onNext can unsubscribe itself; each call to
     * countDownTimer overwrites it.
     */
    Subscriber<Long> subscriber;

    protected void countDownTimer() {
        times = 60;
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // The first tick arrives at once and moves times from 60 to 59, so the label
                // counts 59s down to 1s and the link re-enables on the 60th tick, about 59 seconds
                // after the start.
                if (times <= 1) {
                    tv_get_code.setEnabled(true);
                    tv_get_code.setText("重新获取");

                    // Unsubscribing stops the interval, so no further ticks change the label.
                    subscriber.unsubscribe();
                } else {
                    tv_get_code.setEnabled(false);
                    times--;
                    tv_get_code.setText("重新获取" + times + "s");
                }
            }
        };
        // Ticks are produced on a new thread and delivered on the main thread, where the TextView
        // may be updated; bindToLifecycle links the stream to the fragment's lifecycle.
        Observable<Long> observable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .compose(bindToLifecycle()).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(subscriber);

    }
}
