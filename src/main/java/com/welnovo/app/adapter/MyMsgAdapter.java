/*
 * Binds EntmessageBean messages into list rows: the title is rendered from HTML, followed by the
 * detail text and update date, plus two indicators driven by the message type and read state.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.EntmessageBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

/**
 * 我的消息
 */

public class MyMsgAdapter extends ListBaseAdapter<EntmessageBean> {

    private ImageView iv_email, iv_more;
    private TextView tv_name, tv_desc, tv_time;

    public MyMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_msg;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final EntmessageBean bean = mDataList.get(position);
        findView(holder);
        tv_name.setText(Html.fromHtml(bean.msgTitle));
        tv_desc.setText(bean.msgDetail);
        tv_time.setText(bean.updateDate);
        // The more arrow is hidden for type 1 messages and for type -1 messages that are already
        // read; for example, type -1 unread and type 2 read both show it.
        if (bean.msgTypeId == 1 || (bean.msgTypeId == -1 && bean.isRead)) {
            iv_more.setVisibility(View.GONE);
        } else {
            iv_more.setVisibility(View.VISIBLE);
        }
        // Read messages get the email_n image and unread ones get email_h. Both branches set an
        // image, so a recycled row never keeps the previous message's icon.
        if (bean.isRead) {
            iv_email.setImageResource(R.drawable.email_n);
        } else {
            iv_email.setImageResource(R.drawable.email_h);
        }

    }

    private void findView(SuperViewHolder holder) {
        tv_name = holder.getView(R.id.tv_name);
        tv_desc = holder.getView(R.id.tv_desc);
        iv_more = holder.getView(R.id.iv_more);
        tv_time = holder.getView(R.id.tv_time);
        iv_email = holder.getView(R.id.iv_email);
    }

}
