/*
 * Shows each article in the list as a row of item_zhuan_jia_article with its title and push date.
 * For articles that are not private, the row also shows a view count. Views are fetched from the
 * holder on every bind into shared fields, and only the fields of the row being bound are used.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.ArticleBean;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class ZhuanjiaArticleAdapter extends ListBaseAdapter<ArticleBean> {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_views;
    private ImageView iv_type;
    private TextView tv_type;
    private LinearLayout ll_type;

    public ZhuanjiaArticleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhuan_jia_article;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        final ArticleBean articleBean = mDataList.get(position);

        findView(holder);

        tv_title.setText(articleBean.ArtTitle);
        tv_time.setText(articleBean.PushDate);

        // Visibility is set in both branches because rows are reused, so a private article must
        // hide a count that an earlier public row made visible. For ReviewQty 25 the text reads
        // "浏览量 25".
        if (articleBean.IsPrivate) {
            tv_views.setVisibility(View.GONE);
        } else {
            tv_views.setVisibility(View.VISIBLE);
            tv_views.setText("浏览量 " + articleBean.ReviewQty);
        }


    }

    private void findView(SuperViewHolder holder) {

        tv_title = holder.getView(R.id.tv_title);
        tv_time = holder.getView(R.id.tv_time);
        tv_views = holder.getView(R.id.tv_views);
        iv_type = holder.getView(R.id.iv_type);
        tv_type = holder.getView(R.id.tv_type);
        ll_type = holder.getView(R.id.ll_type);

    }

}
