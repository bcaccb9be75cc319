package com.alrolio.aframe.widget.wheel.views;

/** Told when a drag of a WheelView starts and when it ends (after the snap). */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
