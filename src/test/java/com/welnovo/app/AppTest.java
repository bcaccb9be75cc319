package com.welnovo.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.aframe.Frame;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.tools.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.welnovo.app.fragment.FrgLogin;
import com.alrolio.aframe.fragment.MFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's Robolectric tests: the backend stand-in, opening pages as Helper does, waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The pages that show() opened in this test, newest last. */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** What the app asks for; a user who starts it grants them. */
    protected static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void startBackend() throws Exception {
        BackendServer.ensureStarted();
        BackendServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        allowOpen();
        // the framework's statics outlive one test's application: earlier tests' pages and bus subscribers go
        reset(Frame.class, "NowShowActivity", new ArrayList<Activity>());
        reset(RxBus.class, "instance", null);
    }

    /** Lets replies and image loads still on their way land in this test, not in the next one's start; then closes its pages. */
    @After
    public void settle() throws Exception {
        for (int quiet = 0, round = 0; quiet < 5 && round < 100; round++) {
            Thread.sleep(40);
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            quiet = idle ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
        // then this test's pages go, newest first, as the system would destroy them, and what they bind to their lifecycle (a resend countdown) ends with the test
        for (int i = shown.size() - 1; i >= 0; i--) shown.get(i).close();
        shown.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the backend answers every request with a server error (500). */
    protected static void whileServerFails(Steps steps) throws Exception {
        Field f = BackendServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store;
        synchronized (BackendServer.class) {
            store = f.get(null);
            f.set(null, null);
        }
        try {
            steps.run();
        } finally {
            synchronized (BackendServer.class) {
                f.set(null, store);
            }
        }
    }

    private static void reset(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Logs in through the login page as a user would; returns the page it opened. */
    protected static Activity login(String phone, String password) throws Exception {
        Activity a = open(NoTitleActivity.class, FrgLogin.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        a.findViewById(R.id.btn_submit).performClick();
        return next();
    }

    /** Helper drops a second page open within 1 s of real time; a test opens pages faster than a user. */
    protected static void allowOpen() throws Exception {
        Field f = Helper.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    /** Runs the main looper until the condition holds (replies come from the server on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a page the way Helper.startActivity does: the fragment class as "className", extras as pairs. */
    protected static <A extends Activity> A open(Class<A> activity, Class<? extends MFragment> page, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("className", page.getName());
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof String) intent.putExtra((String) extras[i], (String) v);
            else intent.putExtra((String) extras[i], (Serializable) v);
        }
        return show(intent, activity);
    }

    protected static <A extends Activity> A show(Intent intent, Class<A> activity) {
        ActivityController<A> c = Robolectric.buildActivity(activity, intent).setup();
        shown.add(c);
        idleFor(100);
        return c.get();
    }

    /** The page the app opened last, started as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity next() throws Exception {
        Intent[] page = new Intent[1];
        waitFor("a page to open", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) page[0] = i;  // permission requests have none
            }
            return page[0] != null;
        });
        allowOpen();
        return show(page[0], (Class<Activity>) Class.forName(page[0].getComponent().getClassName()));
    }

    @SuppressWarnings("unchecked")
    protected static <F extends MFragment> F page(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof MFragment) return (F) f;
        }
        fail("no page in " + a);
        return null;
    }

    /** The shown row of a list whose texts contain the text, scrolled into view. */
    protected static View row(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idleFor(10);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Every text shown under the view, in order. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
