package com.alrolio.aframe.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.alrolio.aframe.R;

/**
 *
 * 不带toolbar的页面
 */
public class NoTitleActivity extends BaseActivity{

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // layoutResID is ignored; the shared no-title layout is always used.
        super.setContentView(R.layout.activity_no_title);
    }

    @Override
    public void create(Bundle savedInstanceState) {

    }
}
