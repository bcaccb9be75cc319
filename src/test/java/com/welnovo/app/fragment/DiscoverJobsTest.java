/*
 * Exercises the discover tab of the index page end to end under Robolectric, using the AppTest
 * helpers (login, next, page, waitFor, texts) against the test server's fixed data. Each test logs
 * in, takes FrgFind or FrgZhuanLi from the index page's FrgIndex, drives its views with clicks,
 * and waits for the asynchronous loads to show text. Tab edits are checked on screen and also in
 * the per-user cache file that the app serializes. The location test reaches into the AMap client
 * by reflection so it can deliver fixes by hand. Constant.area, lat and lng are statics shared by
 * every test, so defaultCity puts them back after each one.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.aframe.activity.IndexActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.utils.SerializeTools;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.activity.MessageActivity;
import com.welnovo.app.adapter.FindPageAdapter;
import com.welnovo.app.login.Constant;
import com.welnovo.app.model.bean.TypeNameBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.welnovo.app.fragment.ProfileJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 8 and 9: the discover tabs and their per-user cache, the location, editing the tabs, the feed. */
public class DiscoverJobsTest extends AppTest {

    /**
     * JUnit runs this after every test, failing ones included. Without it, the fix that the
     * location test delivers would carry its city and latitude into the local feed of whichever
     * test runs next.
     */
    @After
    public void defaultCity() {
        Constant.area = "常州";  // statics outlive a test
        // Both coordinates are reset in one chained assignment. The location test leaves lat at
        // "32.06", and a later local feed would otherwise send that value.
        Constant.lat = Constant.lng = "";
    }

    /** Jobs 7 and 8, and FindPageAdapter after notifyFragmentChange: defaults cached per user, add from "more", remove. */
    @Test
    public void tabsComeFromTheUsersCacheAndAreEditedFromMore() throws Exception {
        // These are the defaults before any edit: three built-in tabs. The trailing separator
        // appears because texts ends every visible text with " | ".
        FrgFind f = find(login("13800000001", "12345678"));
        assertEquals("全部 | 本地 | 热点 | ", texts(f.tl_cate));
        // The "more" categories arrive from the server asynchronously. Opening the edit page
        // before they arrive would show it with nothing to add.
        waitFor("the server's categories", () -> !f.more.isEmpty());
        f.iv_more_cate.performClick();
        Activity edit = next();
        assertTrue(texts(edit.findViewById(R.id.rv_more_cate)).startsWith("专业领域 | 专利 | 直播 | "));
        // The first built-in tab hides its remove button, so the user can never remove it.
        assertEquals(View.GONE, row(edit.findViewById(R.id.rv_cur_cate), "全部").findViewById(R.id.iv_remove).getVisibility());

        // Tapping a row in the "more" list adds it to the current tabs. FrgFind learns of the
        // change asynchronously, so the check waits instead of asserting at once.
        row(edit.findViewById(R.id.rv_more_cate), "专利").performClick();
        waitFor("the new tab", () -> texts(f.tl_cate).equals("全部 | 本地 | 热点 | 专利 | "));
        PagerAdapter pages = f.vp_find_pages.getAdapter();
        assertEquals(4, pages.getCount());
        assertEquals("专利", pages.getPageTitle(3));
        List<Fragment> now = new ArrayList<>();
        for (int i = 0; i < 4; i++) now.add(((FindPageAdapter) pages).getItem(i));
        // Every fragment the child manager already holds must be one of the adapter's four current
        // items. This shows that rebuilding the pages reuses the existing fragments rather than
        // leaving old ones behind.
        for (Fragment old : f.getChildFragmentManager().getFragments()) assertTrue(now.contains(old));
        // Selecting the fourth tab makes the pager show the patent page, and that triggers its
        // first feed request.
        f.tl_cate.getTabAt(3).select();
        FrgFindPage patents = (FrgFindPage) now.get(3);
        waitFor("the patent feed", () -> texts(patents.lrv_list).contains("高镍正极材料包覆专利解读"));

        // Another user logs in and sees only the defaults, so the added tab belongs to the first
        // user's cache alone.
        assertEquals("全部 | 本地 | 热点 | ", texts(find(login("13800000003", "12345678")).tl_cate));
        // Logging the first user in again restores the added tab from that user's cache.
        assertEquals("全部 | 本地 | 热点 | 专利 | ", texts(find(login("13800000001", "12345678")).tl_cate));

        // The edit page opened before the two re-logins is used again. The wait that follows
        // checks the tabs of the first page f.
        row(edit.findViewById(R.id.rv_cur_cate), "专利").findViewById(R.id.iv_remove).performClick();
        waitFor("the tab to go", () -> texts(f.tl_cate).equals("全部 | 本地 | 热点 | "));
        assertEquals(3, f.vp_find_pages.getAdapter().getCount());
        // The cache file is read back with SerializeTools, so the check covers what was written to
        // disk and not only the views.
        List<?> cached = (List<?>) SerializeTools.deserialization(new File(edit.getFilesDir(), "1cates.cache").getPath());
        assertEquals(3, cached.size());
        // After the removal, index 2 holds the third default. The list is therefore the three
        // defaults in their original order.
        assertEquals("热点", ((TypeNameBean) cached.get(2)).attrName);
    }

