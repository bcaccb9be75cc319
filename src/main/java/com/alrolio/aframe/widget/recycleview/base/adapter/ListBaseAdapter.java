/*
 * Base RecyclerView adapter that keeps rows of T in one mutable list and leaves the row layout and
 * binding to subclasses. onCreateViewHolder inflates getLayoutId() into a SuperViewHolder, and
 * onBindViewHolder sets the click listener, if there is one, before handing off to
 * onBindItemHolder. The row count is the size of mDataList, so setDataList and clear notify a full
 * change, while edits made through getDataList() need their own notify call.
 */
package com.alrolio.aframe.widget.recycleview.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;
import com.alrolio.aframe.widget.recycleview.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView adapter over a list of T: each row inflates getLayoutId() and is bound by onBindItemHolder. */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    /** The live data; callers may change it through getDataList() and then notify. */
    protected List<T> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout params are resolved.
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            // The lambda keeps the position given to this bind, so a click reports the index the
            // row had when it was last bound.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position));
        }
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** Replaces the data with a copy of list (null = empty). */
    public void setDataList(List<T> list) {
        // Passing mDataList itself skips the clear, which would otherwise empty the source before
        // addAll copies it; the notify still runs.
        if (list != mDataList) {
            mDataList.clear();
            if (list != null) mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
