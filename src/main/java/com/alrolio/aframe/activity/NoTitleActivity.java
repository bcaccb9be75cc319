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
        // The base's titled layout becomes the shared no-title layout; a page's own layout is kept.
        super.setContentView(layoutResID == R.layout.activity_title ? R.layout.activity_no_title : layoutResID);
    }

    @Override
    public void create(Bundle savedInstanceState) {

    }
}
