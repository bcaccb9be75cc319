/*
 * Keeps one SwipeBackPage per Activity in a static map: onCreate adds one if it is absent,
 * onDestroy drops it, and getCurrentPage creates one on demand. All three synchronize on the
 * class.
 */
package com.alrolio.aframe.widget.swipbackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 右滑返回：为每个 Activity 登记一个 SwipeBackPage（onCreate 登记，onDestroy 移除）。
 */
public class SwipeBackHelper {
    /**
     * Holds a strong reference to each Activity until onDestroy removes it.
     */
    private static final Map<Activity, SwipeBackPage> pages = new HashMap<>();

    public static synchronized void onCreate(Activity activity) {
        if (!pages.containsKey(activity)) {
            pages.put(activity, new SwipeBackPage(activity));
        }
    }

    public static synchronized void onDestroy(Activity activity) {
        pages.remove(activity);
    }

    /**
     * 该 Activity 的页面（未登记时先登记）
     */
    public static synchronized SwipeBackPage getCurrentPage(Activity activity) {
        // Calling the synchronized onCreate while holding the same class lock is allowed, because
        // the lock is reentrant.
        onCreate(activity);
        return pages.get(activity);
    }
}
