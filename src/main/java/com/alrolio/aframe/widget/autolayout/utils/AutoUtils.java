package com.alrolio.aframe.widget.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolio.aframe.utils.SizeUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Scales sizes given in design pixels to this screen: by width as SizeUtils.adjustSize does, by
 * height on a design screen DESIGN_HEIGHT high.
 */
public class AutoUtils {
	public static final int DESIGN_HEIGHT = 1334;

	/** Views already scaled by auto, so a recycled view is scaled once. */
	private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

	public static int scaleHeight(View view, int px) {
		return px * view.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT;
	}

	/**
	 * Scales the view's fixed layout width and height, its margins, its padding and, for a
	 * TextView, its text size with the screen width. Later calls on the same view do nothing.
	 */
	public static void auto(View view) {
		if (!scaled.add(view)) return;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			if (lp.width > 0) lp.width = SizeUtils.adjustSize(lp.width);
			if (lp.height > 0) lp.height = SizeUtils.adjustSize(lp.height);
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
				mlp.setMargins(SizeUtils.adjustSize(mlp.leftMargin), SizeUtils.adjustSize(mlp.topMargin),
						SizeUtils.adjustSize(mlp.rightMargin), SizeUtils.adjustSize(mlp.bottomMargin));
			}
			view.setLayoutParams(lp);
		}
		view.setPadding(SizeUtils.adjustSize(view.getPaddingLeft()), SizeUtils.adjustSize(view.getPaddingTop()),
				SizeUtils.adjustSize(view.getPaddingRight()), SizeUtils.adjustSize(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.adjustSize((int) tv.getTextSize()));
		}
	}
}