    /**
     * Job 7, location: the granted permission starts the AMap client; its first fix sets the city the
     * "local" feed sends, later ones are ignored. Under Robolectric the SDK itself cannot locate (no
     * package signatures, no location service, no cell or Wi-Fi: its own fix comes ~10 s later with
     * error 13), so the test hands the fix to the listener the app registered with the client.
     */
    @Test
    public void theFirstLocationFixSetsTheCityOfTheLocalFeed() throws Exception {
        FrgFind f = find(login("13800000001", "12345678"));
        // The AMap client is a private field of the location helper, so it is reached by
        // reflection.
        Field helper = f.locationHelper.getClass().getDeclaredField("mlocationClient");
        helper.setAccessible(true);
        AMapLocationClient client = (AMapLocationClient) helper.get(f.locationHelper);
        // The client is already started, which shows that the granted permission started it.
        assertTrue(client.isStarted());
        fix(client, "南京市", 32.06);
        // The fix's city "南京市" is stored without its trailing 市, as "南京", and the latitude 32.06
        // is stored as the string "32.06".
        assertEquals("南京", Constant.area);
        assertEquals("32.06", Constant.lat);
        fix(client, "上海市", 31.23);
        // A second fix leaves the city unchanged, because only the first fix counts.
        assertEquals("南京", Constant.area);

        // Tab 1 is the local feed, the second of the default tabs.
        f.tl_cate.getTabAt(1).select();
        FrgFindPage local = (FrgFindPage) ((FindPageAdapter) f.vp_find_pages.getAdapter()).getItem(1);
        waitFor("the local feed", () -> texts(local.lrv_list).contains("反光金属件"));  // 常州, the default city
        // Refreshing makes the local feed send the city from the fix. The default city's article
        // disappears and the fix city's article appears.
        local.lrv_list.refresh();
        waitFor("the feed of the fix's city", () -> texts(local.lrv_list).contains("高镍正极材料包覆专利解读"));
        assertFalse(texts(local.lrv_list).contains("反光金属件"));
    }

