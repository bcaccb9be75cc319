/*
 * Robolectric tests of framework widgets, each driven through the app adapter or dialog that uses
 * it. They cover pull-to-refresh and paged loading in LRecyclerView, section headers and index
 * lookup, and the region wheel. They also cover tabs linked to the discover pager, search-key
 * colouring, screen-scaled minimum sizes, and the bottom-button pager with its badges. A fresh
 * NoTitleActivity is built before each test, and views are added to its container and laid out by
 * advancing the main looper.
 */
package com.alrolio.aframe.widget;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.widget.autolayout.attr.MinHeightAttr;
import com.alrolio.aframe.widget.autolayout.attr.MinWidthAttr;
import com.alrolio.aframe.widget.edittext.SearchColorTextView;
import com.alrolio.aframe.widget.recycleview.base.adapter.SectionedRecyclerViewAdapter;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;
import com.alrolio.aframe.widget.wheel.views.WheelView;
import com.alrolio.aframe.widget.xtablayout.XTabLayout;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.adapter.FindPageAdapter;
import com.welnovo.app.adapter.IndexSideBarAdapter;
import com.welnovo.app.adapter.IndustryAdapter;
import com.welnovo.app.adapter.SearchResultAdapter;
import com.welnovo.app.dialog.SelectRegionDialog;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.ChooseFieldBean;
import com.welnovo.app.model.bean.SearchArea;
import com.welnovo.app.model.bean.SearchArealistBean;
import com.welnovo.app.model.bean.TypeNameBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Widgets the screens rest on, each with the app adapter or dialog that uses it, in a plain page. */
public class WidgetRulesTest extends AppTest {
    /**
     * Both fields are replaced before every test by host, so no view carries over from one test to
     * the next.
     */
    private NoTitleActivity a;
    private FrameLayout box;

    @Before
    public void host() {
        // setup takes the activity through create, start and resume, so its container exists and
        // views added to it get laid out.
        a = Robolectric.buildActivity(NoTitleActivity.class).setup().get();
        box = a.findViewById(R.id.defautlt_container);
    }

    private <V extends View> V show(V v) {
        // Views fill the container, and the idle lets pending layout and posted work run before
        // the caller checks them.
        box.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idleFor(100);
        return v;
    }

    private static void touch(View v, int action, float y) {
        // Every event is at x 50 and the given y, with its down and event time both set to now.
        // The event is recycled after dispatch, and the looper is advanced so posted scrolling
        // work runs.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idleFor(20);
    }

    private static void drag(View v, float from, float to) {
        touch(v, MotionEvent.ACTION_DOWN, from);
        // The midpoint move splits the drag into two steps, so the view sees movement before the
        // final position.
        touch(v, MotionEvent.ACTION_MOVE, (from + to) / 2);
        touch(v, MotionEvent.ACTION_MOVE, to);
        touch(v, MotionEvent.ACTION_UP, to);
    }

