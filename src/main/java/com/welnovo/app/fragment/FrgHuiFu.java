/*
 * Compose screen for a comment or a reply on an article, hosted by an activity whose intent
 * supplies parentUserID, artId and artType. findView turns the header into a Cancel button that
 * closes the screen and a Publish button. Publish sends the text as a new comment when
 * parentUserID is 0, or otherwise as a reply with that id as parent. A progress prompt is shown
 * while the request runs. On a true result the screen posts RxMessage type 104 to FrgHuDong, which
 * reloads its list, and then closes.
 */
package com.welnovo.app.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.login.LoginHelper;
import com.welnovo.app.model.DiscoverModel;
import com.welnovo.app.model.bean.ResultBean;
import com.welnovo.app.model.callback.CXBBeanCallBack;
import com.welnovo.app.model.params.DiscoverAddCommentParam;
import com.welnovo.app.model.params.DiscoverAddReplyParam;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.BaseActivity;
import com.alrolio.aframe.tools.rxbus.RxMessage;
import com.alrolio.aframe.utils.TxtUtil;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class FrgHuiFu extends BaseFrg {

    public ImageView iv_back;
    public TextView tv_left;
    public TextView tv_title;
    public ImageView iv_right;
    public TextView tv_right;
    public Toolbar toolbar;
    public EditText et_content;

    /**
     * 0 means a top-level comment; any other value sends a reply and is used as parentID.
     */
    public int parentUserID = 0;
    public int artId;
    public int artType;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_hui_fu);
        super.create(savedInstanceState);
        // All three ids are read once here and only used later, when Publish is tapped.
        parentUserID=getActivity().getIntent().getIntExtra("parentUserID",0);
        artId = getActivity().getIntent().getIntExtra("artId",0);
        artType = getActivity().getIntent().getIntExtra("artType",0);
        findView();
        loaddata();
    }

    public void loaddata() {

    }

    @Override
    public void setToolBar(BaseActivity baseActivity, AppBarLayout appBarLayout) {
        super.setToolBar(baseActivity, appBarLayout);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        iv_right = findViewById(R.id.iv_right);
        tv_right = findViewById(R.id.tv_right);
        toolbar = findViewById(R.id.toolbar);
        et_content= findViewById(R.id.et_content);
        // The back icon is hidden, and a text Cancel sits on the left with a text Publish on the
        // right, both in color A.
        iv_back.setVisibility(View.GONE);
        tv_left.setText("取消");
        tv_left.setTextColor(getResources().getColor(R.color.A));
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.A));
        tv_right.setText("发布");
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        tv_left.setOnClickListener(view -> {
            //取消
            finish();
        });

        tv_right.setOnClickListener(view -> {
            //发布
            if (!TxtUtil.isEmpty(et_content,true)) {
                if(parentUserID==0) {
                    DiscoverAddCommentParam commentParam = new DiscoverAddCommentParam();
                    commentParam.artId =artId;
                    commentParam.tbTypeID=artType;
                    commentParam.interInfo = TxtUtil.value(et_content);//content
                    // The sender is the stored login value under key "userid", read at tap time.
                    commentParam.userId = LoginHelper.GetSPString("userid");//userid
                    //提交
                    DiscoverModel.addcomment(this, commentParam, new CXBBeanCallBack<ResultBean<Boolean>>() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            // The prompt shown here is hidden in onAfter, so it appears for
                            // exactly one request.
                            showPrompt("发布中...");
                        }

                        @Override
                        public void onSuccess(ResultBean<Boolean> resultBean, Call call, Response response) {
                            super.onSuccess(resultBean, call, response);
                            // A null result or null data shows no toast and keeps the screen open.
                            if (resultBean != null && resultBean.data != null) {
                                if (resultBean.data) {
                                    Helper.toast("评论成功");
                                    //刷新界面
                                    postRxMsg(new RxMessage<>(104, "", FrgHuDong.class));
                                    finish();
                                } else {
                                    // A false result keeps the screen and its text, so the user
                                    // can tap Publish again.
                                    Helper.toast("评论失败");
                                }
                            }
                        }

                        @Override
                        public void onAfter(ResultBean<Boolean> addcommentBeanResultBean, Exception e) {
                            super.onAfter(addcommentBeanResultBean, e);
                            // Hides the prompt whatever the outcome, pairing with onBefore.
                            hidePrompt();
                        }
                    });
                }else{
                    DiscoverAddReplyParam replyParam = new DiscoverAddReplyParam();
                    replyParam.artId =artId;
                    replyParam.tbTypeID=artType;
                    replyParam.interInfo = TxtUtil.value(et_content);//content
                    replyParam.userId = LoginHelper.GetSPString("userid");//userid
                    // The reply differs from a comment only by this parent id, taken from
                    // parentUserID.
                    replyParam.parentID = parentUserID;//parentID
                    //提交
                    DiscoverModel.addreply(this, replyParam,  new CXBBeanCallBack<ResultBean<Boolean>>(){
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            showPrompt("发布中...");
                        }

                        @Override
                        public void onSuccess(ResultBean<Boolean> resultBean, Call call, Response response) {
                            super.onSuccess(resultBean, call, response);
                            if (resultBean!=null &&resultBean.data!=null){
                                // Same outcome handling as the comment branch: a true result posts
                                // event 104 and closes, a false one shows the reply failure toast
                                // and stays.
                                if (resultBean.data){
                                    Helper.toast("回复成功");
                                    //刷新界面
                                    postRxMsg(new RxMessage<>(104, null, FrgHuDong.class));
                                    finish();
                                } else {
                                    Helper.toast("回复失败");
                                }
                            }
                        }

                        @Override
                        public void onAfter(ResultBean<Boolean> resultBean, Exception e) {
                            super.onAfter(resultBean, e);
                            // Hides the prompt whether the reply succeeded or not.
                            hidePrompt();
                        }
                    });
                }
            }


        });
    }

}
