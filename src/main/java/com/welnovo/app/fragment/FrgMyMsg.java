/*
 * Shows the messages of the user whose id is stored under "userid" as a paged list and handles
 * taps on them. loaddata fetches the first page through reload, then sets up load-more,
 * pull-to-refresh and item clicks. reload and the load-more callback share the request object
 * param, whose page field names the next page to fetch, and pageSize, which counts loaded items
 * against the server's total. A tap may mark the message read through a service chosen by the
 * stored user type. It then either opens an accept/decline dialog for an unread invitation or
 * opens the interaction screen for message types 2 and 3.
 */
package com.welnovo.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.welnovo.app.R;
import com.welnovo.app.adapter.MyMsgAdapter;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.CxbbOrAgentModel;
import com.welnovo.app.model.EnterpriseModel;
import com.welnovo.app.model.PageSize;
import com.welnovo.app.model.bean.ArticleBean;
import com.welnovo.app.model.bean.EntmessageBean;
import com.welnovo.app.model.bean.ListItems;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.EnterpriseMessagesParam;
import com.welnovo.app.model.params.MessageParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.activity.TitleActivity;
import com.alrolio.aframe.dialog.dialogplus.DialogPlus;
import com.alrolio.aframe.dialog.dialogplus.ViewHolder;
import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.recycleview.ItemDecoration.DividerDecoration;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerView;
import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FrgMyMsg extends BaseFrg {

    public LRecyclerView lrv_recycleview;
    MyMsgAdapter myMsgAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Counts loaded items (curCount) against the total the server reported (totalItemsCount); only
     * reload sets the total, so load-more compares against the value from the first page.
     */
    private PageSize pageSize = new PageSize();
    /**
     * Request state shared by reload and the load-more callback: page starts at 1 and is advanced
     * after each successful page, so it always holds the next page to ask for.
     */
    EnterpriseMessagesParam param = new EnterpriseMessagesParam();

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set before findView looks up lrv_recycleview in it.
        setContentView(R.layout.frg_my_msg);
        super.create(savedInstanceState);
        // findView must run before loaddata, which calls methods on lrv_recycleview and
        // lRecyclerViewAdapter; both would still be null otherwise.
        findView();
        loaddata();
    }

    @Override
    public void newIntent(Intent data) {
        super.newIntent(data);
        // The refresh listener set in loaddata is reload, so a refresh started here starts over
        // from page 1.
        lrv_recycleview.refresh();
    }

    public void loaddata() {
        reload();
        // Each load-more request sends param as the last successful load left it. With 10 per page
        // and a total of 23, reload leaves page 2 and curCount 10; two loads then fetch pages 2
        // and 3, and curCount goes to 20 and then 23, which sets no-more.
        lrv_recycleview.setOnLoadMoreListener(() -> EnterpriseModel.entmessages(FrgMyMsg.this, param, new CXBBeanCallBack<ResultBean<ListItems<EntmessageBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<EntmessageBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null && listResultBean.data != null) {

                    // Appends to the list held by myMsgAdapter but notifies the wrapping adapter,
                    // which is the one attached to the view.
                    myMsgAdapter.getDataList().addAll(listResultBean.data.items);
                    lRecyclerViewAdapter.notifyDataSetChanged();
                    param.page += 1;
                    pageSize.curCount += listResultBean.data.items.size();
                    // Unlike reload, this does not call refreshComplete and does not change
                    // totalItemsCount.
                    lrv_recycleview.setNoMore(pageSize.curCount >= pageSize.totalItemsCount);
                }
            }

            @Override
            public void onAfter(ResultBean<ListItems<EntmessageBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                // A failed or empty response stops further load-more requests until reload sets
                // the no-more state again.
                if (listResultBean == null || listResultBean.data == null) {
                    lrv_recycleview.setNoMore(true);
                }
            }
        }));
        // Pull-to-refresh replaces the list instead of appending to it.
        lrv_recycleview.setOnRefreshListener(this::reload);
        // i indexes myMsgAdapter's data list directly, and msg is that list element itself, so the
        // callbacks below that set isRead through get(i) change msg too.
        lRecyclerViewAdapter.setOnItemClickListener((view, i) -> {
            EntmessageBean msg = myMsgAdapter.getDataList().get(i);
            // An invitation (msgTypeId -1) is marked read only by answering it, so a dialog closed
            // without an answer opens again on the next tap.
            if (!msg.isRead && msg.msgTypeId != -1)
                // user type decides which service marks the message as read
                switch (LoginHelper.GetSPString("utype")) {
                    // User types 1, 2 and 3 all go to EnterpriseModel and 4, 5 and 6 to
                    // CxbbOrAgentModel; any other value leaves the message unread here.
                    case "1":
                        EnterpriseModel.setmessagesisread(FrgMyMsg.this, myMsgAdapter.getDataList().get(i).id, new CXBBeanCallBack<ResultBean<String>>() {
                            @Override
                            public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                                super.onSuccess(resultBean, call, response);
                                // The flag is set only after the server call succeeds, and only
                                // this row is redrawn.
                                myMsgAdapter.getDataList().get(i).isRead = true;
                                myMsgAdapter.notifyItemChanged(i);
                            }
                        });
                        break;
                    case "6":
                    case "4":
                    case "5":
                        CxbbOrAgentModel.setMessagesIsRead(this, myMsgAdapter.getDataList().get(i).id, new CXBBeanCallBack<ResultBean<String>>() {
                            @Override
                            public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                                super.onSuccess(resultBean, call, response);
                                myMsgAdapter.getDataList().get(i).isRead = true;
                                myMsgAdapter.notifyItemChanged(i);
                            }
                        });
                        break;
                    case "3":
                        EnterpriseModel.setmessagesisread(FrgMyMsg.this, myMsgAdapter.getDataList().get(i).id, new CXBBeanCallBack<ResultBean<String>>() {
                            @Override
                            public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                                super.onSuccess(resultBean, call, response);
                                myMsgAdapter.getDataList().get(i).isRead = true;
                                myMsgAdapter.notifyItemChanged(i);
                            }
                        });
                        break;
                    case "2":
                        EnterpriseModel.setmessagesisread(FrgMyMsg.this, myMsgAdapter.getDataList().get(i).id, new CXBBeanCallBack<ResultBean<String>>() {
                            @Override
                            public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                                super.onSuccess(resultBean, call, response);
                                myMsgAdapter.getDataList().get(i).isRead = true;
                                myMsgAdapter.notifyItemChanged(i);
                            }
                        });
                        break;
                    default:
                        break;
                }
            // msg.isRead is the value at the time of the click.
            switch (msg.msgTypeId) {
                case -1:

                    // An invitation that has already been answered does nothing when tapped.
                    if (!msg.isRead) {
                        ViewHolder viewHolder = new ViewHolder(R.layout.dlg_confirm_yaoqing);


                        DialogPlus dlg = DialogPlus.newDialog(getContext())
                                .setContentHolder(viewHolder)
                                .setContentWidth(SizeUtils.adjustSize(580))
                                .setGravity(Gravity.CENTER)
                                .create();
                        // The buttons and text views are looked up in the dialog's holder view,
                        // not in the fragment layout.
                        Button btn_cacle = findViewById(dlg.getHolderView(), R.id.btn_cancel);
                        Button btn_ok = findViewById(dlg.getHolderView(), R.id.btn_ok);
                        XRichText tv_content = findViewById(dlg.getHolderView(), R.id.tv_content);
                        TextView dlg_tv_title = findViewById(dlg.getHolderView(), R.id.dlg_tv_title);
                        tv_content.text(msg.msgTitle);
                        // If msgUrl is not valid JSON or has no "signID" key, the exception is
                        // caught and the empty string is still sent with the answer.
                        String signID = "";
                        try {
                            JSONObject jsonObject = new JSONObject(msg.msgUrl);
                            signID = jsonObject.getString("signID");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This local param shadows the paging field of the same name; both buttons
                        // share it and set stateID just before sending, 0 for decline and 1 for
                        // accept.
                        final MessageParam param = new MessageParam();
                        param.msgID = msg.id;
                        param.signID = signID;
                        btn_cacle.setOnClickListener(v -> {
                            param.stateID = 0;
                            EnterpriseModel.updatemessagestate(FrgMyMsg.this, param, new CXBBeanCallBack<ResultBean<Boolean>>() {
                                @Override
                                public void onSuccess(ResultBean<Boolean> resultBean, Call call, Response response) {
                                    super.onSuccess(resultBean, call, response);
                                    // Only a reply whose meta.success and data are both true marks
                                    // the row read; any other reply leaves it unread, so the
                                    // dialog appears again on the next tap.
                                    if (resultBean != null && resultBean.meta != null && resultBean.meta.success && resultBean.data) {
                                        Helper.toast("拒绝签约成功");

                                        myMsgAdapter.getDataList().get(i).isRead = true;
                                        myMsgAdapter.notifyItemChanged(i);
                                    }

                                }
                            });

                            // The dialog closes as soon as the request is sent, without waiting
                            // for the reply.
                            dlg.dismiss();
                        });
                        btn_ok.setOnClickListener(v -> {
                            param.stateID = 1;
                            EnterpriseModel.updatemessagestate(FrgMyMsg.this, param, new CXBBeanCallBack<ResultBean<Boolean>>() {
                                @Override
                                public void onSuccess(ResultBean<Boolean> resultBean, Call call, Response response) {
                                    super.onSuccess(resultBean, call, response);
                                    if (resultBean != null && resultBean.meta != null && resultBean.meta.success && resultBean.data) {
                                        Helper.toast("签约成功");

                                        myMsgAdapter.getDataList().get(i).isRead = true;
                                        myMsgAdapter.notifyItemChanged(i);
                                    }

                                }
                            });
                            // As with decline, the dialog closes before the server has confirmed
                            // the acceptance.
                            dlg.dismiss();
                        });
                        dlg.show();
                    }
                    break;
                case 2:
                case 3:
                    // The message's keyId and keyCode become the article id and table type passed
                    // to the interaction screen.
                    ArticleBean listInfo = new ArticleBean();
                    listInfo.ArtID = msg.keyId;
                    listInfo.TableTypeID = msg.keyCode;
                    MessageParam param = new MessageParam();
                    param.msgID = msg.id;
                    // This mark-read call goes to EnterpriseModel whatever the user type, and it
                    // runs even when the message is already read.
                    EnterpriseModel.setmessagesisread(this, myMsgAdapter.getDataList().get(i).id, new CXBBeanCallBack<ResultBean<String>>() {
                        @Override
                        public void onSuccess(ResultBean<String> resultBean, Call call, Response response) {
                            super.onSuccess(resultBean, call, response);
                            myMsgAdapter.getDataList().get(i).isRead = true;
                            myMsgAdapter.notifyItemChanged(i);
                        }
                    });
                    // Opens FrgHuDong inside TitleActivity with the extras title, artId and
                    // artType; the screen opens at once, without waiting for the mark-read reply.
                    Helper.startActivity(getContext(), FrgHuDong.class, TitleActivity.class
                            , "title", "互动交流",
                            "artId", listInfo.ArtID,
                            "artType", listInfo.TableTypeID);
                    break;
                default:
                    break;
            }


        });
    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBar) {
        super.setToolBar(baseActivity, appBar);
    }

    private void findView() {
        lrv_recycleview = findViewById(R.id.lrv_recycleview);

        // A vertical list that is not reversed, so the first item from the server appears at the
        // top.
        lrv_recycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //添加分割线(dimens.xml添加分割线高度配置)
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setHeight(R.dimen.divider_height_1px)
                .setLeftPadding(R.dimen.divider_padding_32)
                .setColorResource(R.color.D)
                .build();
        lrv_recycleview.addItemDecoration(divider);
        myMsgAdapter = new MyMsgAdapter(getContext());
        // The wrapper is what the view shows and what receives item clicks, while the message data
        // stays in myMsgAdapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(myMsgAdapter);
        lrv_recycleview.setAdapter(lRecyclerViewAdapter);

    }

    /**
     * 重新加载数据
     */
    protected void reload() {
        // Resets paging to page 1 with 10 items per page and clears both counters before the
        // request, so a refresh starts over even after load-more has advanced the page.
        param.userId = LoginHelper.GetSPString("userid");
        param.pageSize = 10;
        param.page = 1;
        pageSize.curCount = 0;
        pageSize.totalItemsCount = 0;
        EnterpriseModel.entmessages(this, param, new CXBBeanCallBack<ResultBean<ListItems<EntmessageBean>>>() {
            @Override
            public void onSuccess(ResultBean<ListItems<EntmessageBean>> listResultBean, Call call, Response response) {
                if (listResultBean != null && listResultBean.data != null) {
                    // Replaces the whole list, dropping anything that load-more had appended.
                    myMsgAdapter.setDataList(listResultBean.data.items);

                    lRecyclerViewAdapter.notifyDataSetChanged();
                    // Ends the refresh animation with the number of items received.
                    lrv_recycleview.refreshComplete(listResultBean.data.items.size());
                    // After the first page, page becomes 2 and curCount equals the size of that
                    // page.
                    param.page += 1;
                    pageSize.curCount += listResultBean.data.items.size();
                    // This total is the only one load-more compares against until the next reload.
                    pageSize.totalItemsCount = listResultBean.data.totalItemsCount;
                    myMsgAdapter.setDataList(listResultBean.data.items);
                    // With 8 items and a total of 8, 8 >= 8 turns load-more off; an empty list
                    // with a total of 0 turns it off as well.
                    lrv_recycleview.setNoMore(pageSize.curCount >= pageSize.totalItemsCount);
                }
            }

            @Override
            public void onAfter(ResultBean<ListItems<EntmessageBean>> listResultBean, Exception e) {
                super.onAfter(listResultBean, e);
                // This applies after either success or failure: without data the refresh ends and
                // the list is treated as having no more pages.
                if (listResultBean == null || listResultBean.data == null) {
                    lrv_recycleview.refreshComplete(0);
                    lrv_recycleview.setNoMore(true);
                }
            }
        });
    }
}
