package com.alrolio.aframe.widget.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/** RadioButton whose top drawable is drawn TOP_SIZE_DP square, whatever its own size. */
public class SizedTopRadioButton extends AppCompatRadioButton {
	private static final int TOP_SIZE_DP = 24;

	public SizedTopRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Also reached from the XML drawableTop through setCompoundDrawablesWithIntrinsicBounds. */
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		if (top != null) {
			int size = (int) (TOP_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
			top.setBounds(0, 0, size, size);
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}
}
