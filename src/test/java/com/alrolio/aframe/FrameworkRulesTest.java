/*
 * Robolectric tests of framework behaviour that the app's pages depend on, each run through an app
 * page or callback. They cover which pages an RxBus FINISH message closes, how the bean callback
 * converts nested generic replies and error replies, and blank-input checks. They also cover
 * reading a bad serialized file, the permission request that starts the push service, progress
 * delivery on the main thread, click throttling and prompts. AppTest's open and idleFor open pages
 * and advance the main looper, and toast() reads the last toast.
 */
package com.alrolio.aframe;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.fragment.MFragment;
import com.alrolio.aframe.model.ProgressBean;
import com.alrolio.aframe.prompt.DefaultPrompt;
import com.alrolio.aframe.server.Json;
import com.alrolio.aframe.tools.rxbus.RxBus;
import com.alrolio.aframe.tools.rxbus.RxEventType;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.tools.rxbus.RxString;
import com.alrolio.aframe.utils.DownloadProgressHandler;
import com.alrolio.aframe.utils.SerializeTools;
import com.welnovo.app.AppTest;
import com.welnovo.app.DemoPushService;
import com.welnovo.app.R;
import com.welnovo.app.fragment.FrgLogin;
import com.welnovo.app.fragment.FrgRegister;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.bean.TypeNameBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the framework the jobs rest on: bus receivers, JSON conversion, input check, files, permissions, progress. */
public class FrameworkRulesTest extends AppTest {

    /**
     * A message that lists receiver classes finishes only pages of those classes, and a message
     * without receivers reaches every page.
     */
    @Test
    public void busMessageReachesOnlyTheListedPageClasses() {
        // pages subscribe on the io scheduler; run it in place so both are subscribed before the posts
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // The finally block resets the RxJava hooks, so later tests get the real io scheduler
        // again.
        try {
            Activity login = open(NoTitleActivity.class, FrgLogin.class);
            Activity register = open(NoTitleActivity.class, FrgRegister.class);
            RxBus.getInstance().post(new RxMessage<>(RxEventType.FINISH, null, MFragment.class)); // a base class matches no page
            RxBus.getInstance().post(new RxMessage<>(RxEventType.FINISH, null, FrgRegister.class));
            // Running the main looper here lets both posts be handled before the checks.
            idleFor(10);
            assertTrue(register.isFinishing());
            assertFalse(login.isFinishing());
            Frame.postRxMsg(new RxString(RxEventType.FINISH, "all")); // no receivers: every page
            idleFor(10);
            assertTrue(login.isFinishing());
        } finally {
            RxJavaHooks.reset();
        }
    }

