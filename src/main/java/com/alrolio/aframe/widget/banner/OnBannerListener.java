package com.alrolio.aframe.widget.banner;

/** Told when a banner page is tapped; position indexes the list given to setImages. */
public interface OnBannerListener {
	void onBannerClick(int position);
}
