/*
 * An activity page with no toolbar. It turns off swipe-back and exposes the root view's
 * fitsSystemWindows setting. It closes only when the back key is pressed twice within 2000 ms.
 */
package com.alrolio.aframe.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.KeyEvent;

import com.alrolio.aframe.Helper;
import com.alrolio.aframe.R;
import com.alrolio.aframe.widget.swipbackhelper.SwipeBackHelper;

/**
 *
 * 不带toolbar的页面
 */

public class IndexActivity extends BaseActivity {


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The base's titled layout becomes the fixed no-title layout; a page's own layout is kept.
        super.setContentView(layoutResID == R.layout.activity_title ? R.layout.activity_no_title : layoutResID);
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // cl_rootview is looked up here, so setFitsSystemWindows works only after create has run.
        cl_rootview= findViewById(R.id.cl_rootview);
        // Swipe-back is disabled so the gesture cannot close this page.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        SwipeBackHelper.getCurrentPage(this).setDisallowInterceptTouchEvent(true);
    }


    public void setFitsSystemWindows(boolean fits){
        cl_rootview.setFitsSystemWindows(fits);
    }



    /**
     * 返回键双击退出
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: exitTime 0, press at 10000 gives a gap over 2000, so a toast is shown and
            // 10000 is stored; a press at 11500 gives 1500, so the page finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Helper.toast(getContext().getResources().getString(R.string.click_exit), getApplicationContext());
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back press either way, so the base handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
