/*
 * Robolectric tests of registration: the SMS code request, the terms check, the agreement page,
 * and the role and field pages a role-less user passes through before reaching the index. The code
 * test reads the code the server issued through BackendServer.lastCode, so no real SMS is needed.
 * The new user then logs in again to show the account exists. tapRow clicks a row and idles
 * briefly, letting the selection settle before the next step.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.aframe.activity.IndexActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.login.IGlobal;
import com.welnovo.app.login.LoginHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: register with an SMS code, the agreement page, then role and fields. */
public class RegisterJobsTest extends AppTest {

    @Test
    public void registerWithCodeOpensRolePage() throws Exception {
        Activity a = open(NoTitleActivity.class, FrgRegister.class);
        TextView getCode = a.findViewById(R.id.tv_get_code);
        View submit = a.findViewById(R.id.btn_submit);
        // Submit stays disabled until a code request succeeds.
        assertFalse(submit.isEnabled());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000001");
        getCode.performClick();
        waitFor("the code request enables submit", submit::isEnabled);
        assertFalse(getCode.isEnabled());
        // The countdown's text is awaited at its 58 s step; the code button stays disabled
        // meanwhile.
        waitFor("the countdown", () -> "重新获取58s".contentEquals(getCode.getText()));
        ((EditText) a.findViewById(R.id.et_code)).setText(BackendServer.lastCode("13900000001"));
        ((EditText) a.findViewById(R.id.et_pwd)).setText("abcd1234");
        submit.performClick();
        // With code and password filled in, the unticked terms box still blocks submit.
        assertEquals("请选择同意服务条款", toast());
        a.findViewById(R.id.chk_xieyi).performClick();
        submit.performClick();
        assertTrue(page(next()) instanceof FrgRegisterRole);
        // Registration saves the new user id before the role page opens.
        assertFalse(LoginHelper.GetSPString(IGlobal.userid).isEmpty());
        assertTrue("the new user logs in", page(login("13900000001", "abcd1234")) instanceof FrgRegisterRole);
    }

    @Test
    public void codeRefusedForMalformedAndRegisteredPhones() throws Exception {
        Activity a = open(NoTitleActivity.class, FrgRegister.class);
        EditText phone = a.findViewById(R.id.et_phone);
        TextView getCode = a.findViewById(R.id.tv_get_code);
        // A seven-digit number fails the local format check, so no request is sent.
        phone.setText("1380000");
        getCode.performClick();
        assertEquals("手机格式不正确", toast());
        phone.setText("13800000001");
        getCode.performClick();
        // The server refuses a registered phone. The code button is enabled again, submit stays
        // disabled, and no code is recorded.
        waitFor("the server's message", () -> "该手机号已注册".equals(toast()));
        assertTrue(getCode.isEnabled());
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        assertNull(BackendServer.lastCode("13800000001"));
    }

    @Test
    public void agreementLinkShowsServersText() throws Exception {
        Activity a = open(NoTitleActivity.class, FrgRegister.class);
        a.findViewById(R.id.tv_xie_yi).performClick();
        Activity xieyi = next();
        assertTrue(page(xieyi) instanceof FrgRegisterXiYi);
        assertEquals("注册协议", ((TextView) xieyi.findViewById(R.id.tv_title)).getText().toString());
        WebView web = xieyi.findViewById(R.id.webView);
        // The agreement text reaches the WebView through loadDataWithBaseURL, which is read back
        // from the Robolectric shadow once loaded.
        waitFor("the agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户注册协议"));
    }

    @Test
    public void roleAndFieldsSaveRoleAndOpenIndex() throws Exception {
        Activity roles = login("13800000007", "12345678");
        tapRow(roles.findViewById(R.id.lurv_roles), "我是专家");
        roles.findViewById(R.id.btn_next).performClick();
        Activity fields = next();
        // Choosing 我是专家 passes role type 3 to the fields page.
        assertEquals(3, fields.getIntent().getIntExtra("roleTypeID", 0));
        RecyclerView rv = fields.findViewById(R.id.rv_guanzhu);
        waitFor("the fields", () -> rv.getChildCount() > 0);
        fields.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择关注领域", toast());
        // With no field picked, submit is refused and nothing is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapRow(rv, "机器视觉");
        fields.findViewById(R.id.btn_submit).performClick();
        Activity index = next();
        assertTrue(index instanceof IndexActivity);
        // Submitting saves role 3 as utype and closes the role page.
        assertEquals("3", LoginHelper.GetSPString(IGlobal.utype));
        assertTrue("the role page closes", roles.isFinishing());
    }

    private static void tapRow(RecyclerView rv, String text) {
        row(rv, text).performClick();
        // A 50 ms idle lets the work posted by the click run before the next action.
        idleFor(50);
    }
}
