package com.alrolio.aframe.widget.recycleview.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.aframe.widget.recycleview.interfaces.OnLoadMoreListener;
import com.alrolio.aframe.widget.recycleview.interfaces.OnRefreshListener;

/**
 * RecyclerView with pull-to-refresh (a header the user drags down from the top) and load-more
 * (the footer shows while the next page loads, or that there is no more). Use it with an
 * LRecyclerViewAdapter.
 */
public class LRecyclerView extends RecyclerView {
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_LOADING = "加载中...";
    private static final String TEXT_NO_MORE = "没有更多了";

    private final TextView mRefreshHeader;
    private final TextView mFooterView;
    /** Header height (px) at which a release starts the refresh. */
    private final int mRefreshHeight;
    private final int mTouchSlop;
    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private boolean mPulling;
    private float mDownY;
    private float mLastY;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeader = newStateView(context, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, (int) (16 * density));
        mRefreshHeader.setText(TEXT_PULL);
        mFooterView = newStateView(context, Gravity.CENTER, (int) (12 * density));
    }

    private static TextView newStateView(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setTextColor(Color.GRAY);
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    private static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(mPullRefreshEnabled ? mRefreshHeader : null);
            mWrapAdapter.setFooterView(mLoadMoreEnabled ? mFooterView : null);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (mWrapAdapter != null) mWrapAdapter.setRefreshHeader(enabled ? mRefreshHeader : null);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) mWrapAdapter.setFooterView(enabled ? mFooterView : null);
    }

    /** The footer is plain text, so there is no progress style to choose. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Starts a refresh from code: shows the refresh header and calls the refresh listener. */
    public void refresh() {
        if (mRefreshing || mRefreshListener == null) return;
        scrollToPosition(0);
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        mRefreshHeader.setText(TEXT_REFRESHING);
        setViewHeight(mRefreshHeader, mRefreshHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh();
    }

    /** Ends the refresh (and a pending load-more); count is the number of items just loaded. */
    public void refreshComplete(int count) {
        mRefreshing = false;
        mLoadingMore = false;
        mRefreshHeader.setText(TEXT_PULL);
        setViewHeight(mRefreshHeader, 0);
        updateFooter();
    }

    /** Ends a pending load-more; with true no further page is asked for and the footer says so. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        updateFooter();
    }

    private void updateFooter() {
        mFooterView.setText(mLoadingMore ? TEXT_LOADING : mNoMore ? TEXT_NO_MORE : "");
        setViewHeight(mFooterView, mLoadingMore || mNoMore ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy is 0 after a layout or scrollToPosition; then only a list moved away from its top counts
        if (dy > 0 || !isAtTop()) checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    /** Calls the load-more listener when the last item of the data is visible. */
    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoadMoreListener == null || mWrapAdapter == null
                || mRefreshing || mLoadingMore || mNoMore || mWrapAdapter.getInnerItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisible < mWrapAdapter.getContentOffset() + mWrapAdapter.getInnerItemCount() - 1) return;
        mLoadingMore = true;
        updateFooter();
        // bring the footer into view (posted: this may run inside a layout pass)
        post(() -> {
            if (getAdapter() != null && getAdapter().getItemCount() > 0) scrollToPosition(getAdapter().getItemCount() - 1);
        });
        mLoadMoreListener.onLoadMore();
    }

    /** Whether the list shows its top (the refresh header is 0 high then and may be detached). */
    private boolean isAtTop() {
        if (getChildCount() == 0 || getLayoutManager() == null) return true;
        View first = getChildAt(0);
        int position = getChildAdapterPosition(first);
        int topRow = mWrapAdapter != null && mPullRefreshEnabled ? 1 : 0;
        return position < topRow || position == topRow && getLayoutManager().getDecoratedTop(first) >= getPaddingTop();
    }

    private boolean canPull() {
        return mPullRefreshEnabled && !mRefreshing && mWrapAdapter != null && isAtTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mPulling = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!mPulling && e.getY() - mDownY > mTouchSlop && canPull()) {
                mPulling = true;
                mLastY = mDownY;
                scrollToPosition(0); // lays the refresh header out at the top
                // the rows under the finger must not take this gesture as a tap
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (mPulling) {
                int height = Math.max(0, mRefreshHeader.getLayoutParams().height + (int) ((e.getY() - mLastY) / 2));
                mLastY = e.getY();
                mRefreshHeader.setText(height >= mRefreshHeight ? TEXT_RELEASE : TEXT_PULL);
                setViewHeight(mRefreshHeader, height);
                return true;
            }
        } else if (mPulling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mPulling = false;
            if (action == MotionEvent.ACTION_UP && mRefreshHeader.getLayoutParams().height >= mRefreshHeight) {
                startRefresh();
            } else {
                mRefreshHeader.setText(TEXT_PULL);
                setViewHeight(mRefreshHeader, 0);
            }
            return true;
        }
        return super.dispatchTouchEvent(e);
    }
}
