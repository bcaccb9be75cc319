package com.alrolio.aframe.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations for BannerSimple.setBannerAnimation. */
public class Transformer {
	public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

	/** The plain slide: pages keep their place, size and opacity. */
	public static class DefaultTransformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			page.setAlpha(1f);
			page.setTranslationX(0f);
			page.setScaleX(1f);
			page.setScaleY(1f);
		}
	}
}
