/*
 * Opens each kind of detail page from real feed articles and checks that the content loaded from
 * the server is on screen and that the footer passes the article to the comments page. The feed is
 * fetched directly through DiscoverModel, and each bean is routed by PageJumpUtils.articleJump and
 * started with next(). The second test covers pages that get no article or a failed reply, or that
 * close before the reply arrives, and passes as long as nothing throws. shown() collects texts
 * plus what web views and the video player were given, since those draw nothing under Robolectric.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.fragment.MFragment;
import com.lzy.okgo.OkGo;
import com.welnovo.app.AppTest;
import com.welnovo.app.PageJumpUtils;
import com.welnovo.app.R;
import com.welnovo.app.commons.FromTypeEnum;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.searchDiscoverParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import backend.BackendServer;
import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: each detail page shows its article from the server; its footer opens the comments. */
public class DetailPagesTest extends AppTest {

    @Test
    public void eachDetailPageShowsItsArticleAndOpensComments() throws Exception {
        // The returned page is the index, which articleJump starts pages from.
        Activity index = login("13800000001", "12345678");
        Map<Integer, ArticleBean> feed = new HashMap<>();
        searchDiscoverParam p = new searchDiscoverParam();
        p.keyWord = "";
        p.loginUserID = "1";
        p.page = 1;
        p.pageSize = 20;
        // Page 1 with 20 items covers every article in the table below, and beans are stored by
        // ArtID, just as the server sent them.
        DiscoverModel.listinfo(this, p, new CXBBeanCallBack<ResultBean<ListItems<ArticleBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<ArticleBean>> r, Call call, Response response) {
                for (ArticleBean b : r.data.items) feed.put(b.ArtID, b);
            }
        });
        // The callback runs on the main looper, which waitFor drives, so the map fills during this
        // wait.
        waitFor("the articles", () -> !feed.isEmpty());
        // article id, page, then what the page must show: title, a label, the author, a section
        Object[][] cases = {
                {1, FrgDetailJiShuYanPan.class, "机器视觉在精密检测中的应用研判", "智能检测", "王建国", "多光谱照明加深度学习分类", "精度、节拍与成本"},
                {2, FrgDetailZhuanJiaExplain.class, "高镍正极材料包覆专利解读", "专利分析", "王建国", "原子层沉积包覆", "一种高镍正极材料的包覆方法"},
                {3, FrgDetailLivePlay.class, "新材料中试放大直播课", "直播", "江南先进材料研究院", "中试放大的常见问题", "rtmp://localhost/live/3"},
                {4, FrgDetailChengguo.class, "在线尺寸测量系统成果", "成果转化", "王建国", "汽车零部件检测市场年增20%", "技术许可或联合开发"},
                {5, FrgDetailCommon.class, "2024年固态电池产业趋势", "新能源", "江南先进材料研究院", "固态电解质路线之争", "2024-05-21"},
                {9, FrgDetailTiWen.class, "江南先进材料研究院", "检测、咨询与联合研发的收费方式", "2024-05-12 11:00"},
                {11, FrgDetailJiShuNanTi.class, "反光金属件表面划痕如何稳定检出？", "高反光造成大量伪缺陷", "每年节省质检人工30万元"},
        };
        // The rows vary in length: c[2] is what the wait looks for, and each later cell must also
        // appear; for articles 9 and 11 c[2] is not the title.
        for (Object[] c : cases) {
            ArticleBean bean = feed.get((Integer) c[0]);
            // Each jump starts a page for next() to pick up, and allowOpen at the end of the loop
            // lets the next jump through.
            PageJumpUtils.articleJump(index, bean);
            Activity a = next();
            assertEquals(c[1], page(a).getClass());
            String title = (String) c[2];
            // The page first shows its layout and fills in only when the server's reply arrives,
            // so the check waits for the first expected text.
            waitFor(title, () -> shown(a.getWindow().getDecorView()).contains(title));
            String shown = shown(a.getWindow().getDecorView());
            for (int i = 3; i < c.length; i++) assertTrue(c[0] + " shows " + c[i] + " in " + shown, shown.contains((String) c[i]));

            // The footer's comments button starts FrgHuDong with the article's id and type.
            a.findViewById(R.id.ll_hudong).performClick();
            idleFor(100);
            Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FrgHuDong.class.getName(), comments.getStringExtra("className"));
            assertEquals(bean.ArtID, comments.getIntExtra("artId", 0));
            // The comments page gets the FromTypeID as "artType", so comments stay tied to the
            // kind of article.
            assertEquals(bean.FromTypeID, comments.getIntExtra("artType", 0));
            allowOpen();
        }
    }

    /** A page keeps its layout when the server has no such article, when it has no article, and when it is left before the reply. */
    @Test
    public void missingArticleOrLeftPageStaysQuiet() throws Exception {
        login("13800000001", "12345678");
        ArticleBean gone = new ArticleBean();
        // ArtID 999 does not exist on the server, so these pages get a failed reply.
        gone.ArtID = 999;
        for (Class<? extends MFragment> p : Arrays.asList(FrgDetailChengguo.class, FrgDetailJiShuNanTi.class)) {
            open(TitleActivity.class, p, "title", "详情", "listInfo", gone);
            // Each page must take down its loading dialog after the failure and stay open without
            // crashing.
            waitFor("the failed reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        }

        // Opened without "listInfo", so the page has no article at all.
        Activity none = open(TitleActivity.class, FrgDetailLivePlay.class, "title", "直播");
        none.findViewById(R.id.ll_hudong).performClick();
        idleFor(100);
        // Without an article, the footer starts no comments page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ArticleBean live = new ArticleBean();
        live.ArtID = 3;
        live.FromTypeID = FromTypeEnum.ExpLive;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TitleActivity.class)
                .putExtra("className", FrgDetailLivePlay.class.getName()).putExtra("listInfo", live);
        synchronized (BackendServer.class) {  // the server answers once the page is gone
            // The page is paused, stopped and destroyed in the system's order while the lock is
            // held, so the request it sent on create is still pending when it is gone.
            Robolectric.buildActivity(TitleActivity.class, intent).setup().pause().stop().destroy();
        }
        // Once the lock is released, the server answers; the wait ensures the reply has been
        // handled by OkHttp.
        waitFor("the request to end", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Delivers the late callback to the destroyed page; the test fails only if that throws.
        idleFor(100);
    }

    /** The texts under the view, with what its web views and video player were given (they play and draw nothing here). */
    private static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        // Hidden views and their children add nothing, as in texts().
        if (v.getVisibility() != View.VISIBLE) return "";
        // Unlike texts(), empty TextViews are appended too, which only adds separators.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof JCVideoPlayer) sb.append(((JCVideoPlayer) v).url).append(" | ");
        if (v instanceof WebView) {
            ShadowWebView w = shadowOf((WebView) v);
            // Content passed through loadDataWithBaseURL is recorded as its data, and a plain
            // loadUrl as its URL.
            if (w.getLastLoadDataWithBaseURL() != null) sb.append(w.getLastLoadDataWithBaseURL().data).append(" | ");
            if (w.getLastLoadedUrl() != null) sb.append(w.getLastLoadedUrl()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
