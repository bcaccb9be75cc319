package com.alrolio.aframe.widget.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the items of a WheelView. */
public interface WheelViewAdapter {
	int getItemsCount();

	/** Returns the view of item index, reusing cachedView when it is not null. */
	View getItem(int index, View cachedView, ViewGroup parent);
}
