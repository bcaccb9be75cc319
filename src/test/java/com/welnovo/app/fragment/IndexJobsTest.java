/*
 * Checks the index activity's four bottom tabs and its unread dot, the search page, and the "my"
 * page's rows, cache clearing and logout. Each test logs in through AppTest, takes FrgIndex from
 * the activity, switches pages by clicking the radio buttons, and reads what the screen shows
 * through texts. The dot test marks messages read through EnterpriseModel, then pauses and resumes
 * the activity so the "my" page reloads its count. The cache test first clears Glide's static
 * singletons by reflection, so that Glide uses this test's cache folder.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alrolio.aframe.activity.IndexActivity;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 6, 13 and 14: the index's tabs and unread dot, the search page, the "my" page. */
public class IndexJobsTest extends AppTest {

    /** Job 6: each tab shows its page and is the one checked; the search page's cancel goes back to the first. */
    @Test
    public void tabsSwitchThePagesAndCancelReturnsToTheFirst() throws Exception {
        Activity a = login("13800000001", "12345678");
        FrgIndex index = page(a);
        View screen = a.getWindow().getDecorView();
        waitFor("the unread dot", () -> index.rm_dot.getVisibility() == View.VISIBLE);  // user 1 has 2 unread messages
        // The discover page is shown first, with its three default tabs.
        assertTrue(texts(screen).startsWith("全部 | 本地 | 热点 | "));
        // The fourth button shows the patents page. The discover tabs then leave the screen, as
        // the next assert checks.
        a.findViewById(R.id.sizedTopRadioButton4).performClick();
        waitFor("the patents", () -> texts(screen).contains("王建国 | 2024-05-18 14:00 | 高镍正极材料包覆专利解读"));
        assertFalse(texts(screen).contains("全部 | 本地"));
        index.sizedTopRadioButton3.performClick();
        waitFor("my page", () -> texts(screen).startsWith("我的 | 常州智造科技有限公司"));
        index.sizedTopRadioButton2.performClick();
        // The second button opens the search page and becomes the checked one.
        waitFor("the search page", () -> texts(screen).startsWith("取消 | 发现 | "));
        assertTrue(index.sizedTopRadioButton2.isChecked());
        assertFalse(index.sizedTopRadioButton1.isChecked());

        // Cancel on the search page switches back to the first tab and checks its button again.
        index.mFrgSearch.tv_cancel.performClick();
        waitFor("the first tab", () -> texts(screen).startsWith("全部 | 本地 | 热点 | "));
        assertTrue(index.sizedTopRadioButton1.isChecked());
        assertFalse(index.sizedTopRadioButton2.isChecked());
    }

