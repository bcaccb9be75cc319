package com.alrolio.aframe.widget.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/** TextView that shows a text with every occurrence of a key drawn in a colour. */
public class SearchColorTextView extends AppCompatTextView {
	public SearchColorTextView(Context context) {
		this(context, null);
	}

	public SearchColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows text with each (non-overlapping) match of key in color; ignoreCase ignores letter case. */
	public void setSpecifiedTextsColor(String text, String key, int color, boolean ignoreCase) {
		SpannableString span = new SpannableString(text);
		int len = key == null ? 0 : key.length();
		for (int i = 0; len > 0 && i + len <= text.length(); ) {
			if (text.regionMatches(ignoreCase, i, key, 0, len)) {
				span.setSpan(new ForegroundColorSpan(color), i, i + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				i += len;
			} else {
				i++;
			}
		}
		setText(span);
	}
}
