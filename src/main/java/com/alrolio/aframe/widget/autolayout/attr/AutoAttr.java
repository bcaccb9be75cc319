package com.alrolio.aframe.widget.autolayout.attr;

import android.view.View;

import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.autolayout.utils.AutoUtils;

/**
 * One view attribute given in design pixels. baseWidth / baseHeight are bit flags: the one that
 * contains attrVal() says whether the value scales with the screen width or height; when both or
 * neither do, defaultBaseWidth() decides. apply() hands the scaled value to execute().
 */
public abstract class AutoAttr {
	protected int pxVal;
	protected int baseWidth;
	protected int baseHeight;

	public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
		this.pxVal = pxVal;
		this.baseWidth = baseWidth;
		this.baseHeight = baseHeight;
	}

	public void apply(View view) {
		boolean width = (baseWidth & attrVal()) != 0;
		boolean height = (baseHeight & attrVal()) != 0;
		boolean useWidth = width == height ? defaultBaseWidth() : width;
		execute(view, useWidth ? SizeUtils.adjustSize(pxVal) : AutoUtils.scaleHeight(view, pxVal));
	}

	/** This attribute's bit. */
	protected abstract int attrVal();

	/** Whether the value scales with the width when the flags do not say. */
	protected abstract boolean defaultBaseWidth();

	protected abstract void execute(View view, int val);
}
