/*
 * Inserts title rows into another adapter's rows, using one SparseArray that maps an adapter
 * position to its title. setSections walks the items in the wrapped adapter's order and records a
 * title wherever the title changes, shifting each key by the titles already placed. Every other
 * position maps back to the wrapped adapter by subtracting the titles before it, and both
 * getItemViewType and onBindViewHolder rely on that mapping. Only a full change of the wrapped
 * adapter is forwarded, and the title map is rebuilt only by setSections, so it has to be called
 * again after the data changes.
 */
package com.alrolio.aframe.widget.recycleview.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;

import java.util.List;

/** Wraps an adapter and puts a title row before each run of items that share a section title. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View type of title rows; every other type is the wrapped adapter's own and passes through
    // unchanged, so the wrapped adapter must not use this value.
    private static final int TYPE_SECTION = -30000;

    /** Gives the section title of one item of the list passed to setSections. */
    public interface SectionTitle {
        CharSequence getTitle(Object item);
    }

    private final Context mContext;
    private final int mSectionLayout;
    private final int mTextViewId;
    private final RecyclerView.Adapter mBaseAdapter;
    private final SectionTitle mSectionTitle;
    /** Section titles keyed by their position in this adapter. */
    private final SparseArray<CharSequence> mSections = new SparseArray<>();

    public SectionedRecyclerViewAdapter(Context context, int sectionLayout, int textViewId,
                                        RecyclerView.Adapter baseAdapter, SectionTitle sectionTitle) {
        mContext = context;
        mSectionLayout = sectionLayout;
        mTextViewId = textViewId;
        mBaseAdapter = baseAdapter;
        mSectionTitle = sectionTitle;
        // Only onChanged is relayed; range inserts, removes and moves from the wrapped adapter
        // reach no one here.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** items: the wrapped adapter's data in the same order; a section starts where the title changes. */
    public void setSections(List<?> items) {
        mSections.clear();
        CharSequence previous = null;
        for (int i = 0; i < items.size(); i++) {
            CharSequence title = mSectionTitle.getTitle(items.get(i));
            // i == 0 forces a title for the first item even when its title is null, which would
            // otherwise equal the initial previous.
            if (i == 0 || !TextUtils.equals(title, previous)) {
                // The key is the item index plus the titles placed so far: titles A, A, B give
                // keys 0 and 3, with the items at rows 1, 2 and 4.
                mSections.put(i + mSections.size(), title);
            }
            previous = title;
        }
        notifyDataSetChanged();
    }

    private boolean isSection(int position) {
        // indexOfKey does a binary search over the sorted keys, and a negative result means there
        // is no title at this position.
        return mSections.indexOfKey(position) >= 0;
    }

    /** Position in the wrapped adapter of a non-section row. */
    private int toBasePosition(int position) {
        int before = 0;
        // Counts the title keys below position; the keys are sorted, so the loop stops at the
        // first key at or past it. With keys 0 and 3, row 4 gives 4 - 2 = 2.
        for (int i = 0; i < mSections.size() && mSections.keyAt(i) < position; i++) before++;
        return position - before;
    }

    @Override
    public int getItemCount() {
        return mBaseAdapter.getItemCount() + mSections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? TYPE_SECTION : mBaseAdapter.getItemViewType(toBasePosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            // Title rows are plain SuperViewHolders inflated with mContext; they are never passed
            // to the wrapped adapter.
            return new SuperViewHolder(LayoutInflater.from(mContext).inflate(mSectionLayout, parent, false));
        }
        return mBaseAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The section layout must contain a TextView with the id mTextViewId, or the cast and
        // setText in the next line fail.
        if (isSection(position)) {
            ((TextView) holder.itemView.findViewById(mTextViewId)).setText(mSections.get(position));
        } else {
            // The wrapped adapter receives its own position, so its binding needs no knowledge of
            // the titles.
            mBaseAdapter.onBindViewHolder(holder, toBasePosition(position));
        }
    }
}
