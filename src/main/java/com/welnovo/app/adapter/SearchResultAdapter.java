/*
 * Lists ArticleBean search hits, showing each title with the searchkey text coloured. Tapping a
 * row's text opens the article through PageJumpUtils.
 */
package com.welnovo.app.adapter;

import android.content.Context;

import com.welnovo.app.PageJumpUtils;
import com.welnovo.app.R;
import com.welnovo.app.model.bean.ArticleBean;
import com.alrolio.aframe.widget.edittext.SearchColorTextView;
import com.alrolio.aframe.widget.recycleview.base.adapter.ListBaseAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

public class SearchResultAdapter extends ListBaseAdapter<ArticleBean> {
    /**
     * Set by the caller before the list is bound or refreshed; rows already shown keep the
     * highlight for the key that was in force when they were bound.
     */
    public String searchkey;

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }

    private SearchColorTextView tv_search;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ArticleBean bean = mDataList.get(position);
        findView(holder);
        tv_search.setSpecifiedTextsColor(bean.ArtTitle, searchkey, mContext.getResources().getColor(R.color.Eb), true);
        tv_search.setOnClickListener(v -> PageJumpUtils.articleJump(mContext, bean));
    }

    private void findView(SuperViewHolder holder) {
        tv_search = holder.getView(R.id.tv_search);
    }
}
