package com.alrolio.aframe.widget.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter whose items show a text: inflates itemResource, writes getItemText into its
 * TextView itemTextResource and sizes it maxsize (sp) for currentItem, minsize for the others.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	/** No text view id yet (set it with setItemTextResource). */
	public static final int NO_RESOURCE = 0;

	protected LayoutInflater inflater;
	protected int itemResource;
	protected int itemTextResource;
	protected int currentItem;
	protected int maxsize;
	protected int minsize;
	/** The text views made so far. */
	private ArrayList<View> textViews = new ArrayList<>();

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
		this.inflater = LayoutInflater.from(context);
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.currentItem = currentItem;
		this.maxsize = maxsize;
		this.minsize = minsize;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public ArrayList<View> getTextViews() {
		return textViews;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView != null ? cachedView : inflater.inflate(itemResource, parent, false);
		TextView text = view.findViewById(itemTextResource);
		if (!textViews.contains(text)) textViews.add(text);
		text.setText(getItemText(index));
		text.setTextSize(index == currentItem ? maxsize : minsize);
		return view;
	}
}
