/*
 * Robolectric tests of the message list reached from the "my" page. Two users page through their
 * messages, open interaction rows, and accept or decline invitations in a dialog. Each answer is
 * then checked on the expert-service list, which reads the same server state. Requests finish
 * asynchronously, so every state change is awaited with waitFor rather than asserted at once. The
 * paging case posts comments to the server with a plain OkHttpClient, pushing one user's list past
 * a single page.
 */
package com.welnovo.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alrolio.aframe.activity.TitleActivity;
import com.lzy.okgo.OkGo;
import com.welnovo.app.AppTest;
import com.welnovo.app.R;
import com.welnovo.app.activity.MessageActivity;
import com.welnovo.app.model.Apis;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.welnovo.app.fragment.ProfileJobsTest.child;
import static com.welnovo.app.fragment.ProfileJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 16: my messages — paging, marking read, answering an invitation, opening an interaction. */
public class MessageJobsTest extends AppTest {

    /** Enterprise user opens an interaction message, then accepts the mechanism's invitation. */
    @Test
    public void readInteractionAndAcceptInvitation() throws Exception {
        Activity index = login("13800000001", "12345678");
        // child finds the FrgMy fragment inside the index activity; ll_my_msg is its messages row.
        child(index, FrgMy.class).ll_my_msg.performClick();
        Activity a = next();
        assertTrue(a instanceof MessageActivity);
        FrgMyMsg m = page(a);
        // This user has three messages. The later isRead checks show the invitation at index 0 and
        // the interaction at index 1.
        waitFor("messages", () -> m.myMsgAdapter.getItemCount() == 3);

        row(m.lrv_recycleview, "王建国 回复了您的评论").performClick();
        Activity comments = next();
        assertTrue(page(comments) instanceof FrgHuDong);
        // The interaction row opens the comments page for the article id in its extra, 1 here.
        assertEquals(1, comments.getIntent().getIntExtra("artId", 0));
        waitFor("interaction read", () -> m.myMsgAdapter.getDataList().get(1).isRead);

        row(m.lrv_recycleview, "江南先进材料研究院邀请您签约").performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg.isShowing());
        // texts joins view strings with " | ", so removing the separator leaves the bare
        // invitation text.
        assertEquals("江南先进材料研究院邀请您签约", texts(dlg.findViewById(R.id.tv_content)).replace(" | ", ""));
        dlg.findViewById(R.id.btn_ok).performClick();
        waitFor("signed", () -> "签约成功".equals(toast()));
        assertFalse(dlg.isShowing());

        // After the user signs, the mechanism appears among this user's experts, giving two
        // entries.
        FrgZhuanJiaService experts = page(open(TitleActivity.class, FrgZhuanJiaService.class, "title", "专家服务"));
        waitFor("my experts", () -> experts.mAdapter.getItemCount() == 2);
        assertTrue(shown((RecyclerView) experts.getView().findViewById(R.id.rv_list)).contains("江南先进材料研究院"));
    }

    /** An invitation closed unanswered opens again; declining: the row is read and a read invitation opens nothing; a list longer than a page loads the rest once. */
    @Test
    public void declineAndPaging() throws Exception {
        login("13800000001", "12345678");
        FrgMyMsg m = page(open(MessageActivity.class, FrgMyMsg.class, "title", "我的消息"));
        waitFor("messages", () -> m.myMsgAdapter.getItemCount() == 3);
        row(m.lrv_recycleview, "邀请您签约").performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        // Dismissing the dialog without pressing a button leaves the invitation unanswered.
        closed.dismiss();
        // The test waits until OkGo has no running calls, then idles the looper so their replies
        // are delivered before the row is tapped again.
        waitFor("the replies", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(100);
        row(m.lrv_recycleview, "邀请您签约").performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        // A fresh dialog, not the dismissed one, opens for the invitation that is still
        // unanswered.
        assertTrue(dlg != closed && dlg.isShowing());
        dlg.findViewById(R.id.btn_cancel).performClick();
        waitFor("declined", () -> "拒绝签约成功".equals(toast()) && m.myMsgAdapter.getDataList().get(0).isRead);
        row(m.lrv_recycleview, "邀请您签约").performClick();
        // Once the invitation is read, tapping it opens no dialog: the latest one is still the
        // declined, closed dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dlg && !dlg.isShowing());
        FrgZhuanJiaService experts = page(open(TitleActivity.class, FrgZhuanJiaService.class, "title", "专家服务"));
        // Declining adds no expert, so there is one entry here against two after accepting.
        waitFor("my experts", () -> experts.mAdapter.getItemCount() == 1);

        // nine comments on the expert's article make eleven messages for the expert
        OkHttpClient http = new OkHttpClient();
        // The comments are posted straight to Apis.addcomment as JSON, bypassing the app. Each
        // response is closed so no connection stays open. userId 8 and artId 1 aim them at the
        // expert's article.
        for (int i = 0; i < 9; i++) {
            String json = "{\"userId\":8,\"artId\":1,\"interInfo\":\"问题" + i + "\"}";
            http.newCall(new Request.Builder().url(Apis.addcomment)
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        }
        login("13800000003", "12345678");
        FrgMyMsg e = page(open(MessageActivity.class, FrgMyMsg.class, "title", "我的消息"));
        // The first page holds ten rows, so the eleventh message is not loaded yet.
        waitFor("first page", () -> e.myMsgAdapter.getItemCount() == 10);
        assertTrue(shown(e.lrv_recycleview).contains("问题8"));
        // Sending the IDLE scroll state to the list acts as reaching its end and triggers the next
        // page.
        e.lrv_recycleview.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("second page", () -> e.myMsgAdapter.getItemCount() == 11);
        assertTrue(texts(row(e.lrv_recycleview, "包覆后首效有影响吗？")).length() > 0);
        // After eleven rows the footer text shows that the list has no further page.
        assertTrue(shown(e.lrv_recycleview).endsWith("没有更多了 | "));
    }
}
