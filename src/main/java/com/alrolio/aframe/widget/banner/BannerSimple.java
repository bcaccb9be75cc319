/*
 * Builder-style setters only store the images, loader, listener, auto-play flag and page
 * transformer; nothing is shown until start() copies the images into a new adapter and arms
 * auto-play. The runnable next re-posts itself on the main-thread handler after each step. play()
 * removes any pending post before adding one, so at most one advance is ever queued. Touch, attach
 * and detach only cancel or re-arm that post. Setter calls made after start() change nothing on
 * screen until start() is called again.
 */
package com.alrolio.aframe.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolio.aframe.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager with one ImageView per item of setImages, loaded through the image
 * loader; start() shows them and, when auto play is on, moves to the next page every
 * DELAY_TIME ms (after the last comes the first). A touch pauses the auto play.
 */
public class BannerSimple extends ViewPager {
	private final List<Object> images = new ArrayList<>();
	private ImageLoaderInterface imageLoader;
	private OnBannerListener listener;
	private boolean autoPlay = true;
	private boolean started;
	private static final int DELAY_TIME = 3000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Advances one page and wraps around. With 3 pages, index 2 goes to (2+1)%3 = 0. With 0 or 1
	 * page it does not move but still re-posts itself, so the loop keeps ticking.
	 */
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
			}
			handler.postDelayed(this, DELAY_TIME);
		}
	};

	public BannerSimple(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerSimple isAutoPlay(boolean isAutoPlay) {
		autoPlay = isAutoPlay;
		return this;
	}

	/** Copies the list, so the caller may change its own list before the next start(). */
	public BannerSimple setImages(List<?> imageUrls) {
		images.clear();
		images.addAll(imageUrls);
		return this;
	}

	public BannerSimple setImageLoader(ImageLoaderInterface imageLoader) {
		this.imageLoader = imageLoader;
		return this;
	}

	public BannerSimple setBannerAnimation(Class<? extends PageTransformer> transformer) {
		try {
			// Needs a no-argument constructor. On any exception the pager keeps whatever
			// transformer it already had.
			setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			// no animation that can be made: plain sliding
		}
		return this;
	}

	public BannerSimple setOnBannerListener(OnBannerListener listener) {
		this.listener = listener;
		return this;
	}

	public BannerSimple start() {
		// The adapter keeps its own copy, so a later setImages() cannot change the count it
		// reports while it is set.
		final List<Object> shown = new ArrayList<>(images);
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return shown.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView iv = new ImageView(getContext());
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(getContext(), shown.get(position), iv);
				// position indexes shown, which equals the setImages list as it was at start().
				iv.setOnClickListener(v -> listener.onBannerClick(position));
				container.addView(iv, new LayoutParams());
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// started gates play(), so attaching to a window before start() schedules nothing.
		started = true;
		play();
		return this;
	}

	private void play() {
		handler.removeCallbacks(next);
		if (autoPlay && started) handler.postDelayed(next, DELAY_TIME);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Pressing cancels the pending advance. Lifting or cancelling re-arms a full DELAY_TIME
		// from that moment, so the page does not flip under the finger.
		if (action == MotionEvent.ACTION_DOWN) handler.removeCallbacks(next);
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) play();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes auto-play after re-attach. Detach removes the post, so the handler stops
		// advancing a view that is off screen.
		play();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
