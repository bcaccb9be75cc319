/*
 * Tests the comments page of article 1: the server's seeded comments load, a comment and then a
 * reply are posted from the pages that "+" and a row's reply button open, and the list reloads
 * after each. The second test adds ten comments through DiscoverModel, then checks that the list
 * loads ten at a time as it is scrolled to the end and shows its end marker.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alrolio.aframe.activity.TitleActivity;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.DiscoverAddCommentParam;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 12: the comments of an article, posting a comment and a reply. */
public class CommentsTest extends AppTest {

    @Test
    public void postCommentAndReplyThenListShowsThem() throws Exception {
        login("13800000008", "12345678");
        // "artId" and "artType" go in as int extras, which the page reads as ints.
        Activity list = open(TitleActivity.class, FrgHuDong.class, "title", "互动交流", "artId", 1, "artType", 1);
        FrgHuDong hudong = page(list);
        // The backend starts each test with two comments on article 1.
        waitFor("the comments", () -> hudong.huDongAdapter.getDataList().size() == 2);
        assertTrue(texts(list.findViewById(R.id.lrv_hudong)).contains("标准工况下可以做到0.01mm。"));

        list.findViewById(R.id.iv_right).performClick();  // "+"
        Activity post = next();
        assertTrue(page(post) instanceof FrgHuiFu);
        // Submitting an empty field only shows a toast; the page stays open.
        post.findViewById(R.id.tv_right).performClick();  // empty: refused with the field's hint
        assertEquals("请输入内容", toast());
        assertFalse(post.isFinishing());
        ((EditText) post.findViewById(R.id.et_content)).setText("光源用什么型号？");
        post.findViewById(R.id.tv_right).performClick();
        // The post page finishes itself once the server accepts the comment.
        waitFor("the comment to post", post::isFinishing);
        assertEquals("评论成功", toast());
        // One new comment takes the reloaded list from 2 rows to 3.
        waitFor("the list to reload", () -> hudong.huDongAdapter.getDataList().size() == 3);

        View row = row(hudong.lrv_hudong, "光源用什么型号？");
        // Before the reply, the row does not yet carry the "回复" line that names the company.
        assertFalse(texts(row).contains("南京绿能环保有限公司 | 回复 | 南京绿能环保有限公司"));
        row.findViewById(R.id.tv_huifu).performClick();
        Activity reply = next();
        ((EditText) reply.findViewById(R.id.et_content)).setText("补充：环形光");
        reply.findViewById(R.id.tv_right).performClick();
        waitFor("the reply to post", reply::isFinishing);
        assertEquals("回复成功", toast());
        // The reply is one more item, so the list grows from 3 to 4.
        waitFor("the list to reload", () -> hudong.huDongAdapter.getDataList().size() == 4);
        // a reply names the one replied to
        assertTrue(texts(row(hudong.lrv_hudong, "补充：环形光")).contains("南京绿能环保有限公司 | 回复 | 南京绿能环保有限公司"));
    }

    @Test
    public void commentsComeTenAPageUntilTheEnd() throws Exception {
        login("13800000008", "12345678");
        // A thread-safe counter that the callbacks can update while waitFor polls it.
        AtomicInteger posted = new AtomicInteger();
        for (int i = 0; i < 10; i++) {
            DiscoverAddCommentParam p = new DiscoverAddCommentParam();
            p.artId = 1;
            p.tbTypeID = 1;
            p.interInfo = "第" + i + "条";
            p.userId = "8";
            // The test instance serves as the request's tag.
            DiscoverModel.addcomment(this, p, new CXBBeanCallBack<ResultBean<Boolean>>() {
                @Override
                public void onSuccess(ResultBean<Boolean> r, Call call, Response response) {
                    posted.incrementAndGet();
                }
            });
        }
        // All ten posts must be stored before the page opens, or the first page could miss some.
        waitFor("the comments to post", () -> posted.get() == 10);
        Activity list = open(TitleActivity.class, FrgHuDong.class, "title", "互动交流", "artId", 1, "artType", 1);
        FrgHuDong hudong = page(list);
        // Article 1 now has 12 comments: the 2 seeded ones plus 10, so the first page holds 10.
        waitFor("the first page", () -> hudong.huDongAdapter.getDataList().size() == 10);
        RecyclerView rv = hudong.lrv_hudong;
        // Scrolling to the last row asks for the next page, which holds the remaining 2.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> hudong.huDongAdapter.getDataList().size() == 12);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // A third scroll to the end must load nothing more: the count stays at 12 and the footer
        // says there are no more.
        idleFor(500);
        assertEquals(12, hudong.huDongAdapter.getDataList().size());
        assertTrue(texts(rv).contains("没有更多"));
    }
}
