package com.alrolio.aframe.widget.indexview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

import java.util.List;

/**
 * Adapter of an alphabetic index: rows from getLayoutId(), grouped by the first sort letter; the
 * group headers (getHeadLayoutId(), bound by onBindHeaderViewHolder) are drawn by StickyHeaderDecoration.
 */
public abstract class IndexableAdapter<T extends Indexable> extends RecyclerView.Adapter<SuperViewHolder> {
    private final List<T> mDataList;

    public IndexableAdapter(Context context, List<T> list) {
        mDataList = list;
    }

    public abstract int getLayoutId();

    public abstract int getHeadLayoutId();

    /** Binds the header of the group that the item at position belongs to. */
    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(getHeadLayoutId(), parent, false));
    }

    /** The group of the item at position: the first char of its sort letters. */
    public long getHeaderId(int position) {
        return getItem(position).getSortLetters().charAt(0);
    }

    /** First position whose sort letters start with section, or -1 when there is none. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getHeaderId(i) == section) return i;
        }
        return -1;
    }
}
