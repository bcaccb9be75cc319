/*
 * Instances are made only through Builder, which turns dimension resources into pixels and fixes
 * all values at build(). getItemOffsets reserves mHeight below each data row, and onDraw paints a
 * rect into exactly that space. Both use the same isDataRow test, so a row that gets no space also
 * gets no line. The left and right insets are added inside the RecyclerView's own padding.
 */
package com.alrolio.aframe.widget.recycleview.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrolio.aframe.widget.recycleview.recyclerview.LRecyclerViewAdapter;

/** Horizontal line below each data row of a vertical list (headers and footer of an LRecyclerViewAdapter skipped). */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in px; it is also the bottom offset reserved below each data row.
     */
    private final int mHeight;
    private final int mLeftPadding;
    private final int mRightPadding;
    private final Paint mPaint = new Paint();

    private DividerDecoration(int height, int leftPadding, int rightPadding, int color) {
        mHeight = height;
        mLeftPadding = leftPadding;
        mRightPadding = rightPadding;
        mPaint.setColor(color);
    }

    /**
     * A row with NO_POSITION, such as one animating out, gets neither space nor line. With a plain
     * adapter every positioned row counts; with an LRecyclerViewAdapter only its content positions
     * count.
     */
    private static boolean isDataRow(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && (!(adapter instanceof LRecyclerViewAdapter)
                || ((LRecyclerViewAdapter) adapter).isContentPosition(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isDataRow(parent, view) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isDataRow(parent, child)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY makes the line follow the row while the row is animated.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    /** Builds a DividerDecoration; sizes are dimen resource ids (int) or pixels (float). */
    public static class Builder {
        private final Context mContext;
        /**
         * The default thickness is 1 px.
         */
        private int mHeight = 1;
        private int mLeftPadding;
        private int mRightPadding;
        /**
         * Stays 0 when setColorResource is not called, and ARGB 0 is fully transparent.
         */
        private int mColor;

        public Builder(Context context) {
            mContext = context;
        }

        private int dimen(int resId) {
            return mContext.getResources().getDimensionPixelSize(resId);
        }

        /**
         * The int overloads take a dimen resource id, so an int literal is read as a resource id,
         * not pixels. Pass a float to give pixels.
         */
        public Builder setHeight(int resId) {
            mHeight = dimen(resId);
            return this;
        }

        public Builder setHeight(float pixels) {
            // Truncates toward zero: 1.9f gives 1 px.
            mHeight = (int) pixels;
            return this;
        }

        public Builder setLeftPadding(int resId) {
            mLeftPadding = dimen(resId);
            return this;
        }

        public Builder setLeftPadding(float pixels) {
            mLeftPadding = (int) pixels;
            return this;
        }

        /** Same padding on the left and the right. */
        public Builder setPadding(int resId) {
            // setPadding is the only setter that sets mRightPadding.
            mLeftPadding = mRightPadding = dimen(resId);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mLeftPadding, mRightPadding, mColor);
        }
    }
}
