/*
 * Shows a splash layout for three seconds, then runs the login prompt and closes itself. The
 * delayed task calls LoginHelper.tip2Login with a callback that opens FrgIndex in IndexActivity,
 * then Helper.delayClose closes this page.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;

import com.welnovo.app.R;
import com.welnovo.app.login.LoginHelper;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.IndexActivity;

public class FrgLoading extends BaseFrg {

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_loading);
        findView();
        loaddata();
    }


    public void loaddata() {
    }


    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }


    /**
     * Built with the Looper of the thread that creates the fragment, so the delayed task runs on
     * that thread.
     */
    private final Handler handler = new Handler();

    private void findView() {
        handler.postDelayed(() -> {
            // The callback gets its context from tip2Login rather than from this page, which is
            // being closed.
            LoginHelper.tip2Login(getContext(), (context, o) -> Helper.startActivity(context, FrgIndex.class, IndexActivity.class));
            Helper.delayClose(this);
        }, 3000);
    }

    @Override
    protected void destroy() {
        super.destroy();
        // A splash left within the delay goes nowhere.
        handler.removeCallbacksAndMessages(null);
    }


}
