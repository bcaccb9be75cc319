/*
 * Robolectric tests of app start-up and login. Each test drives real activities and fragments
 * through helpers inherited from AppTest, then checks three things: the page reached, the
 * shared-preference values LoginHelper saved, and what BackendServer recorded. The timing tests
 * advance the main looper with idleFor, so the 3-second splash delay is checked on both sides of
 * its boundary. serverUser reads BackendServer's user list by reflection to see what a login sent
 * to the server.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alrolio.aframe.activity.IndexActivity;
import com.alrolio.aframe.activity.LoadingActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.login.IGlobal;
import com.welnovo.app.login.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 19's client id: the start, the login page and what a login sends and saves. */
public class LoginJobsTest extends AppTest {

    /** The launcher of the manifest, as the system starts it. */
    private static Activity launch() throws Exception {
        // The package manager gives the launcher intent declared in the manifest, so the test
        // starts whichever activity is the launcher. If none is declared, getComponent() is null
        // and the test ends with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.welnovo.app");
        @SuppressWarnings("unchecked")
        Class<Activity> c = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        return show(launch, c);
    }

    @Test
    public void startWithoutUserShowsSplashThenTipAndLogin() throws Exception {
        Activity splash = launch();
        assertTrue(page(splash) instanceof FrgLoading);
        // The waits of 2800 ms and then 300 ms bracket the splash delay: nothing may have started
        // at 2.8 s, and the login page must have started by 3.1 s.
        idleFor(2800);
        // This uses peek rather than get, so the started intent stays queued for next() to take.
        assertNull("nothing opens before 3 s", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        idleFor(300);
        Activity login = next();
        assertTrue(page(login) instanceof FrgLogin);
        assertEquals(IGlobal.unlogin_tip, toast());
        // The splash finishes a little after the next page opens, so another 600 ms runs before
        // that is checked.
        idleFor(600);
        assertTrue("the splash closes", splash.isFinishing());
    }

    @Test
    public void splashLeftWithinItsDelayOpensNothing() {
        // The splash is paused, stopped and destroyed straight after setup, well inside its delay.
        // The 3600 ms idle is past the 3 s mark, so any start still pending would have fired.
        Robolectric.buildActivity(LoadingActivity.class).setup().pause().stop().destroy();
        idleFor(3600);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void startWithSavedUserOpensIndex() throws Exception {
        // Logging in first leaves a saved user, which makes the splash choose the index over the
        // login page.
        login("13800000001", "12345678");
        launch();
        // 3100 ms just passes the splash delay.
        idleFor(3100);
        Activity next = next();
        assertTrue(next instanceof IndexActivity);
        assertTrue(page(next) instanceof FrgIndex);
    }

    @Test
    public void loginSavesUserSendsClientIdAndKeyOnLaterRequests() throws Exception {
        Activity index = login("13800000001", "12345678");
        assertTrue(page(index) instanceof FrgIndex);
        assertEquals("1", LoginHelper.GetSPString(IGlobal.userid));
        assertEquals("1", LoginHelper.GetSPString(IGlobal.utype));
        String key = LoginHelper.GetSPString(IGlobal.verify);
        assertFalse(key.isEmpty());
        // The index sends its requests on background threads, hence waitFor. lastKey holds the key
        // parameter of the latest API request.
        waitFor("the index's requests carry the key", () -> key.equals(BackendServer.lastKey()));
        // The client id the push SDK reports must equal the appClientId the server stored for this
        // user at login.
        assertEquals(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()), serverUser("13800000001").get("appClientId").getAsString());
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndSendsRoleLessUserToRoles() throws Exception {
        Activity a = open(NoTitleActivity.class, FrgLogin.class);
        EditText phone = a.findViewById(R.id.et_phone), pwd = a.findViewById(R.id.et_pwd);
        // Empty fields are refused on the client in order, phone first and then password, with no
        // request sent.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入手机号", toast());
        phone.setText("13800000001");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入密码", toast());
        pwd.setText("wrongpass");
        a.findViewById(R.id.btn_submit).performClick();
        // The wrong-password reply arrives asynchronously. Afterwards no user is saved and no page
        // has started.
        waitFor("the server's message", () -> "密码错误".equals(toast()));
        assertFalse(LoginHelper.isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // This user's login lands on the role page with utype 0 saved, which is the role-less
        // case.
        assertTrue(page(login("13800000007", "12345678")) instanceof FrgRegisterRole);
        assertEquals("0", LoginHelper.GetSPString(IGlobal.utype));
    }

    /** The user record the backend stand-in keeps for this phone. */
    @SuppressWarnings("unchecked")
    private static JsonObject serverUser(String phone) throws Exception {
        // BackendServer's store field and its users list are both private, so reflection reaches
        // them. get(null) works because store is static.
        Field f = BackendServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(null);
        Field users = store.getClass().getDeclaredField("users");
        users.setAccessible(true);
        for (JsonObject u : (List<JsonObject>) users.get(store)) {
            if (phone.equals(u.get("phone").getAsString())) return u;
        }
        // A phone with no matching user fails the test rather than returning null.
        throw new AssertionError("no user " + phone);
    }
}
