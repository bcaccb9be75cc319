package com.alrolio.aframe.widget.wheel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alrolio.aframe.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems items of its adapter with the current one in the middle
 * between two lines. Dragging moves the items; the item nearest the middle becomes current and,
 * on release, snaps to the middle. Item views are drawn, not added as children.
 */
public class WheelView extends FrameLayout {
	private WheelViewAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	/** Drag distance not yet turned into an item change, in px (positive = items moved up). */
	private float offset;
	private float lastY;
	private boolean scrolling;
	private final SparseArray<View> views = new SparseArray<>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		adapter = viewAdapter;
		views.clear();
		offset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Makes index current (ignored when out of range); the changing listeners are told if it differs. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) return;
		offset = 0;
		changeItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void changeItem(int index) {
		int old = currentItem;
		if (old == index) return;
		currentItem = index;
		for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** The view of item index, made once per adapter and measured to the wheel's width. */
	private View itemView(int index, int width) {
		View v = views.get(index);
		if (v == null) {
			v = adapter.getItem(index, null, this);
			views.put(index, v);
		}
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		v.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), h);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		return v;
	}

	private int innerWidth(int width) {
		return width - getPaddingLeft() - getPaddingRight();
	}

	private int itemHeight() {
		View v = count() > 0 ? itemView(Math.min(Math.max(currentItem, 0), count() - 1), innerWidth(getWidth())) : null;
		int h = v == null ? 0 : v.getMeasuredHeight();
		return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			View v = count() > 0 ? itemView(0, innerWidth(width)) : null;
			int item = v != null && v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : itemHeight();
			int wanted = item * visibleItems + getPaddingTop() + getPaddingBottom();
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = itemHeight();
		float top = getHeight() / 2f - h / 2f;
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count()) continue;
			View v = itemView(i, innerWidth(getWidth()));
			canvas.save();
			canvas.translate(getPaddingLeft(), top + (i - currentItem) * h - offset + (h - v.getHeight()) / 2f);
			v.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || count() == 0) return false;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
				}
				drag(lastY - event.getY());
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Snap: the current item (already the one nearest the middle) goes to the middle.
				offset = 0;
				invalidate();
				if (scrolling) {
					scrolling = false;
					for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
				}
				break;
		}
		return true;
	}

	/** Moves the items by dy px; the item nearest the middle becomes current, stopping at both ends. */
	private void drag(float dy) {
		int h = itemHeight();
		offset += dy;
		int target = Math.max(0, Math.min(count() - 1, currentItem + Math.round(offset / h)));
		offset -= (target - currentItem) * h;
		changeItem(target);
		if ((currentItem == 0 && offset < 0) || (currentItem == count() - 1 && offset > 0)) offset = 0;
		invalidate();
	}
}
