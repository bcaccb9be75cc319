/*
 * Opens Activities with extras packed into one shared static Intent, and blocks repeated opens
 * with a time window shared by all launches. Each launch method builds sIntent, adds the caller's
 * name under "className", copies the extras through ofType, and then hands the launch to
 * singleUIOpen. singleUIOpen runs it only if 1000 ms have passed since the last accepted launch.
 * Also provides delayed closing of an MFragment, click throttling through RxView, and toasts.
 */
package com.alrolio.aframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alrolio.aframe.fragment.MFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 帮助类
 */

public class Helper {
    /**
     * Every launch method replaces this intent and ofType writes into it. The launch lambda reads
     * it, and since singleUIOpen runs the lambda at once, the intent started is the one just
     * built.
     */
    private static Intent sIntent;

    /**
     * Time in ms of the last accepted launch. It is shared by all launches, so opening any page
     * inside the window blocks opening any other page.
     */
    private static long lastClickTime = 0;

    /*******************************************多种重载打开新页面**************************************************/

    /**
     * 打开新页面
     */
    public static void startActivity(Context context, Class<?> from, Class<?> to, Map<String, Object> extras) {
        // The Class-based overloads pass from.getName() as the caller name, and use flags 0 when
        // none are given.
        startActivity(context, 0, from.getName(), to, extras);
    }

    /**
     * 打开新页面
     */
    public static void startActivity(Context context, Class<?> from, Class<?> to, Object... extras) {
        startActivity(context, 0, from.getName(), to, extras);
    }

    /**
     * 打开新页面
     *
     * @param flags
     */
    public static void startActivity(Context context, int flags, Class<?> from, Class<?> to, Map<String, Object> extras) {
        startActivity(context, flags, from.getName(), to, extras);
    }

    /**
     * 打开新页面
     *
     * @param flags
     */
    public static void startActivity(Context context, int flags, Class<?> from, Class<?> to, Object... extras) {
        startActivity(context, flags, from.getName(), to, extras);
    }

    /**
     * 打开新页面
     *
     * @param flags
     */
    public static void startActivity(Context context, int flags, String from, Class<?> to, final Map<String, Object> extras) {
        sIntent = new Intent(context, to);
        sIntent.setFlags(flags);
        sIntent.putExtra("className", from);
        // A null map leaves "className" as the only extra.
        if (extras != null) {
            for (String key : extras.keySet()) {
                ofType(key, extras.get(key));
            }
        }
        singleUIOpen(context, ctx -> {
            context.startActivity(sIntent);
        });
    }

    /**
     * 打开新页面
     *
     * @param flags
     */
    public static void startActivity(Context context, int flags, String from, Class<?> to, final Object... extras) {
        sIntent = new Intent(context, to);
        sIntent.setFlags(flags);
        sIntent.putExtra("className", from);
        if (extras != null) {
            // Varargs are read as key/value pairs by stepping two at a time. For example, ("id",
            // 5, "name") stores id=5 and ignores the trailing "name", which has no value. Keys
            // come from toString(), so a null key element throws a NullPointerException.
            for (int ind = 0; ind < extras.length; ind++, ind++) {
                String key = extras[ind].toString();
                if (extras.length > ind + 1) {
                    ofType(key, extras[ind + 1]);
                }
            }
        }
        singleUIOpen(context, ctx -> {
            context.startActivity(sIntent);
        });
    }

    /**
     * 打开新页面
     *
     * @param context
     * @param to
     * @param extras
     */
    public static void startActivityForResult(final Activity context, final int requestCode, Class<?> from, Class<?> to, final Map<String, Object> extras) {
        startActivityForResult(context, requestCode, from.getName(), to, extras);
    }

    /**
     * 打开新页面
     *
     * @param context
     * @param from
     * @param to
     * @param extras
     */
    public static void startActivityForResult(final Activity context, final int requestCode, String from, Class<?> to, final Map<String, Object> extras) {
        // Unlike startActivity, the result variants set no flags on the intent.
        sIntent = new Intent(context, to);
        sIntent.putExtra("className", from);
        if (extras != null) {
            for (String key : extras.keySet()) {
                ofType(key, extras.get(key));
            }
        }
        singleUIOpen(context, ctx -> {
            context.startActivityForResult(sIntent, requestCode);
        });
    }

    /**
     * 打开新页面
     *
     * @param context
     * @param to
     * @param extras
     */
    public static void startActivityForResult(final Activity context, final int requestCode, Class<?> from, Class<?> to, final Object... extras) {
        startActivityForResult(context, requestCode, from.getName(), to, extras);
    }

