/*
 * Final confirmation screen of the password reset, with a single button. Tapping it opens FrgLogin
 * inside NoTitleActivity, passing an empty title extra, and then closes this screen through
 * Helper.delayClose, in that order.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.widget.Button;

import com.welnovo.app.R;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.NoTitleActivity;

public class FrgForget4 extends BaseFrg {


    public Button btn_submit;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_forget4);
        super.create(savedInstanceState);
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
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(v -> {
            Helper.startActivity(getContext(), FrgLogin.class, NoTitleActivity.class, "title", "");
            Helper.delayClose(this);
        });
    }
}
