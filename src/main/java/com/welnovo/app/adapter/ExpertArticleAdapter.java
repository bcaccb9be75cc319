/*
 * Binds PubliceArtListBean articles into item_expert_article rows, writing each article's title
 * and orderDate into the row's title and time views.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.PubliceArtListBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ExpertArticleAdapter extends ListBaseAdapter<PubliceArtListBean> {
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_views;
    private LinearLayout ll_type;
    private ImageView iv_type;
    private TextView tv_type;

    public ExpertArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expert_article;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final PubliceArtListBean item = mDataList.get(position);
        findView(holder);
        tv_title.setText(item.title);
        // orderDate is shown as given, with no date formatting here.
        tv_time.setText(item.orderDate);

    }

    /**
     * Resolves the row's six views into fields on every bind; the fields therefore refer to the
     * row bound last, and onBindItemHolder must call this before touching them.
     */
    protected void findView(SuperViewHolder holder) {
        tv_title = holder.getView(R.id.tv_title);
        tv_time = holder.getView(R.id.tv_time);
        tv_views = holder.getView(R.id.tv_views);
        ll_type = holder.getView(R.id.ll_type);
        iv_type = holder.getView(R.id.iv_type);
        tv_type = holder.getView(R.id.tv_type);
    }
}
