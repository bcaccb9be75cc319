package com.alrolio.aframe.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (path = the item given to BannerSimple.setImages) into imageView. */
public interface ImageLoaderInterface {
	void displayImage(Context context, Object path, ImageView imageView);
}
