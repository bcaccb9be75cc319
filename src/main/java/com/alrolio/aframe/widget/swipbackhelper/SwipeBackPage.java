/*
 * Tracks one edge swipe for an Activity from the touch events it forwards. A down inside EDGE_DP
 * of the left edge arms tracking, a move more than a third of the screen width to the right
 * finishes the Activity and returns true, and an up or cancel disarms it. Raw screen coordinates
 * are used.
 */
package com.alrolio.aframe.widget.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * 一个 Activity 的右滑返回状态：从左边缘按下并向右滑过屏宽的三分之一时关闭页面。
 */
public class SwipeBackPage {
    /** 左边缘触发区宽度（dp） */
    private static final int EDGE_DP = 20;

    private final Activity activity;
    private boolean enable = true;
    private boolean disallowIntercept = false;
    private boolean tracking = false;
    private float downX;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * true 时不再处理触摸事件（事件全部留给页面内的控件）
     */
    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        this.disallowIntercept = disallow;
        return this;
    }

    /**
     * 由 Activity.dispatchTouchEvent 交来的触摸事件；手势完成时关闭 Activity 并返回 true
     */
    public boolean onTouchEvent(MotionEvent ev) {
        // Clearing tracking here means that a gesture begun before the page was disabled can't
        // finish the Activity after it is re-enabled.
        if (!enable || disallowIntercept) {
            tracking = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                // At density 2.0 the zone is 40 px, so only a down at rawX ≤ 40 arms tracking.
                tracking = downX <= EDGE_DP * activity.getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_MOVE:
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                // On a 1080 px wide screen the finger must be more than 360 px to the right of the
                // down point; vertical travel is ignored.
                if (tracking && ev.getRawX() - downX > width / 3f) {
                    // Reset first so that later moves in the same gesture don't call finish again.
                    tracking = false;
                    activity.finish();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return false;
    }
}
