/*
 * ViewPager subclass that adds no behaviour; its single constructor takes the Context and
 * AttributeSet that layout inflation passes.
 */
package com.alrolio.aframe.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The ViewPager of MVPFragment. */
public class MViewPager extends ViewPager {
	public MViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
