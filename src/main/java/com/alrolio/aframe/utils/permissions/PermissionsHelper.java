/*
 * Keeps all pending permission state in static fields guarded by the class lock.
 * requestPermissions checks each permission; if any is missing, it asks through the shown
 * activity, or queues the request until onActivityLoaded supplies an activity. ask stores the
 * callback under a fresh request code. onRequestPermissionsResult removes that code and calls
 * onGrant only when every result is granted.
 */
package com.alrolio.aframe.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.alrolio.aframe.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授权时直接回调，否则通过当前 Activity 申请，结果由 BaseActivity 转交。
 */
public class PermissionsHelper {
    /** 已发出、等待结果的申请 */
    private static final SparseArray<PermissionRequest> pending = new SparseArray<>();
    /** 没有可用 Activity 时暂存的申请，下一个 Activity 出现时发出 */
    private static final List<Object[]> queued = new ArrayList<>();
    /**
     * Request codes are derived from this counter and range from 1 to 256.
     */
    private static int nextCode = 0;

    /**
     * 有 Activity 显示时，发出之前暂存的申请
     */
    public static synchronized void onActivityLoaded(Activity activity) {
        if (activity == null) {
            return;
        }
        // Copies and clears the queue before asking, so each queued request is sent once.
        List<Object[]> todo = new ArrayList<>(queued);
        queued.clear();
        for (Object[] q : todo) {
            ask(activity, (String[]) q[0], (PermissionRequest) q[1]);
        }
    }

    public static synchronized void requestPermissions(String[] permissions, PermissionRequest request) {
        Activity activity = Frame.getNowShowActivity();
        // Without an activity, the check uses Frame.CONTEXT.
        Context context = activity != null ? activity : Frame.CONTEXT;
        int[] results = new int[permissions.length];
        // An empty permissions array leaves all true, so onGrant runs at once with empty arrays.
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
            all &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            request.onGrant(permissions, results);
        } else if (activity == null) {
            queued.add(new Object[]{permissions, request});
        } else {
            ask(activity, permissions, request);
        }
    }

    private static void ask(Activity activity, String[] permissions, PermissionRequest request) {
        // Wraps at 256 and stays within the low 16 bits FragmentActivity allows; for example,
        // nextCode 255 gives 256, then 256 gives 1.
        int code = 1 + (nextCode++ & 0xff);
        pending.put(code, request);
        ActivityCompat.requestPermissions(activity, permissions, code);
    }

    /**
     * 申请结果（由 BaseActivity.onRequestPermissionsResult 调用），全部授权时回调 onGrant
     */
    public static synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        if (request == null) {
            return;
        }
        // Removed before the results are checked, so a denied or cancelled request (empty
        // grantResults) is dropped without any callback.
        pending.remove(requestCode);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        request.onGrant(permissions, grantResults);
    }
}