    /**
     * 打开新页面
     *
     * @param context
     * @param from
     * @param to
     * @param extras
     */
    public static void startActivityForResult(final Activity context, final int requestCode, String from, Class<?> to, final Object... extras) {
        sIntent = new Intent(context, to);
        sIntent.putExtra("className", from);
        if (extras != null) {
            for (int ind = 0; ind < extras.length; ind++, ind++) {
                String key = extras[ind].toString();
                if (extras.length > ind + 1) {
                    ofType(key, extras[ind + 1]);
                }
            }
        }
        singleUIOpen(context, ctx -> {
            context.startActivityForResult(sIntent, requestCode);
        });
    }

    /**
     * 转换多类型数据
     *
     * @param key
     * @param obj
     */
    private static void ofType(String key, Object obj) {
        // The boxed numbers and String are tested before the Serializable branch because they are
        // Serializable too. Any value that matches none of the branches falls through to the null
        // check or the log.
        if (obj instanceof Boolean) {
            sIntent.putExtra(key, (boolean) obj);
        } else if (obj instanceof Integer) {
            sIntent.putExtra(key, (int) obj);
        } else if (obj instanceof Float) {
            sIntent.putExtra(key, (Float) obj);
        } else if (obj instanceof Double) {
            sIntent.putExtra(key, (Double) obj);
        } else if (obj instanceof Long) {
            sIntent.putExtra(key, (Long) obj);
        } else if (obj instanceof String) {
            sIntent.putExtra(key, (String) obj);
        } else if (obj instanceof Serializable) {
            sIntent.putExtra(key, (Serializable) obj);
        } else if (obj instanceof Byte[]) {
            sIntent.putExtra(key, (Byte[]) obj);
        } else if (obj instanceof String[]) {
            sIntent.putExtra(key, (String[]) obj);
        } else if (obj instanceof Parcelable) {
            sIntent.putExtra(key, (Parcelable) obj);
        } else if (obj == null) {
            //对象为空的话就抛出错误
            throw new RuntimeException("Key:" + key + "cant be null");
        } else {
            // Unsupported types are only logged under their class name and are left out of the
            // intent.
            Log.e(obj.getClass().getName(), " unsuppt class type");
        }
    }

    /**
     * 防重复多次打开页面
     */
    protected static void singleUIOpen(Context context, Helper.ISingleOpenUIListener l) {
        // Uses a 1000 ms default window.
        singleUIOpen(context, 1000, l);
    }

    /**
     * 防重复多次打开页面
     */
    protected static void singleUIOpen(Context context, long delayTime, Helper.ISingleOpenUIListener l) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater-than. With a window of 1000 and the last accepted launch at
        // t, a call at t+1000 is dropped and one at t+1001 passes. Only accepted calls update
        // lastClickTime, so rapid repeats do not extend the block. If l is null, the time is still
        // updated.
        if ((currentTime - lastClickTime) > delayTime) {
            lastClickTime = currentTime;
            if (l != null) {
                l.onSingleOpenUI(context);
            }
        }
    }

    protected interface ISingleOpenUIListener {
        void onSingleOpenUI(Context context);
    }

    /**
     * 延时关闭页面
     *
     * @param mf
     * @param time
     */
    public static void delayClose(final MFragment mf, long time) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. finish() then runs there after time ms.
        new Handler().postDelayed(() -> mf.finish(), time);
    }

    /**
     * 默认延时关闭500ms
     *
     * @param mf
     */
    public static void delayClose(final MFragment mf) {
        delayClose(mf, 500);
    }

    /**
     * 防快速点击按钮
     *
     * @param view
     * @param l
     */
    public static void singleClick(final View view, final Helper.ISingleClickListener l) {
        // Uses a one-second throttle window by default.
        singleClick(view, 1, l);
    }

    /**
     * 防快速点击按钮
     *
     * @param time 单位(验证)：秒
     * @param l
     */
    public static void singleClick(final View view, long time, final ISingleClickListener l) {
        // throttleFirst delivers the first click and drops further clicks for the next time
        // seconds. Each call adds a new subscription to the view.
        RxView.clicks(view).throttleFirst(time, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (l != null) {
                l.onSingleClick(view);
            }
        });
    }

    /**
     * toast  具体上下文传入
     */
    public static synchronized void toast(
            final CharSequence text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * toast  默认使用activity上下文信息
     */
    public static synchronized void toast(final CharSequence text) {
        // Takes its context from Frame's front activity, so it relies on setCurrentActivity having
        // registered one that has not been removed.
        Toast.makeText(Frame.getNowShowActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 快速点击按钮回调
     */
    public interface ISingleClickListener {
        void onSingleClick(View view);
    }

}
