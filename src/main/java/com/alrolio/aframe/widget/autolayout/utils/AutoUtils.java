package com.alrolio.aframe.widget.autolayout.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Scales sizes given in design pixels (a DESIGN_WIDTH x DESIGN_HEIGHT screen) to this screen. */
public class AutoUtils {
	public static final int DESIGN_WIDTH = 750;
	public static final int DESIGN_HEIGHT = 1334;

	/** Views already scaled by auto, so a recycled view is scaled once. */
	private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

	public static int scaleWidth(View view, int px) {
		return px * metrics(view).widthPixels / DESIGN_WIDTH;
	}

	public static int scaleHeight(View view, int px) {
		return px * metrics(view).heightPixels / DESIGN_HEIGHT;
	}

	private static DisplayMetrics metrics(View view) {
		return view.getResources().getDisplayMetrics();
	}

	/**
	 * Scales the view's fixed layout width and height, its margins, its padding and, for a
	 * TextView, its text size with the screen width. Later calls on the same view do nothing.
	 */
	public static void auto(View view) {
		if (!scaled.add(view)) return;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			if (lp.width > 0) lp.width = scaleWidth(view, lp.width);
			if (lp.height > 0) lp.height = scaleWidth(view, lp.height);
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
				mlp.setMargins(scaleWidth(view, mlp.leftMargin), scaleWidth(view, mlp.topMargin),
						scaleWidth(view, mlp.rightMargin), scaleWidth(view, mlp.bottomMargin));
			}
			view.setLayoutParams(lp);
		}
		view.setPadding(scaleWidth(view, view.getPaddingLeft()), scaleWidth(view, view.getPaddingTop()),
				scaleWidth(view, view.getPaddingRight()), scaleWidth(view, view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(view, (int) tv.getTextSize()));
		}
	}
}
