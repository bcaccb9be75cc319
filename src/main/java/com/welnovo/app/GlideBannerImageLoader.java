/*
 * Banner image loader: each banner item arrives as path, and Glide loads that AdvertisementBean's
 * msgUrl into the given ImageView.
 */
package com.welnovo.app;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnovo.app.model.bean.AdvertisementBean;
import com.alrolio.aframe.widget.banner.loader.ImageLoaderInterface;

/**
 * The banner's image loader: Glide loads an AdvertisementBean's msgUrl.
 */
public class GlideBannerImageLoader implements ImageLoaderInterface {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast throws ClassCastException if the banner's data holds anything but
        // AdvertisementBean.
        Glide.with(context).load(((AdvertisementBean) path).msgUrl).into(imageView);
    }
}
