/*
 * Header views come from the adapter and are cached per header id in mHeaders. getItemOffsets uses
 * them to reserve header height above each group's first row, and onDrawOver uses them to paint. A
 * cached header keeps the binding and width it had when it was made. A group starts wherever
 * getHeaderId differs from the previous position, so the data must be sorted by group for each
 * group to get a single header.
 */
package com.alrolio.aframe.widget.recycleview.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alrolio.aframe.widget.indexview.IndexableAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws an IndexableAdapter's group header above the first row of each group; the header of the
 * group at the top of the list stays there until the next group's header pushes it away.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final IndexableAdapter<?> mAdapter;
    private final Map<Long, View> mHeaders = new HashMap<>();

    public StickyHeaderDecoration(IndexableAdapter<?> adapter) {
        mAdapter = adapter;
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group.
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    /** The header view of the group of position, made, bound and measured once per group. */
    private View getHeader(RecyclerView parent, int position) {
        long id = mAdapter.getHeaderId(position);
        View header = mHeaders.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            // The width is the list's inner width, forced EXACTLY. The height is the layout's
            // fixed height if one is given, otherwise whatever the content needs.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // The view is never attached to a parent, so this layout() call is what gives it a
            // size for getHeight() and draw().
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            mHeaders.put(id, header);
        }
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions at or beyond mAdapter's count, or with NO_POSITION, get no space.
        int top = position != RecyclerView.NO_POSITION && position < mAdapter.getItemCount() && isFirstOfGroup(position)
                ? getHeader(parent, position).getHeight() : 0;
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) continue;
            // Child 0 always gets a header, which is the sticky one, even in the middle of a
            // group; other children get one only at a group start.
            if (i != 0 && !isFirstOfGroup(position)) continue;
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // The sticky header is held at the list's top padding while its group's rows
                // scroll beneath it.
                top = Math.max(parent.getPaddingTop(), top);
                // the next group's header pushes this one up
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && nextPosition < mAdapter.getItemCount()
                            && mAdapter.getHeaderId(nextPosition) != mAdapter.getHeaderId(position)) {
                        // The first visible child of a different group caps the sticky header, so
                        // its bottom meets the top of that group's header. With the next row at
                        // top 50, a 20 px next header and a 20 px own header, top becomes at most
                        // 10.
                        top = Math.min(top, next.getTop() - getHeader(parent, nextPosition).getHeight() - header.getHeight());
                        break;
                    }
                }
            }
            c.save();
            // Drawn from the list's left padding, matching the inner width measured in getHeader.
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}
