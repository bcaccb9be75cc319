/*
 * An AutoAttr for a view's minimum width: execute applies a value through setMinimumWidth,
 * getMinWidth reads the current minimum, and generate builds an instance from a value and a base
 * flag.
 */
package com.alrolio.aframe.widget.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinWidthAttr extends AutoAttr {
	public MinWidthAttr(int pxVal, int baseWidth, int baseHeight) {
		super(pxVal, baseWidth, baseHeight);
	}

	@Override
	protected int attrVal() {
		return 1 << 13;
	}

	@Override
	protected boolean defaultBaseWidth() {
		return true;
	}

	@Override
	protected void execute(View view, int val) {
		view.setMinimumWidth(val);
	}
	
	public static int getMinWidth(View view){
		int width = 0;
		// Below API 16 the private mMinWidth field is read by reflection, and any failure there
		// returns 0.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			width = view.getMinimumWidth();
		}else{
			// getMinimumWidth() is unavailable below API 16
			try {
				Field field = View.class.getDeclaredField("mMinWidth");
				field.setAccessible(true);
				width = (Integer)field.get(view);
			} catch (Exception e) {}
		}
		return width;
	}
	
	/**
	 * Flag 1 passes the bit 1<<13 as baseWidth, 2 passes it as baseHeight, 3 passes zeros, and any
	 * other flag returns null.
	 */
	public static MinWidthAttr generate(int val,int baseFlag){
		MinWidthAttr result = null;
		switch(baseFlag){
		case 1:
			result = new MinWidthAttr(val,1<<13,0);
			break;
		case 2:
			result = new MinWidthAttr(val,0,1<<13);
			break;
		case 3:
			result = new MinWidthAttr(val,0,0);
			break;
		}
		return result;
	}
}
