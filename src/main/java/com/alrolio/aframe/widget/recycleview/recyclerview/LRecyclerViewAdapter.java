package com.alrolio.aframe.widget.recycleview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alrolio.aframe.widget.recycleview.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for LRecyclerView: wraps a list adapter with the refresh header, header views and the
 * load-more footer. Item clicks report the position in the wrapped adapter's data.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    /** Header view i has the type TYPE_HEADER - i. */
    private static final int TYPE_HEADER = -20000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mRefreshHeader;
    private View mFooterView;
    private OnItemClickListener mOnItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getContentOffset(), itemCount);
            }

        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Set by the list: the refresh header shown first, or null when pull-to-refresh is off. */
    void setRefreshHeader(View view) {
        if (mRefreshHeader != view) {
            mRefreshHeader = view;
            notifyDataSetChanged();
        }
    }

    /** Set by the list: the load-more footer shown last, or null when load-more is off. */
    void setFooterView(View view) {
        if (mFooterView != view) {
            mFooterView = view;
            notifyDataSetChanged();
        }
    }

    /** Adapter position of the wrapped adapter's first item. */
    int getContentOffset() {
        return (mRefreshHeader != null ? 1 : 0) + mHeaderViews.size();
    }

    int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    /** Whether position is a row of the wrapped adapter (not a header or the footer). */
    public boolean isContentPosition(int position) {
        int p = position - getContentOffset();
        return p >= 0 && p < mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getContentOffset() + mInnerAdapter.getItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int refresh = mRefreshHeader != null ? 1 : 0;
        if (position < refresh) return TYPE_REFRESH_HEADER;
        if (position < getContentOffset()) return TYPE_HEADER - (position - refresh);
        if (isContentPosition(position)) return mInnerAdapter.getItemViewType(position - getContentOffset());
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_REFRESH_HEADER) view = mRefreshHeader;
        else if (viewType == TYPE_FOOTER) view = mFooterView;
        else if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - mHeaderViews.size()) view = mHeaderViews.get(TYPE_HEADER - viewType);
        if (view == null) return mInnerAdapter.onCreateViewHolder(parent, viewType);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!isContentPosition(position)) return;
        mInnerAdapter.onBindViewHolder(holder, position - getContentOffset());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (isContentPosition(p)) mOnItemClickListener.onItemClick(v, p - getContentOffset());
            });
        }
    }
}
