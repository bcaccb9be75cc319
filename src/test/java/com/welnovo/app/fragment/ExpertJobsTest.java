/*
 * Drives the expert and enterprise screens reached from the "my" page. An enterprise user browses
 * its expert's home and info page, and an expert user browses the enterprises it serves and its
 * own articles. Each step taps a row found by its text, waits for the server-backed list to show,
 * and checks which detail fragment the next activity holds. Category filters open a popup, and
 * pick taps one entry and asserts that the popup closed. Paging is checked through each fragment's
 * page parameter and the "没有更多了" footer, using child and shown from ProfileJobsTest.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alrolio.aframe.activity.TitleActivity;
import com.welnovo.app.AppTest;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;
import com.welnovo.app.R;
import com.welnovo.app.adapter.ZhuanjiaArticleAdapter;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.MyexpertsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static com.welnovo.app.fragment.ProfileJobsTest.child;
import static com.welnovo.app.fragment.ProfileJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 and 18: an enterprise's experts and an expert's enterprises, their articles and info pages. */
public class ExpertJobsTest extends AppTest {

    /** Job 17: my experts → the expert's home (private, category, public) → an article → the expert's info. */
    @Test
    public void enterpriseBrowsesItsExpert() throws Exception {
        Activity index = login("13800000001", "12345678");
        // child finds the FrgMy page inside the index activity.
        child(index, FrgMy.class).ll_zhuanjia.performClick();
        FrgZhuanJiaService service = page(next());
        // The enterprise has exactly one expert in the test data.
        waitFor("my experts", () -> service.mAdapter.getItemCount() == 1);
        row((RecyclerView) service.getView().findViewById(R.id.rv_list), "王建国").performClick();
        Activity home = next();
        FrgZhuanJiaIndex h = page(home);
        waitFor("private articles", () -> shown(h.lrv_list).contains("贵司检测线升级建议（私密）"));
        assertTrue(shown(h.lrv_list).contains("请王教授评估双目方案的可行性（私密）"));
        // The lookup is done only so the test fails if this row is not laid out.
        row(h.lrv_list, "请王教授评估双目方案的可行性（私密）");
        // Calling the idle scroll state directly runs the list's load-more check, as if the user
        // had just stopped scrolling.
        h.lrv_list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("the end of the list", () -> shown(h.lrv_list).endsWith("没有更多了 | "));
        assertEquals("both are shown: no further page is asked for", 2, h.paramPrivate.page);

        // The categories load separately from the articles. Opening the popup before they arrive
        // would find no row to pick.
        waitFor("private categories", () -> h.cateSm.size() > 0);
        h.chk_cate.performClick();
        pick("问题解答");
        assertEquals("问题解答", h.chk_cate.getText().toString());
        // The filter keeps the answer article and drops the other private one.
        waitFor("one category", () -> shown(h.lrv_list).contains("请王教授评估") && !shown(h.lrv_list).contains("贵司检测线升级建议"));
        row(h.lrv_list, "请王教授评估双目方案").performClick();
        assertTrue(page(next()) instanceof FrgDetailJiShuNanTi);

        // Switching to the public tab resets the filter label to all.
        h.rl_wenzhang.performClick();
        assertEquals("全部动态", h.chk_cate.getText().toString());
        waitFor("public articles", () -> shown(h.lrv_list).contains("王建国教授个人简介"));
        h.chk_cate.performClick();
        // Public categories are fetched when the popup is asked for, so the wait is for the popup
        // itself.
        waitFor("public categories", () -> popup() != null && popup().isShowing());
        pick("成果展示");
        waitFor("results only", () -> shown(h.lrv_list).contains("在线尺寸测量系统成果") && !shown(h.lrv_list).contains("王建国教授个人简介"));
        row(h.lrv_list, "在线尺寸测量系统成果").performClick();   // a paid article opens from the expert's home
        assertTrue(page(next()) instanceof FrgDetailChengguo);

        // The title bar's right button opens the expert's info page.
        home.findViewById(R.id.iv_right).performClick();
        Activity info = next();
        waitFor("expert info", () -> texts(info.findViewById(R.id.tv_name)).contains("王建国"));
        // replace drops the separators that texts adds, leaving the bare position text.
        assertEquals("常州大学教授", texts(info.findViewById(R.id.tv_zhiwei)).replace(" | ", ""));
        assertTrue(texts(info.getWindow().getDecorView()).contains("5推荐"));
    }

