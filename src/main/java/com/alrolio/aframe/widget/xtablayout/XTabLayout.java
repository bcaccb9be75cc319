package com.alrolio.aframe.widget.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Scrollable tab strip. setupWithViewPager (from TabLayout) takes the titles from the adapter's
 * getPageTitle, selects the page of a tapped tab and the tab of a shown page, and re-reads the
 * titles when the adapter's data changes.
 */
public class XTabLayout extends TabLayout {
	public XTabLayout(Context context) {
		this(context, null);
	}

	public XTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// the number of tabs is up to the user (category tabs), so they scroll
		setTabMode(MODE_SCROLLABLE);
	}
}
