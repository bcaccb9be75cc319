/*
 * An AutoAttr for a view's minimum height: execute applies a computed value through
 * setMinimumHeight, generate builds one from a value and a base flag, and getMinHeight reads the
 * current minimum height on any API level.
 */
package com.alrolio.aframe.widget.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightAttr extends AutoAttr {
	public MinHeightAttr(int pxVal, int baseWidth, int baseHeight) {
		super(pxVal, baseWidth, baseHeight);
	}

	@Override
	protected int attrVal() {
		return 1 << 15;
	}

	@Override
	protected boolean defaultBaseWidth() {
		return false;
	}

	@Override
	protected void execute(View view, int val) {
		try {
			view.setMinimumHeight(val);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Flag 1 passes this attribute's bit (1<<15, the value attrVal returns) as baseWidth, 2 passes
	 * it as baseHeight, 3 passes zero for both, and any other flag returns null.
	 */
	public static MinHeightAttr generate(int val,int baseFlag){
		MinHeightAttr result = null;
		switch(baseFlag){
		case 1:
			result = new MinHeightAttr(val,1<<15,0);
			break;
		case 2:
			result = new MinHeightAttr(val,0,1<<15);
			break;
		case 3:
			result = new MinHeightAttr(val,0,0);
			break;
		}
		return result;
	}
	
	public static int getMinHeight(View view){
		int height  = 0;
		// Below API 16 the private mMinHeight field is read by reflection, and any failure leaves
		// the result at 0.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
			height = view.getMinimumHeight();
		}else{
			// getMinimumHeight() is unavailable below API 16
			try {
				Field field = View.class.getDeclaredField("mMinHeight");
				field.setAccessible(true);
				height = (Integer)field.get(view);
			} catch (Exception e) {
			}
		}
		return height;
	}
}
