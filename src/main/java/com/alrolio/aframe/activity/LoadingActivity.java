/*
 * A full-screen loading page that shows the default_loading layout with a transparent status bar
 * and swipe-back turned off.
 */
package com.alrolio.aframe.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alrolio.aframe.R;
import com.alrolio.aframe.utils.StatusBarUtils;
import com.alrolio.aframe.widget.swipbackhelper.SwipeBackHelper;

public class LoadingActivity extends BaseActivity {

    public FrameLayout defautlt_container;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //全屏显示模式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature and fullscreen flag are applied before super.onCreate and before
        // any content is set; Android requires window features to be requested before content is
        // added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The loading layout is passed straight to the base implementation.
        super.setContentView(R.layout.default_loading);
        StatusBarUtils.setStatusBarColor(this, R.color.transparent);
    }

    @Override
    public void create(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
    }
}
