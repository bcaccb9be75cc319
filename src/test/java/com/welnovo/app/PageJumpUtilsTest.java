/*
 * Checks how PageJumpUtils.articleJump routes an article to a detail page by its FromTypeID and
 * when it refuses a paid one. The first test goes through the real screens: it logs in, finds the
 * discover feed's list among nested fragments, clicks rows and checks either the page started or
 * the tip dialog shown. The second test calls articleJump directly with built beans and reads the
 * "className" extra of each started intent. Between jumps, allowOpen clears Helper's one-second
 * guard so that back-to-back jumps are not dropped.
 */
package com.welnovo.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.aframe.activity.TitleActivity;
import com.welnovo.app.fragment.FrgDetailChengguo;
import com.welnovo.app.fragment.FrgDetailCommon;
import com.welnovo.app.fragment.FrgDetailJiShuNanTi;
import com.welnovo.app.fragment.FrgDetailJiShuYanPan;
import com.welnovo.app.fragment.FrgDetailLivePlay;
import com.welnovo.app.fragment.FrgDetailTiWen;
import com.welnovo.app.fragment.FrgDetailZhuanJiaExplain;
import com.welnovo.app.fragment.FrgFindPage;
import com.welnovo.app.model.bean.ArticleBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: opening an article from the feed, the access check and the routing by FromTypeID. */
public class PageJumpUtilsTest extends AppTest {

    @Test
    public void feedItemOpensItsPageAndPaidArticleShowsTip() throws Exception {
        // The login result is the page opened after login, whose fragments hold the discover feed.
        Activity index = login("13800000008", "12345678");
        RecyclerView list = feed(index);
        // The feed fills from the server after the page opens, so row() can only scroll to both
        // articles once the reply has landed.
        waitFor("the feed", () -> list.getAdapter().getItemCount() > 10);

        row(list, "新材料中试放大直播课").performClick();
        // next() starts the intent the click fired, as the system would.
        Activity page = next();
        assertTrue(page instanceof TitleActivity);
        assertTrue(page(page) instanceof FrgDetailLivePlay);
        assertEquals("直播", page.getIntent().getStringExtra("title"));
        // The clicked item travels as the serialized "listInfo" bean, so its ArtID must be the one
        // of the clicked row.
        assertEquals(3, ((ArticleBean) page.getIntent().getSerializableExtra("listInfo")).ArtID);

        // article 4 is paid, written by user 3 and not ordered by user 8
        row(list, "在线尺寸测量系统成果").performClick();
        // Lets the click's handler run and show its dialog.
        idleFor(100);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // A null here means the refused click started no page; the dialog is its only effect.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tip.findViewById(R.id.btn_ok).performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void ownOrOrderedPaidArticleOpensAndEveryTypeHasItsPage() throws Exception {
        Activity from = login("13800000001", "12345678");
        // Indexed by FromTypeID: slot 0 is unused because types start at 1, and types 5 to 8 and
        // 10 all expect the common page.
        Class<?>[] pages = {null, FrgDetailJiShuYanPan.class, FrgDetailZhuanJiaExplain.class, FrgDetailLivePlay.class,
                FrgDetailChengguo.class, FrgDetailCommon.class, FrgDetailCommon.class, FrgDetailCommon.class,
                FrgDetailCommon.class, FrgDetailTiWen.class, FrgDetailCommon.class, FrgDetailJiShuNanTi.class};
        for (int type = 1; type <= 11; type++) {
            // IsFree 0 makes the article paid; it is still opened because the owner id matches the
            // logged-in user.
            ArticleBean bean = bean(type, 0, "1", false);  // the user's own paid article
            PageJumpUtils.articleJump(from, bean);
            assertEquals("type " + type, pages[type].getName(), started().getStringExtra("className"));
        }
        // The remaining three jumps use another owner, so only the order flag or the free flag can
        // let them through.
        PageJumpUtils.articleJump(from, bean(4, 0, "3", true));  // ordered
        assertEquals(FrgDetailChengguo.class.getName(), started().getStringExtra("className"));
        PageJumpUtils.articleJump(from, bean(4, 1, "3", false));  // free
        assertEquals(FrgDetailChengguo.class.getName(), started().getStringExtra("className"));
        PageJumpUtils.articleJump(from, bean(4, 0, "3", false));  // none of them
        // With neither, no intent is started and the tip dialog is shown instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * ArtID, FromTypeID and TableTypeID all take the type, so one number picks both the article
     * and its route.
     */
    private static ArticleBean bean(int type, int free, String owner, boolean ordered) {
        ArticleBean b = new ArticleBean();
        b.ArtID = type;
        b.FromTypeID = type;
        b.TableTypeID = type;
        b.IsFree = free;
        b.CustomID = owner;
        b.IsOrder = ordered;
        return b;
    }

    /**
     * The 100 ms idle lets the jump post its start; allowOpen then resets the guard so that the
     * next jump in the loop is not swallowed.
     */
    private static Intent started() throws Exception {
        idleFor(100);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        allowOpen();
        return i;
    }

    /** The list of the discover page's first tab ("全部"). */
    private static RecyclerView feed(Activity index) {
        // A one-slot array lets the lambda hand its result out.
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the feed page", () -> (found[0] = feed(((FragmentActivity) index).getSupportFragmentManager().getFragments())) != null);
        return found[0];
    }

    /**
     * Depth-first search: a FrgFindPage that is the visible tab and has a view yields its list;
     * otherwise the child fragments of each added fragment are searched, and null means none was
     * found yet.
     */
    private static RecyclerView feed(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof FrgFindPage && f.getUserVisibleHint() && f.getView() != null) return ((FrgFindPage) f).lrv_list;
            RecyclerView r = f.isAdded() ? feed(f.getChildFragmentManager().getFragments()) : null;
            if (r != null) return r;
        }
        return null;
    }
}
