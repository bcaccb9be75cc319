/*
 * Binds ArticlebyEnterpriseSelectBean articles into item_expert_enterprise_article rows, showing
 * each one's Title and CreateDate in the title and time views.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.ArticlebyEnterpriseSelectBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ExpertEnterpriseArticleAdapter extends ListBaseAdapter<ArticlebyEnterpriseSelectBean> {
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_views;
    private LinearLayout ll_type;
    private ImageView iv_type;
    private TextView tv_type;

    public ExpertEnterpriseArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expert_enterprise_article;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ArticlebyEnterpriseSelectBean item = mDataList.get(position);
        findView(holder);
        // The bean's fields here are capitalized (Title, CreateDate), unlike the lower-case names
        // used by the expert article list.
        tv_title.setText(item.Title);
        tv_time.setText(item.CreateDate);

    }

    /**
     * Looks up all six views of the current row and stores them in fields, which then hold that
     * row until the next bind; call it before any setText.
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