    /** The dot follows the count the "my" page reports each time it loads. */
    @Test
    public void theDotGoesWhenTheMessagesAreRead() throws Exception {
        // A second index activity is built from the logged-in intent through a controller, so that
        // its pause and resume can be driven.
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class, login("13800000001", "12345678").getIntent()).setup();
        FrgIndex index = page(c.get());
        waitFor("the unread dot", () -> index.rm_dot.getVisibility() == View.VISIBLE);
        AtomicInteger read = new AtomicInteger();
        // Both unread messages are marked read. Each successful callback adds one to read, so the
        // wait below ends at 2.
        for (int id : new int[]{1, 2}) {
            EnterpriseModel.setmessagesisread(this, id, new CXBBeanCallBack<ResultBean<String>>() {
                @Override
                public void onSuccess(ResultBean<String> r, Call call, Response response) {
                    read.incrementAndGet();
                }
            });
        }
        waitFor("the messages read", () -> read.get() == 2);
        // Pausing and resuming makes the "my" page load the count again, and the dot follows it.
        c.pause().resume();
        waitFor("the dot to go", () -> index.rm_dot.getVisibility() == View.GONE);
    }

    /** Job 13: a word lists the matching articles with the word coloured; a result opens; clearing empties. */
    @Test
    public void searchColoursTheWordOpensAResultAndClears() throws Exception {
        FrgIndex index = page(login("13800000001", "12345678"));
        index.sizedTopRadioButton2.performClick();
        FrgSearch search = index.mFrgSearch;
        search.cet_search.setText("视觉");
        // The adapter is null until the first results arrive, hence the null check before the
        // count.
        waitFor("the results", () -> search.rv_search.getAdapter() != null && search.rv_search.getAdapter().getItemCount() == 5);
        // The short idle lets the rows be laid out, so that getChildAt can find them.
        idleFor(100);
        assertEquals("机器视觉在精密检测中的应用研判 | 新一代桌面式视觉检测仪发布 | 在线尺寸测量系统成果 | 本月视觉检测领域最新专利 | 工业视觉市场规模展望 | ",
                texts(search.rv_search));
        TextView first = search.rv_search.getChildAt(0).findViewById(R.id.tv_search);
        Spanned title = (Spanned) first.getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // The first title contains the word once, so it carries exactly one colour span, and that
        // span covers the word.
        assertEquals(1, spans.length);
        assertEquals("视觉", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
        // The span uses the app's colour Eb.
        assertEquals(first.getResources().getColor(R.color.Eb), spans[0].getForegroundColor());
        Spanned noWord = (Spanned) ((TextView) search.rv_search.getChildAt(2).findViewById(R.id.tv_search)).getText();
        assertEquals(0, noWord.getSpans(0, noWord.length(), ForegroundColorSpan.class).length);  // matched in its text only

        // Tapping a result opens the detail page for its type.
        first.performClick();
        assertEquals(FrgDetailJiShuYanPan.class, page(next()).getClass());
        // Clearing the box empties the list rather than listing everything.
        search.cet_search.setText("");
        waitFor("an empty list", () -> search.rv_search.getAdapter().getItemCount() == 0);
    }

    /** Job 14: name, head and unread mark of an enterprise; clearing the cache asks first; log out. */
    @Test
    public void myPageShowsTheUserClearsTheCacheAndLogsOut() throws Exception {
        for (Class<?> c : new Class<?>[]{Glide.class, DiskLruCacheWrapper.class}) {  // Glide 3 keeps the first test's cache folder
            for (Field f : c.getDeclaredFields()) {
                // Only static fields whose type is their own class, that is the singletons, are
                // reset to null.
                if (f.getType() != c) continue;
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached");
        // A 2048-byte file in Glide's photo cache is what makes the page report 2KB.
        Files.write(cached.toPath(), new byte[2048]);
        Activity a = login("13800000001", "12345678");
        FrgIndex index = page(a);
        index.sizedTopRadioButton3.performClick();
        FrgMy my = index.mFrgMy;
        // a GlideBitmapDrawable, wrapped in a SquaringDrawable when the view is square by then
        waitFor("the user's head", () -> my.civ_head.getDrawable() instanceof GlideDrawable);
        // The order of the rows is checked together with the cache size.
        assertEquals("我的 | 常州智造科技有限公司 | 专家服务 | 我的消息 | 清除缓存 | 2KB | 退出登录 | ", texts(my.getView()));
        assertEquals(View.VISIBLE, my.iv_has_new_msg.getVisibility());

        my.ll_clear_cache.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).startsWith("确定清除缓存？"));
        // Cancelling closes the dialog and leaves the file in place.
        ask.findViewById(R.id.btn_cancel).performClick();
        assertFalse(ask.isShowing());
        my.ll_clear_cache.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear).performClick();
        // The file's deletion shows the clear really ran. The idle that follows lets the toast and
        // the size update be posted.
        waitFor("the cache cleared", () -> !cached.exists());
        idleFor(2000);
        assertEquals("清除成功", toast());
        // After clearing, the size is shown as 0B.
        assertEquals("0B", my.tv_cache.getText().toString());

        my.btn_login_out.performClick();
        Activity login = next();
        assertEquals(NoTitleActivity.class, login.getClass());
        assertEquals(FrgLogin.class, page(login).getClass());
        assertFalse(LoginHelper.isLogin());
        // Logout removes the stored user id as well as the login flag.
        assertEquals("", LoginHelper.GetSPString("userid"));
        idleFor(500);
        // The index activity is finished after logout, not just covered by the login page.
        assertTrue(a.isFinishing());
    }

    /** The rows of the "my" page by user type: an expert's articles row and label, an agent's member number. */
    @Test
    public void myPageRowsFollowTheUserType() throws Exception {
        FrgMy expert = my("13800000003");
        waitFor("the expert", () -> expert.tv_nickname.getText().toString().equals("王建国"));
        // An expert's page shows the enterprise service label and a "my articles" row.
        assertTrue(texts(expert.getView()).startsWith("我的 | 王建国 | 企业服务 | 我的消息 | 我的文章 | 清除缓存"));
        assertEquals(View.VISIBLE, expert.iv_has_new_msg.getVisibility());

        FrgMy agent = my("13800000005");
        waitFor("the agent", () -> agent.tv_nickname.getText().toString().equals("赵云"));
        // An agent's page shows a member-number row and no service row.
        assertTrue(texts(agent.getView()).startsWith("我的 | 赵云 | 创新码 | VIP0005 | 我的消息 | 清除缓存"));
        assertEquals(View.GONE, agent.iv_has_new_msg.getVisibility());
    }

    /**
     * Logs the given user in and switches to the third bottom tab, the "my" page.
     */
    private static FrgMy my(String phone) throws Exception {
        FrgIndex index = page(login(phone, "12345678"));
        index.sizedTopRadioButton3.performClick();
        return index.mFrgMy;
    }
}