    /**
     * Feeds a hand-written reply that holds null strings through the callback's conversion, then
     * checks Json.get() round trips.
     */
    @Test
    public void nestedGenericReplyTurnsNullStringsEmptyAndRoundTripLeavesThemOut() throws Exception {
        // the stand-in's Gson drops nulls, so the reply a real server sends with nulls is built here
        String body = "{\"meta\":{\"success\":true,\"message\":null},\"data\":{\"items\":[{\"ArtTitle\":null,\"ArtLabel\":\"AI\"}],\"pagesCount\":1}}";
        Response response = new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        // The anonymous subclass records the full ResultBean<ListItems<ArticleBean>> type in its
        // generic superclass, where the conversion can read it. An empty onSuccess is enough,
        // because only convertSuccess is called.
        ResultBean<ListItems<ArticleBean>> reply = new CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<ArticleBean>> bean, Call call, Response r) {
            }
        }.convertSuccess(response);
        ArticleBean item = reply.data.items.get(0);  // a ClassCastException if the item type were lost
        // Null strings become empty strings both in the nested list item and in meta.
        assertEquals("", item.ArtTitle);
        assertEquals("AI", item.ArtLabel);
        assertEquals("", reply.meta.message);

        // job 21: Json.get() round trip; a null string is left out, not written as ""
        Json json = Json.get();
        String out = json.toJson(new TypeNameBean(7, null, 1, true));
        assertFalse(out.contains("attrName"));
        TypeNameBean back = json.toObject(out, TypeNameBean.class);
        assertEquals(7, back.attrId);
        assertTrue(back.removeable);
        // toList keeps list order: the second bean comes back second.
        List<TypeNameBean> list = json.toList(json.toJson(Arrays.asList(new TypeNameBean(1, "a"), new TypeNameBean(2, "b"))), TypeNameBean.class);
        assertEquals("b", list.get(1).attrName);
    }

    /**
     * A 502 whose body carries no server message, whether HTML or an empty JSON object, toasts the
     * generic network error text.
     */
    @Test
    public void errorReplyWithoutAServerMessageToastsANetworkError() {
        open(NoTitleActivity.class, FrgLogin.class);
        for (String body : new String[]{"<html>502 Bad Gateway</html>", "{}"}) {
            Response response = new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                    .protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                    .body(ResponseBody.create(MediaType.get("text/html"), body)).build();
            // onError is called directly with no Call, as a failed request would reach it.
            new CXBBeanCallBack<ResultBean<String>>() {
            }.onError(null, response, new IllegalStateException("HTTP 502"));
            assertEquals("网络异常", toast());
            // Resetting the toasts makes the second body's check see only its own toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void blankInputCountsAsEmptyAndToastsTheHint() {
        // The phone field is filled so the check reaches the password, where three spaces count as
        // empty.
        Activity a = open(NoTitleActivity.class, FrgLogin.class);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("   ");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入密码", toast());
    }

    @Test
    public void unreadableFileDeserializesToNull() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File bad = new File(dir, "bad.ser");
        // Plain text is not a Java serialization stream, so reading it fails and deserialization
        // returns null. A file that does not exist also gives null.
        Files.write(bad.toPath(), "not serialized".getBytes("UTF-8"));
        assertNull(SerializeTools.deserialization(bad.getPath()));
        assertNull(SerializeTools.deserialization(new File(dir, "missing.ser").getPath()));
    }

    @Test
    public void permissionRequestGrantsOnlyWhenEveryPermissionIsGranted() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both permissions start denied, so opening the login page asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        int[] oneDenied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // the login page starts the push service once both are granted
        Activity a = open(NoTitleActivity.class, FrgLogin.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(perms), Arrays.asList(asked.requestedPermissions));
        // With one of the two denied, no service is started.
        a.onRequestPermissionsResult(asked.requestCode, perms, oneDenied);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // A fresh login page makes a new request. This time both permissions are granted, which
        // starts DemoPushService.
        Activity b = open(NoTitleActivity.class, FrgLogin.class);
        asked = shadowOf(b).getLastRequestedPermission();
        b.onRequestPermissionsResult(asked.requestCode, perms, granted);
        assertEquals(DemoPushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void downloadProgressArrivesOnTheMainThread() throws Exception {
        List<Object> got = new ArrayList<>();
        // The local subclass exposes the protected sendMessage, so a plain thread can report
        // progress.
        class Progress extends DownloadProgressHandler {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                got.addAll(Arrays.asList(bytesRead, contentLength, done, Looper.myLooper() == Looper.getMainLooper()));
            }

            void report(ProgressBean p) {
                sendMessage(p);
            }
        }
        Progress progress = new Progress();
        Thread worker = new Thread(() -> progress.report(new ProgressBean(40, 100, false)));
        worker.start();
        worker.join();
        // The worker has finished, but nothing is delivered until the main looper runs.
        assertTrue(got.isEmpty());
        idleFor(10);
        // 40L and 100L are Long values, matching the boxed long arguments; int literals would not
        // be equal. The last value is true because onProgress ran on the main looper.
        assertEquals(Arrays.<Object>asList(40L, 100L, false, true), got);
    }

    /** A page's own layout, a throttled click and a prompt replaced by another, on one no-title page. */
    @Test
    public void ownLayoutSingleClickAndReplacedPrompt() {
        Activity a = open(NoTitleActivity.class, FrgLogin.class);
        // Replacing the page's layout with prompt_loading makes that layout's views findable by
        // id.
        a.setContentView(R.layout.prompt_loading);
        assertNotNull(a.findViewById(R.id.tv_content));

        int[] clicks = {0};
        View v = new View(a);
        // The second click right after the first is dropped by the throttle, so the count stays 1.
        Helper.singleClick(v, x -> clicks[0]++);
        v.performClick();
        assertEquals(1, clicks[0]);
        v.performClick();
        assertEquals(1, clicks[0]);

        DefaultPrompt prompt = new DefaultPrompt(a);
        // After show, error and hide in turn, no dialog the prompt opened is left showing.
        prompt.showPrompt();
        prompt.errorPrompt();
        prompt.hidePrompt();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }
}