    /** Job 9: banner ad opens its page, first page, load more to the end, pull refresh, share, comments. */
    @Test
    public void feedShowsAdsPagesRefreshesSharesAndOpensComments() throws Exception {
        FrgFind f = find(login("13800000001", "12345678"));
        // Item 0 of the pager adapter is the "all" feed.
        FrgFindPage all = (FrgFindPage) ((FindPageAdapter) f.vp_find_pages.getAdapter()).getItem(0);
        // The banner and the article list load separately, so the wait covers both.
        waitFor("ads and articles", () -> all.mBanner.getChildCount() > 0 && texts(all.lrv_list).contains("反光金属件"));
        all.mBanner.getChildAt(0).performClick();
        Activity web = next();
        // The ad's page URL is BASE_URL joined with the ad's path.
        assertEquals(com.welnovo.app.model.Apis.BASE_URL + "/pages/ad-1", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Each poll scrolls to the last row, which triggers the next page load. Polling stops once
        // the footer says there is nothing more.
        waitFor("the last page", () -> {
            all.lrv_list.scrollToPosition(all.lrv_list.getAdapter().getItemCount() - 1);
            return texts(all.lrv_list).contains("没有更多了");
        });
        assertTrue(texts(all.lrv_list).contains("工业视觉市场规模展望"));  // the 15th and last article
        // A pull refresh returns the list to its first page, so the "no more" footer is gone
        // afterwards.
        all.lrv_list.refresh();
        waitFor("the refresh", () -> texts(all.lrv_list).contains("反光金属件"));
        assertFalse(texts(all.lrv_list).contains("没有更多了"));

        View first = row(all.lrv_list, "反光金属件表面划痕如何稳定检出？");
        first.findViewById(R.id.tv_share).performClick();
        // Sharing starts an ACTION_CHOOSER intent, which is read from the shadow application
        // rather than through next.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        first.findViewById(R.id.tv_pinglun).performClick();
        Activity comments = next();
        assertEquals(FrgHuDong.class, page(comments).getClass());
        // The comments page receives the article id of the tapped row, 11 for this first article.
        assertEquals(11, comments.getIntent().getSerializableExtra("artId"));
    }

    /** A pull-to-refresh whose request fails still ends: the feed, the comments and the messages. */
    @Test
    public void aFailedRefreshEnds() throws Exception {
        FrgFind f = find(login("13800000001", "12345678"));
        FrgFindPage feed = (FrgFindPage) ((FindPageAdapter) f.vp_find_pages.getAdapter()).getItem(0);
        // The comments page is opened directly with its extras: title, artId 1 and artType 1.
        FrgHuDong comments = page(open(TitleActivity.class, FrgHuDong.class, "title", "互动交流", "artId", 1, "artType", 1));
        FrgMyMsg messages = page(open(MessageActivity.class, FrgMyMsg.class, "title", "我的消息"));
        LRecyclerView[] lists = {feed.lrv_list, comments.lrv_hudong, messages.lrv_recycleview};
        // Each list has finished its first load before the server is made to fail.
        waitFor("the lists", () -> texts(feed.lrv_list).contains("反光金属件") && comments.huDongAdapter.getItemCount() > 0
                && messages.myMsgAdapter.getItemCount() > 0);
        // Inside this block every request fails. Each list must still show the refreshing header
        // and then go back to the pull hint.
        whileServerFails(() -> {
            for (LRecyclerView l : lists) {
                l.refresh();
                assertTrue(shown(l).contains("正在刷新..."));
                waitFor("the refresh to end", () -> shown(l).contains("下拉刷新"));
            }
        });
    }

    /** The feed's access rule for comments (free, own, ordered, else the tip) and an ad without a page. */
    @Test
    public void paidArticlesShowTheTipUnlessOwnOrOrdered() throws Exception {
        FrgZhuanLi patents = patents("13800000001");  // article 2 free, 12 paid (by user 2, ordered by user 3)
        row(patents.lrv_list, "纳米银线导电膜专利布局分析").findViewById(R.id.tv_pinglun).performClick();
        // For a paid article that the user neither wrote nor ordered, tapping comments shows the
        // subscription tip instead of opening a page.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("订阅"));
        // The tip's OK button only closes the dialog. No activity is started, as the next assert
        // checks.
        tip.findViewById(R.id.btn_ok).performClick();
        assertFalse(tip.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(patents.lrv_list, "高镍正极材料包覆专利解读").findViewById(R.id.tv_pinglun).performClick();
        assertEquals(FrgHuDong.class, page(next()).getClass());
        // The wait needs at least two ads, because the second one is clicked next.
        waitFor("the ads", () -> patents.mBanner.getChildCount() > 1);
        patents.mBanner.getChildAt(1).performClick();  // the second ad has no page
        // The short idle gives a deferred start time to happen, so that the null check below means
        // no activity was started at all.
        idleFor(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        for (String phone : new String[]{"13800000002", "13800000003"}) {  // the author; the one who ordered it
            row(patents(phone).lrv_list, "纳米银线导电膜专利布局分析").findViewById(R.id.tv_pinglun).performClick();
            // Both users are let through to the comments of article 12.
            assertEquals(12, next().getIntent().getSerializableExtra("artId"));
        }
    }

    /**
     * This helper logs a user in, switches to the fourth bottom tab, takes the patents fragment
     * from FrgIndex, and waits until the paid article is listed.
     */
    private static FrgZhuanLi patents(String phone) throws Exception {
        Activity index = login(phone, "12345678");
        index.findViewById(R.id.sizedTopRadioButton4).performClick();
        FrgZhuanLi patents = ((FrgIndex) page(index)).mFrgZl;
        waitFor("the patents", () -> texts(patents.lrv_list).contains("纳米银线导电膜专利布局分析"));
        return patents;
    }

    /**
     * The assert fails early if login did not land on the index activity.
     */
    private static FrgFind find(Activity index) {
        assertTrue(index instanceof IndexActivity);
        return ((FrgIndex) page(index)).mFrgFind;
    }

    /** The row of a list that shows this text. */
    private static View row(View list, String text) {
        // The walk climbs from the view showing the text up to the view whose parent is a
        // RecyclerView, which is that list's row. If no view shows the text, view returns null and
        // the walk fails at once.
        View v = view(list, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View view(View v, String text) {
        // A depth-first search that returns the first match in child order. contentEquals compares
        // characters, so styled text also matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = view(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Hands a fix to the listeners registered with the SDK's client (its manager keeps them in a list). */
    @SuppressWarnings("unchecked")
    private static void fix(AMapLocationClient client, String city, double lat) throws Exception {
        AMapLocation fix = new AMapLocation("");
        fix.setCity(city);
        fix.setDistrict("");
        fix.setLatitude(lat);
        // This reads the client's field b by reflection and scans the object it holds for fields
        // of type ArrayList.
        Field manager = AMapLocationClient.class.getDeclaredField("b");
        manager.setAccessible(true);
        Object m = manager.get(client);
        for (Field list : m.getClass().getDeclaredFields()) {
            // Only fields whose declared type is exactly ArrayList are treated as listener lists.
            if (list.getType() != ArrayList.class) continue;
            list.setAccessible(true);
            // The list is copied before the loop, so a listener that registers or removes itself
            // during onLocationChanged does not break the iteration.
            for (AMapLocationListener l : new ArrayList<>((List<AMapLocationListener>) list.get(m))) l.onLocationChanged(fix);
        }
    }
}
