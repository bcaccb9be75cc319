/*
 * The column is derived as position % spanCount, which assumes every cell takes exactly one span
 * and cells fill the grid in adapter order.
 */
package com.alrolio.aframe.widget.recycleview.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps between the cells of a grid: horizontal between columns, vertical between rows. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;
    private final int mSpanCount;
    private final int mHeaderCount;

    private SpacesItemDecoration(int horizontal, int vertical, int spanCount, int headerCount) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mSpanCount = spanCount;
        mHeaderCount = headerCount;
    }

    /** headerCount: leading adapter positions that are not grid cells and get no gap. */
    public static SpacesItemDecoration newInstance(int horizontal, int vertical, int spanCount, int headerCount) {
        return new SpacesItemDecoration(horizontal, vertical, spanCount, headerCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - mHeaderCount;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % mSpanCount;
        // Column c gets left c*h/n and right h-(c+1)*h/n. Neighbouring sides then sum to h, and
        // every cell gives up the same width. With n=3 and h=30 the (left, right) pairs are
        // (0,20), (10,10), (20,0).
        outRect.left = column * mHorizontal / mSpanCount;
        outRect.right = mHorizontal - (column + 1) * mHorizontal / mSpanCount;
        // The first row gets no top gap and later rows get mVertical above them, so there is no
        // gap above the first row or below the last.
        outRect.top = position >= mSpanCount ? mVertical : 0;
        outRect.bottom = 0;
    }
}
