/*
 * Covers two ways into the app's pages from outside. After login, a push payload handed to
 * DemoIntentService must open my messages as a single-top MessageActivity. On a question's detail
 * page, the share button must start a system chooser that wraps a send intent, and the WeChat
 * callback activity must finish as soon as it is created.
 */
package com.welnovo.app;

import android.app.Activity;
import android.content.Intent;

import com.alrolio.aframe.activity.TitleActivity;
import com.welnovo.app.activity.MessageActivity;
import com.welnovo.app.fragment.FrgDetailTiWen;
import com.welnovo.app.fragment.FrgMyMsg;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19 and 20: a pushed message opens my messages; share opens the chooser; the WeChat callback page. */
public class PushShareJobsTest extends AppTest {

    @Test
    public void pushedMessageOpensMyMessagesFromIndex() throws Exception {
        login("13800000001", "12345678");
        // The message arrives as UTF-8 bytes under "payload", as the service reads it.
        Intent push = new Intent().putExtra("payload", "您有一条新消息".getBytes(StandardCharsets.UTF_8));
        // handleIntent runs the service's work at once on this thread, so the page it starts is
        // already queued for next().
        Robolectric.buildIntentService(DemoIntentService.class, push).create().handleIntent();
        Activity msg = next();
        assertTrue(msg instanceof MessageActivity);
        assertTrue(page(msg) instanceof FrgMyMsg);
        assertTrue((msg.getIntent().getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    @Test
    public void shareOpensChooserAndWeChatPageFinishes() throws Exception {
        ArticleBean bean = new ArticleBean();
        bean.ArtTitle = "提问";
        bean.Author = "专家";
        bean.ArtContent = "内容";
        Activity a = open(TitleActivity.class, FrgDetailTiWen.class, "title", "提问", "listInfo", bean);
        a.findViewById(R.id.ll_share).performClick();
        // The chooser is a system page, not one of the app's, so it is read from the started
        // intents and not shown.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }
}