    /**
     * Titles run from "article from" to "article from+count-1"; for example, articles(20, 5) gives
     * article 20 to article 24.
     */
    private static ArrayList<ArticleBean> articles(int from, int count) {
        ArrayList<ArticleBean> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            ArticleBean b = new ArticleBean();
            b.ArtTitle = "article " + i;
            list.add(b);
        }
        return list;
    }

    /**
     * LRecyclerViewAdapter wraps the data adapter and puts the refresh header and any added
     * headers before the data, with a footer after it.
     */
    @Test
    public void listPullsToRefreshLoadsMoreUntilNoMoreAndClicksSkipHeaders() {
        LRecyclerView list = new LRecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        SearchResultAdapter data = new SearchResultAdapter(a);
        LRecyclerViewAdapter wrap = new LRecyclerViewAdapter(data);
        TextView banner = new TextView(a);
        banner.setText("banner");
        wrap.addHeaderView(banner);
        int[] refreshes = {0}, loads = {0};
        List<Integer> clicks = new ArrayList<>();
        list.setOnRefreshListener(() -> refreshes[0]++);
        list.setOnLoadMoreListener(() -> loads[0]++);
        wrap.setOnItemClickListener((v, p) -> clicks.add(p));
        list.setAdapter(wrap);
        show(list);
        data.setDataList(articles(0, 20));
        idleFor(100);

        // A 50-pixel pull is too short to refresh, and a 390-pixel pull refreshes once.
        drag(list, 10, 60);           // a short pull springs back
        assertEquals(0, refreshes[0]);
        drag(list, 10, 400);          // a long one refreshes
        assertEquals(1, refreshes[0]);
        list.scrollToPosition(wrap.getItemCount() - 1);
        idleFor(100);
        assertEquals("no page asked while refreshing", 0, loads[0]);
        // refreshComplete ends the refresh, after which reaching the end may ask for more.
        list.refreshComplete(20);

        // The list is still at its end, so a small scroll fires one load-more. A second scroll
        // asks for nothing while that load is pending.
        list.scrollBy(0, -5);
        idleFor(100);
        assertEquals(1, loads[0]);
        list.scrollBy(0, -5);
        idleFor(100);
        assertEquals("one page at a time", 1, loads[0]);
        data.getDataList().addAll(articles(20, 5));
        wrap.notifyDataSetChanged();
        // setNoMore(false) ends the pending load with more still to come, so reaching the new end
        // after the 5 added articles asks for the next page.
        list.setNoMore(false);
        list.scrollToPosition(wrap.getItemCount() - 1);
        idleFor(100);
        assertEquals(2, loads[0]);
        // With no more pages, reaching the end asks for nothing, and the footer shows the no-more
        // text after the last article, 24.
        list.setNoMore(true);
        list.scrollToPosition(wrap.getItemCount() - 1);
        idleFor(100);
        assertEquals(2, loads[0]);
        assertTrue(texts(list), texts(list).endsWith("article 24 | 没有更多了 | "));

        list.scrollToPosition(0);
        idleFor(100);
        // The click listener gets the data position: adapter position 3 minus the two headers
        // gives 1.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();  // refresh header, banner, article 0, article 1
        assertEquals(Arrays.asList(1), clicks);
    }

    @Test
    public void sectionHeadersAndIndexPositions() {
        IndustryAdapter industries = new IndustryAdapter(a);
        List<ChooseFieldBean> items = new ArrayList<>();
        // Sections follow runs of equal type, not groups: a3 comes after B, so a second A header
        // appears.
        for (String s : new String[]{"A:a1", "A:a2", "B:b1", "A:a3"}) {
            ChooseFieldBean b = new ChooseFieldBean();
            b.type = s.split(":")[0];
            b.attrName = s.split(":")[1];
            items.add(b);
        }
        industries.setDataList(items);
        SectionedRecyclerViewAdapter sections = new SectionedRecyclerViewAdapter(a, R.layout.item_section_guanzhu,
                R.id.textViewItemSection, industries, o -> ((ChooseFieldBean) o).type);
        sections.setSections(items);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(sections);
        show(rv);
        assertEquals("A | a1 | a2 | B | b1 | A | a3 | ", texts(rv));
        // Clicking adapter position 4 selects data item 2, because the two headers before it are
        // not counted.
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();  // b1
        assertTrue(industries.getDataList().get(2).isSelected);

        List<SearchArea> areas = new ArrayList<>();
        for (String letter : new String[]{"A", "A", "C", "#"}) {
            SearchArea s = new SearchArea();
            s.letters = letter;
            areas.add(s);
        }
        IndexSideBarAdapter index = new IndexSideBarAdapter(a, areas);
        // getPositionForSection gives the first index with that letter, so A maps to 0 even though
        // it appears twice. A missing letter gives -1.
        assertEquals(0, index.getPositionForSection('A'));
        assertEquals(2, index.getPositionForSection('C'));
        assertEquals(3, index.getPositionForSection('#'));
        assertEquals(-1, index.getPositionForSection('B'));
    }

    private static SearchArealistBean node(String name, SearchArealistBean... childs) {
        SearchArealistBean b = new SearchArealistBean();
        b.name = name;
        // A leaf gets null childs, not an empty list.
        b.childs = childs.length == 0 ? null : Arrays.asList(childs);
        return b;
    }

    @Test
    public void wheelDragChangesTheItemWithinItsEnds() {
        // Two provinces: P1 with cities C11 and C12, and P2 with city C21, whose areas are A211
        // and A212.
        SelectRegionDialog dialog = new SelectRegionDialog(a);
        dialog.setDatas(Arrays.asList(node("P1", node("C11", node("A111")), node("C12", node("A121"))),
                node("P2", node("C21", node("A211"), node("A212")))));
        List<String> picked = new ArrayList<>();
        dialog.setOnGetRegionListener((p, c, ar) -> picked.add(p + " " + c + " " + ar));
        dialog.show();
        idleFor(100);
        View root = dialog.tv_hint.getRootView();
        WheelView province = root.findViewById(R.id.wv_province);
        List<String> events = new ArrayList<>();
        province.addChangingListener((w, from, to) -> events.add(from + ">" + to));

        // A drag far past the end stops at the last index, 1, and reports one change, not one per
        // item passed.
        drag(province, 300, -3000);    // far past the last item
        assertEquals(Arrays.asList("0>1"), events);
        province.setCurrentItem(1);    // no change, no event
        province.setCurrentItem(5);    // out of range, ignored
        assertEquals(1, province.getCurrentItem());
        // Completing reports the province with the city and area wheels at their first entries,
        // C21 and A211.
        root.findViewById(R.id.tv_complete).performClick();
        assertEquals(Arrays.asList("P2 C21 A211"), picked);
        // A long drag the other way stops at index 0 and reports 1>0.
        drag(province, 0, 3000);
        assertEquals(Arrays.asList("0>1", "1>0"), events);
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        List<TypeNameBean> cates = Arrays.asList(new TypeNameBean(1, "推荐"), new TypeNameBean(2, "机器人"), new TypeNameBean(3, "视觉"));
        ViewPager pager = new ViewPager(a);
        // The pager needs an id, because FragmentPagerAdapter names its fragments with the
        // container's id.
        pager.setId(View.generateViewId());
        pager.setAdapter(new FindPageAdapter(a.getSupportFragmentManager(), pages, cates));
        XTabLayout tabs = new XTabLayout(a);
        // setupWithViewPager builds one tab per page, titled by getPageTitle, which here is each
        // category's attrName.
        tabs.setupWithViewPager(pager);
        box.addView(tabs);
        show(pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("视觉", String.valueOf(tabs.getTabAt(2).getText()));
        // The link runs both ways: selecting tab 2 moves the pager to page 2, and setting page 1
        // selects tab 1.
        tabs.getTabAt(2).select();
        idleFor(100);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idleFor(100);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void searchKeyIsColouredWhereverItOccurs() {
        SearchColorTextView tv = new SearchColorTextView(a);
        // With the last argument true, the key matches regardless of case, so ROBOT colours both
        // Robot and robot, giving two spans.
        tv.setSpecifiedTextsColor("Robot arms for robots", "ROBOT", Color.RED, true);
        Spanned text = (Spanned) tv.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals("robot", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // With false, only the exact-case Robot matches, giving one span. The text is the same, so
        // the earlier length is still valid.
        tv.setSpecifiedTextsColor("Robot arms for robots", "Robot", Color.RED, false);
        assertEquals(1, ((Spanned) tv.getText()).getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    /**
     * A minimum width or height scales against the screen side its flag selects. With flag 3, each
     * uses its own side: width for a minimum width and height for a minimum height.
     */
    @Test
    public void minSizesScaleWithTheScreenSideTheirFlagNames() {
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        View v = new View(a);
        MinWidthAttr.generate(750, 1).apply(v);    // design width → screen width
        assertEquals(m.widthPixels, v.getMinimumWidth());
        MinWidthAttr.generate(1334, 2).apply(v);   // design height → screen height
        assertEquals(m.heightPixels, v.getMinimumWidth());
        MinWidthAttr.generate(750, 3).apply(v);    // unflagged: by width
        assertEquals(m.widthPixels, v.getMinimumWidth());
        MinHeightAttr.generate(1334, 3).apply(v);  // unflagged: by height
        assertEquals(m.heightPixels, v.getMinimumHeight());
        // Flag 1 on a minimum height scales 750 by the screen width, so the result equals the
        // screen width.
        MinHeightAttr.generate(750, 1).apply(v);
        assertEquals(m.widthPixels, v.getMinimumHeight());
    }

    @Test
    public void pagerButtonsStayInStepAndBadgesShowCounts() {
        // Three radio buttons, three badge cells each holding a TextView, and three fragments are
        // added in matching order, because button, badge and page are paired by index.
        MVPFragment mvp = new MVPFragment(a);
        for (int i = 0; i < 3; i++) {
            RadioButton button = new RadioButton(a);
            button.setId(View.generateViewId());
            mvp.rg_menu_base.addView(button);
            RelativeLayout cell = new RelativeLayout(a);
            cell.addView(new TextView(a));
            mvp.ll_budges.addView(cell);
            mvp.addFragment(new Fragment());
        }
        mvp.setmActivity(a);
        show(mvp);
        // Building the pages checks the first button.
        mvp.notifyFragmentChaged();
        idleFor(100);
        assertEquals(mvp.rg_menu_base.getChildAt(0).getId(), mvp.rg_menu_base.getCheckedRadioButtonId());
        mvp.rg_menu_base.getChildAt(2).performClick();
        assertEquals(2, mvp.vp_base.getCurrentItem());
        mvp.vp_base.setCurrentItem(1);
        idleFor(100);
        assertEquals(mvp.rg_menu_base.getChildAt(1).getId(), mvp.rg_menu_base.getCheckedRadioButtonId());
        // The page-change listener can refuse a page: returning false for index 2 keeps page 1 and
        // moves the check back to its button.
        mvp.setmPageChangeListener(idx -> idx != 2);
        mvp.rg_menu_base.getChildAt(2).performClick();   // refused: back to page 1's button
        assertEquals(1, mvp.vp_base.getCurrentItem());
        assertEquals(mvp.rg_menu_base.getChildAt(1).getId(), mvp.rg_menu_base.getCheckedRadioButtonId());

        int[] counts = {5, 12, 120};
        for (int i = 0; i < 3; i++) mvp.updateBudge(i, counts[i]);
        // Counts above 99 show as 99+.
        assertEquals("5 | 12 | 99+ | ", texts(mvp.ll_budges));
        // Text size falls as the text grows longer: one digit, then two digits, then 99+.
        assertTrue(mvp.budges.get(0).getTextSize() > mvp.budges.get(1).getTextSize());
        assertTrue(mvp.budges.get(1).getTextSize() > mvp.budges.get(2).getTextSize());
        // A zero count sets the badge's text to 0 and leaves that badge out of the listed texts.
        mvp.updateBudge(1, 0);
        assertEquals("5 | 99+ | ", texts(mvp.ll_budges));
        assertEquals("0", mvp.budges.get(1).getText().toString());
    }
}
