/*
 * The orientation must equal LinearLayoutManager.HORIZONTAL for a divider to the right of each
 * item; any other value gives a divider below each item. getItemOffsets reserves mSize after every
 * item except the adapter's last, and onDraw paints into that gap. Both use the same isLast test,
 * so space and paint always match.
 */
package com.alrolio.aframe.widget.recycleview.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Divider of a given size and colour between the items of a vertical or horizontal list. */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_COLOR = 0xFFE5E5E5;
    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint();

    /** A 1 px light grey divider. */
    public SimpleDividerDecoration(Context context, int orientation) {
        this(context, orientation, 1, DEFAULT_COLOR);
    }

    /** A 1 px divider in the colour resource colorRes. */
    public SimpleDividerDecoration(Context context, int orientation, int colorRes) {
        this(context, orientation, 1, ContextCompat.getColor(context, colorRes));
    }

    /** A divider sizePx thick in the colour color (an ARGB value). */
    public SimpleDividerDecoration(Context context, int orientation, int sizePx, int color) {
        mOrientation = orientation;
        mSize = sizePx;
        mPaint.setColor(color);
    }

    /**
     * Compares against the adapter's current count, so after an append the old last row gets its
     * divider at the next layout. A child with NO_POSITION counts as last only when the adapter is
     * empty (-1 == 0 - 1).
     */
    private boolean isLast(RecyclerView parent, View view) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = isLast(parent, view) ? 0 : mSize;
        if (mOrientation == LinearLayoutManager.HORIZONTAL) outRect.set(0, 0, size, 0);
        else outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight() + lp.rightMargin;
                // A vertical divider spans the child's own height.
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                // A horizontal line spans the list's width between its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            }
        }
    }
}
