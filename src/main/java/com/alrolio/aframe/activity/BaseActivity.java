/*
 * Hosts one MFragment per screen and forwards Activity-only callbacks to it. onCreate takes the
 * fragment class from the intent extra or the manifest meta-data and adds it under a fixed tag;
 * after recreation it finds the restored fragment instead. It then hooks the toolbar setup and
 * calls the subclass's create. Frame's current activity is set in onCreate and onResume and
 * removed on destroy. Key events go to the fragment first, touches go to the swipe-back page
 * first, and permission results are passed on to PermissionsHelper.
 */
package com.alrolio.aframe.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alrolio.aframe.Frame;
import com.alrolio.aframe.R;
import com.alrolio.aframe.fragment.MFragment;
import com.alrolio.aframe.utils.permissions.PermissionsHelper;
import com.alrolio.aframe.widget.swipbackhelper.SwipeBackHelper;

/**
 * 所有页面的宿主：按 intent 的 "className"（或清单 meta-data "className"）创建 MFragment 放入
 * defautlt_container，并把只有 Activity 收到的事件转交给它。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Fixed tag under which the fragment is added, so the same instance can be found again after
     * the activity is recreated.
     */
    private static final String FRAGMENT_TAG = "aframe_fragment";

    public CoordinatorLayout cl_rootview;
    /**
     * Null when no class name is found; every forwarding method checks for that.
     */
    protected MFragment fragment;

    /**
     * Called at the end of onCreate, after the layout, cl_rootview and fragment are set.
     */
    public abstract void create(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Frame.setCurrentActivity(this);
        SwipeBackHelper.onCreate(this);
        setContentView(R.layout.activity_title);
        cl_rootview = findViewById(R.id.cl_rootview);
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the fragment itself; instantiating
            // another one here would put a second copy in the container.
            fragment = (MFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        } else {
            String className = fragmentClassName();
            if (className != null) {
                // Fragment.instantiate needs a public no-argument constructor; a class that is not
                // an MFragment fails here with ClassCastException.
                fragment = (MFragment) Fragment.instantiate(this, className);
                // 异步提交：容器在事务执行时才查找（LoadingActivity 会在之后换布局）
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.defautlt_container, fragment, FRAGMENT_TAG).commit();
            }
        }
        if (fragment != null) {
            // The app_bar lookup runs when the callback fires, not now, so it sees whatever layout
            // is in place then; without an app_bar no toolbar is set.
            fragment.addOnFragmentCreateListener(f -> {
                AppBarLayout appBar = findViewById(R.id.app_bar);
                if (appBar != null) {
                    f.setToolBar(this, appBar);
                }
            });
        }
        create(savedInstanceState);
    }

    /**
     * intent 的 "className"，没有时取清单中该 Activity 的 meta-data "className"
     */
    private String fragmentClassName() {
        // The intent extra wins over the manifest meta-data, so one activity class can host
        // different fragments per launch.
        String className = getIntent().getStringExtra("className");
        if (className == null) {
            try {
                Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
                className = meta == null ? null : meta.getString("className");
            } catch (PackageManager.NameNotFoundException e) {
                // className stays null, so no fragment is added.
                e.printStackTrace();
            }
        }
        return className;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 只保留一份，移到栈顶
        Frame.removNowShowActivity(this);
        Frame.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        Frame.removNowShowActivity(this);
        SwipeBackHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch the swipe-back page consumes never reaches the view hierarchy or the fragment.
        if (SwipeBackHelper.getCurrentPage(this).onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees the key first; returning true consumes it and skips the Activity's own
        // handling, and the four key methods below follow the same rule.
        return (fragment != null && fragment.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (fragment != null && fragment.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return (fragment != null && fragment.onKeyLongPress(keyCode, event)) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return (fragment != null && fragment.onKeyMultiple(keyCode, repeatCount, event)) || super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return (fragment != null && fragment.onKeyShortcut(keyCode, event)) || super.onKeyShortcut(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 由 Fragment 自己发起的请求（高 16 位非 0）已由 FragmentActivity 分发
        if (fragment != null && (requestCode >> 16) == 0) {
            // Results for requests the activity itself started are passed on too, so the fragment
            // receives both kinds.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one, before the
        // fragment is told.
        setIntent(intent);
        if (fragment != null) {
            fragment.newIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super lets FragmentActivity route fragment-issued requests; PermissionsHelper then
        // handles the codes it issued and ignores the rest.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
