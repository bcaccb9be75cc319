/*
 * Walks the four pages of the password reset flow, then logs in with the new password. It also
 * checks the two early stops on the first page: a wrong picture code and an unknown phone. The
 * picture code comes straight from the Code singleton and the SMS code from
 * BackendServer.lastCode. The SMS page's resend countdown is driven by an RxJava TestScheduler,
 * installed with RxJavaHooks only while that page starts.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.aframe.activity.NoTitleActivity;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.utils.Code;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: reset a forgotten password from the login page, then log in with the new one. */
public class ForgetJobsTest extends AppTest {

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        Activity login = open(NoTitleActivity.class, FrgLogin.class);
        login.findViewById(R.id.tv_forget).performClick();
        Activity a = next();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) a.findViewById(R.id.et_code)).setText(Code.getInstance().getCode().toLowerCase());
        // The picture code is entered in lowercase, so the check must accept either case.
        a.findViewById(R.id.btn_submit).performClick();

        TestScheduler clock = new TestScheduler();
        // The hooks have to be in place when next runs the pending start of the SMS page, because
        // that is when the page creates its countdown.
        RxJavaHooks.setOnComputationScheduler(s -> clock);  // the countdown runs on this clock
        // Work that the page puts on a new thread runs inline instead.
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        Activity sms;
        try {
            sms = next();
        } finally {
            // The reset sits in finally, so later code and tests get the real schedulers even if
            // the page fails to start.
            RxJavaHooks.reset();
        }
        assertTrue(page(sms) instanceof FrgForget2);
        // Only the first three and last two digits of the phone are shown.
        assertEquals("138******02", ((TextView) sms.findViewById(R.id.tv_phone)).getText().toString());
        waitFor("the SMS code", () -> sms.findViewById(R.id.btn_submit).isEnabled() && BackendServer.lastCode("13800000002") != null);
        String first = BackendServer.lastCode("13800000002");
        TextView getCode = sms.findViewById(R.id.tv_get_code);
        // After 60 one-second ticks the countdown is over and the resend link is enabled again.
        for (int s = 0; s < 60; s++) {  // a second at a time: the main thread takes each tick as it comes
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idleFor(10);
        }
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
        getCode.performClick();  // a new code is asked for; the first one no longer counts
        waitFor("a new SMS code", () -> !first.equals(BackendServer.lastCode("13800000002")));
        ((EditText) sms.findViewById(R.id.et_code)).setText(BackendServer.lastCode("13800000002"));
        sms.findViewById(R.id.btn_submit).performClick();

        Activity pwd = next();
        EditText et = pwd.findViewById(R.id.et_pwd);
        et.setText("abc1234");
        pwd.findViewById(R.id.btn_submit).performClick();
        // "abc1234" has 7 characters, one short of the minimum of 8.
        assertEquals("密码只支持8-14位字符", toast());
        // With 8 characters the length rule is met and the flow moves on.
        et.setText("abc12345");
        pwd.findViewById(R.id.btn_submit).performClick();

        Activity done = next();
        assertTrue(page(done) instanceof FrgForget4);
        // The last page's button leads back to the login page, where the new password is then
        // used.
        done.findViewById(R.id.btn_submit).performClick();
        assertTrue(page(next()) instanceof FrgLogin);
        assertTrue(page(login("13800000002", "abc12345")) instanceof FrgIndex);
    }

    @Test
    public void wrongPictureCodeOrUnknownPhoneStops() throws Exception {
        Activity a = open(NoTitleActivity.class, FrgForget.class);
        EditText code = a.findViewById(R.id.et_code);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000002");
        code.setText("0000");  // 0 is never drawn
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("验证码输入有误!", toast());
        a.findViewById(R.id.iv_code).performClick();  // a new picture, a new code
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000009");
        // The code is correct this time, so the request reaches the server, which rejects the
        // unknown phone.
        code.setText(Code.getInstance().getCode());
        a.findViewById(R.id.btn_submit).performClick();
        waitFor("the server's message", () -> "该手机号未注册".equals(toast()));
        // No activity is started, so the flow stays on the first page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