    /** A mechanism's info page; the public tab with every article shown stops paging without repeating any. */
    @Test
    public void mechanismInfoAndLastPage() throws Exception {
        // The login only sets the current user; both pages are then opened directly with hand-made
        // beans.
        login("13800000001", "12345678");
        MyexpertsBean mec = new MyexpertsBean();
        mec.ExpID = 2;
        mec.TypeID = 2;
        // The bean with TypeID 2 is displayed as a mechanism.
        Activity info = open(TitleActivity.class, FrgZhuanJiaInfo.class, "title", "基本信息", "expertsBean", mec);
        waitFor("mechanism info", () -> texts(info.findViewById(R.id.tv_name)).contains("江南先进材料研究院"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("3推荐 | "));
        // A mechanism shows no position row.
        assertFalse(info.findViewById(R.id.tv_zhiwei).isShown());
        assertTrue(texts(info.getWindow().getDecorView()).contains("南京绿能环保有限公司"));   // its service list

        // TypeID 3 with EntID 1 opens an expert's home as seen by that enterprise.
        MyexpertsBean exp = new MyexpertsBean();
        exp.ExpID = 3;
        exp.TypeID = 3;
        exp.EntID = 1;
        FrgZhuanJiaIndex h = page(open(TitleActivity.class, FrgZhuanJiaIndex.class, "title", "专家主页", "expertsBean", exp));
        h.rl_wenzhang.performClick();
        waitFor("public articles", () -> shown(h.lrv_list).contains("王建国教授个人简介"));
        row(h.lrv_list, "王建国教授个人简介");
        h.lrv_list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The idle gives any extra page request time to finish before the list is read.
        idleFor(500);
        String all = shown(h.lrv_list);
        assertTrue(all.endsWith("没有更多了 | "));
        // indexOf equals lastIndexOf, so the article appears exactly once. Reaching the end
        // therefore did not repeat a page.
        assertEquals(all.indexOf("王建国教授个人简介"), all.lastIndexOf("王建国教授个人简介"));
    }

    /** Job 18: enterprise service → the enterprise's articles (category) → an article → its info; then my articles. */
    @Test
    public void expertServesEnterprise() throws Exception {
        Activity index = login("13800000003", "12345678");
        FrgMy my = child(index, FrgMy.class);
        // The label turns into the expert's wording only after the "my" page knows the user type.
        // Clicking earlier could open the wrong list.
        waitFor("my page", () -> "企业服务".equals(texts(my.getView().findViewById(R.id.tv_zhuanjia_lable)).replace(" | ", "")));
        my.ll_zhuanjia.performClick();
        FrgEnterpriseService service = page(next());
        waitFor("enterprises", () -> service.mAdapter.getItemCount() == 2);
        row((RecyclerView) service.getView().findViewById(R.id.rv_list), "常州智造科技有限公司").performClick();
        Activity ent = next();
        FrgExpertIndex e = page(ent);
        RecyclerView list = ent.findViewById(R.id.lrv_list);
        // Filtering needs both the two exchanged articles and the categories in place.
        waitFor("exchanged articles and categories", () -> e.mAdapter.getItemCount() == 2 && e.cateSm.size() > 0);
        ent.findViewById(R.id.chk_cate).performClick();
        pick("专业领域");
        waitFor("one category", () -> e.mAdapter.getItemCount() == 1);
        row(list, "贵司检测线升级建议（私密）").performClick();
        assertTrue(page(next()) instanceof FrgDetailJiShuYanPan);
        ent.findViewById(R.id.iv_right).performClick();
        Activity info = next();
        waitFor("enterprise info", () -> texts(info.findViewById(R.id.tv_name)).contains("常州智造科技有限公司"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("常州市武进区科教城创研港1号"));

        // The "my" page from the start is still alive, so its articles row is used again.
        my.ll_my_wenzhang.performClick();
        Activity mine = next();
        FrgExpertMyArticle m = page(mine);
        // The expert's seven articles fit on one page.
        waitFor("my articles and categories", () -> m.mAdapter.getItemCount() == 7 && m.cateGk.size() > 0);
        assertEquals("the next page asked for is the second", 2, m.param.page);
        mine.findViewById(R.id.chk_cate).performClick();
        pick("专利");
        waitFor("patents only", () -> m.mAdapter.getItemCount() == 1);
        row((RecyclerView) mine.findViewById(R.id.lrv_list), "高镍正极材料包覆专利解读").performClick();
        assertTrue(page(next()) instanceof FrgDetailZhuanJiaExplain);
    }

    /** A public article's row shows its view count; an enterprise page opened without its enterprise opens no info page. */
    @Test
    public void publicRowShowsViewsAndNoEnterpriseOpensNoInfo() throws Exception {
        login("13800000003", "12345678");
        // The page is opened with no enterprise extra at all.
        Activity ent = open(TitleActivity.class, FrgExpertIndex.class, "title", "企业");
        // A standalone adapter bound to one bean tests the row text without any server data.
        ZhuanjiaArticleAdapter adapter = new ZhuanjiaArticleAdapter(ent);
        ArticleBean open = new ArticleBean();
        open.ReviewQty = 25;
        adapter.setDataList(new ArrayList<>(Collections.singletonList(open)));
        // A FrameLayout serves as parent and 0 as the view type, only so the holder can be created
        // and bound.
        SuperViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(ent), 0);
        adapter.onBindViewHolder(holder, 0);
        // A ReviewQty of 25 is shown as "浏览量 25".
        assertTrue(texts(holder.itemView).contains("浏览量 25"));

        // Without an enterprise, the info button starts no activity.
        ent.findViewById(R.id.iv_right).performClick();
        idleFor(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Robolectric's shadow application returns the popup shown most recently, or null before any
     * popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a category in the open popup; the popup closes. */
    private static void pick(String name) {
        PopupWindow p = popup();
        assertTrue(p.isShowing());
        View v = p.getContentView();
        row((RecyclerView) v.findViewById(R.id.rv_cate), name).performClick();
        // Tapping a category closes the popup by itself.
        assertFalse(p.isShowing());
    }
}
