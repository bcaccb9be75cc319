/*
 * Shows comments with head image, commenter name, text and time, plus the name of the answered
 * user when the comment has a parent; a reply link opens the reply screen for that comment.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnovo.app.R;
import com.welnovo.app.fragment.FrgHuiFu;
import com.welnovo.app.model.bean.CommentBean;
import com.alrolio.aframe.Helper;
import com.alrolio.aframe.activity.NoTitleActivity;
import com.alrolio.aframe.widget.imageview.CircleImageView;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class HuDongAdapter extends ListBaseAdapter<CommentBean> {
    private CircleImageView civ_head;
    private TextView tv_auther;
    private TextView tv_quester;
    private TextView tv_content;
    private TextView tv_time;
    private TextView tv_huifu;
    private TextView tv_answer;


    public HuDongAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hu_dong;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final CommentBean item = mDataList.get(position);
        findView(holder);
        // default_image2 appears if the head image fails to load.
        Glide.with(mContext).load(item.userHeadUrl).error(R.drawable.default_image2).error(R.drawable.default_image2).into(civ_head);
        tv_time.setText(item.createDate);
        tv_content.setText(item.intInfo);
        // A parentUserID of 0 hides the answered-user name and its connecting label; any other
        // value shows both. Visibility is set in both branches because rows are recycled.
        if (item.parentUserID == 0) {
            tv_quester.setVisibility(View.GONE);
            tv_answer.setVisibility(View.GONE);
        } else {
            tv_quester.setVisibility(View.VISIBLE);
            tv_answer.setVisibility(View.VISIBLE);
        }
        tv_quester.setText(item.parentUserName);
        tv_auther.setText(item.intUserName);

        tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are key/value pairs: the comment's keyId and typeId go in as the article
                // id and type, and the comment's own id goes in as parentUserID for the reply.
                Helper.startActivity(mContext, FrgHuiFu.class, NoTitleActivity.class
                        , "title", "回复"
                        , "artId", item.keyId
                        , "artType", item.typeId
                        , "parentUserID", item.id);
            }
        });

    }

    /**
     * Fetches the row's seven views into fields; it runs first in each bind so the fields match
     * the row being filled.
     */
    private void findView(SuperViewHolder holder) {
        civ_head = holder.getView(R.id.civ_head);
        tv_auther = holder.getView(R.id.tv_auther);
        tv_quester = holder.getView(R.id.tv_quester);
        tv_content = holder.getView(R.id.tv_content);
        tv_time = holder.getView(R.id.tv_time);
        tv_huifu = holder.getView(R.id.tv_huifu);
        tv_answer = holder.getView(R.id.tv_answer);
    }
}
