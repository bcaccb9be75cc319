/*
 * setupWithRecycler must run after the recycler already has its IndexableAdapter and a
 * LinearLayoutManager, because it casts both. mSections holds the distinct group letters in list
 * order. mCurrent indexes into mSections and is set both by scrolling and by touch. Drawing reuses
 * SideBar.drawColumn.
 */
package com.alrolio.aframe.widget.indexview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Index strip linked to a list of an IndexableAdapter: it shows the list's groups, marks the group
 * at the top of the list while it scrolls, and touching a group scrolls the list to it.
 */
public class ZSideBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mSections = new ArrayList<>();
    private RecyclerView mRecycler;
    private IndexableAdapter<?> mAdapter;
    private int mCurrent = -1;

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Links this strip to recycler, whose adapter must already be an IndexableAdapter. */
    public void setupWithRecycler(TouchableRecyclerView recycler) {
        mRecycler = recycler;
        mAdapter = (IndexableAdapter<?>) recycler.getAdapter();
        // Sections are rebuilt whenever the adapter calls notifyDataSetChanged.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loadSections();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Marks the group of the first visible row. indexOf returns -1 when that letter is
                // not in mSections, which marks nothing.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (first >= 0 && first < mAdapter.getItemCount()) select(mSections.indexOf(String.valueOf((char) mAdapter.getHeaderId(first))));
            }
        });
        loadSections();
    }

    private void loadSections() {
        mSections.clear();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // Header ids are chars, so casting back gives the group letter. Letters are kept in
            // order of first appearance: rows A, A, B, # give [A, B, #].
            String section = String.valueOf((char) mAdapter.getHeaderId(i));
            if (!mSections.contains(section)) mSections.add(section);
        }
        invalidate();
    }

    /**
     * Invalidates only on a real change, so scroll callbacks within the same group cause no
     * redraw.
     */
    private void select(int index) {
        if (index != mCurrent) {
            mCurrent = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSections.isEmpty()) return;
        SideBar.drawColumn(this, canvas, mPaint, mSections, mCurrent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || mSections.isEmpty()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Clamped, unlike SideBar, so a finger dragged above or below the strip still picks
            // the first or last section. With 4 sections and height 200, y 120 gives 120/200*4 =
            // 2.4, truncated to 2.
            int index = Math.max(0, Math.min(mSections.size() - 1, (int) (event.getY() / getHeight() * mSections.size())));
            // The section char is passed as an int and compared with getHeaderId. A result of -1
            // skips the scroll but the section is still marked.
            int position = mAdapter.getPositionForSection(mSections.get(index).charAt(0));
            if (position >= 0) {
                ((LinearLayoutManager) mRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
            select(index);
        }
        // Once sections exist, the whole gesture is consumed, including UP.
        return true;
    }
}
