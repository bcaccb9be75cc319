/*
 * A LinearLayout that inflates a layout holding a paging view, a RadioGroup of tab buttons and a
 * badge container, and shows a list of Fragments through a FragmentPagerAdapter. Tab checks and
 * page swipes are kept in step by two listeners sharing mCurIndex, and an optional
 * MPageChangeListener can refuse a switch. Callers must call setmActivity, add the fragments, then
 * call notifyFragmentChaged, which checks the counts, gathers the badge TextViews and installs the
 * adapter. updateBudge and hideBudge work only after that call, since the badge list is filled
 * there.
 */
package com.alrolio.aframe.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolio.aframe.R;
import com.alrolio.aframe.utils.SizeUtils;
import com.alrolio.aframe.widget.viewpager.MViewPager;

import java.util.ArrayList;
import java.util.List;

public class MVPFragment extends LinearLayout implements ViewPager.OnPageChangeListener{
	
	/**
	 * Returning true lets the switch to idx go ahead; returning false sends the tabs or the pager
	 * back to the page shown before.
	 */
	public interface MPageChangeListener{
		public boolean onPageChaged(int idx);
	}
	
	public interface MPageIndicatorClickListener{
		public int onIndicatorClick(ViewPager vp_base);
	}
	
	public LinearLayout ll_budges;
	public RadioGroup rg_menu_base;
	public MViewPager vp_base;
	
	private FragmentActivity mActivity;
	
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	
	private List<MenuIndicator> mMenuIndicators = new ArrayList<MenuIndicator>();
	
	/**
	 * Page last reported by onPageSelected; a refused tab check restores the radio button at this
	 * index.
	 */
	private int mCurIndex = 0;
	
	private int mLastIndex = 0;
	
	/**
	 * Indexed by hideBudge and updateBudge, in the order the RelativeLayout children of ll_budges
	 * appear.
	 */
	public List<TextView> budges = new ArrayList<>();
	
	/**
	 * 页面切换监听器
	 */
	private MPageChangeListener mPageChangeListener;
	
	/**
	 * 指示器点击监听器
	 */
	private MPageIndicatorClickListener mPageIndicatorClickListener;
	
	public MVPFragment(Context context) {
		this(context,null);
	}

	public MVPFragment(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public MVPFragment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout must be inflated into this view before findVMethod, or the three lookups
		// would find nothing.
		inflate(context, R.layout.mvp_fragment, this);
		findVMethod();
	}
	
	/**
	 * 恢复状态时忽略异常
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		try {
			// 调用父类的方法，确保不影响app正常的状态还原，增加try...catch代码块
			super.onRestoreInstanceState(state);
		} catch (Exception e) {
		}
	}
	
	public Activity getmActivity() {
		return mActivity;
	}

	public void setmActivity(FragmentActivity mActivity) {
		this.mActivity = mActivity;
	}

	public void addFragment(Fragment frg){
		mFragments.add(frg);
	}
	
	public void removeFragment(int index){
		mFragments.remove(index);
	}

	public List<Fragment> getmFragments() {
		return mFragments;
	}

	public void setmFragments(List<Fragment> mFragments) {
		this.mFragments = mFragments;
	}
	
	/**
	 * Throws if no activity is set, and outside edit mode also throws unless there is exactly one
	 * radio button per fragment.
	 */
	public void notifyFragmentChaged(){
		if(mActivity== null)
			throw new RuntimeException("mActivity cant be null please setActivity first");
		if(!isInEditMode()){
			if(rg_menu_base.getChildCount() != mFragments.size())
				throw new RuntimeException("ViewPager Count not equals Indicator Count");
			// Only a RelativeLayout child whose first child is a TextView yields a badge, so badge
			// i is the i-th such child, not always child i; each is reset to "0" and appended
			// after any gathered by an earlier call.
			if(ll_budges.getChildCount() > 0){
				for(int i = 0 ;i < ll_budges.getChildCount();i++){
					if(ll_budges.getChildAt(i) instanceof RelativeLayout){
						RelativeLayout rl = (RelativeLayout) ll_budges.getChildAt(i);
						if(rl.getChildCount() > 0){
							if(rl.getChildAt(0) instanceof TextView){
								TextView bud = (TextView) rl.getChildAt(0);
								bud.setText("0");
								budges.add(bud);
							}
						}
					}
				}
			}
		}
		vp_base.setOnPageChangeListener(this);
		vp_base.setAdapter(new MVPAdapter(mActivity.getSupportFragmentManager()));
		if(mFragments.size() > 0){
			// The first tab is checked before the check listener is attached, so this first
			// selection never reaches MPageChangeListener.
			this.rg_menu_base.check(this.rg_menu_base.getChildAt(0).getId());
			this.rg_menu_base.setOnCheckedChangeListener(onCheckedChangeListener);
		}
	}
	
	public void hideBudge(int indx){
		budges.get(indx).setVisibility(GONE);
	}
	
	/**
	 * The count picks the text and its size: 5 shows "5" at adjustSize(24), 42 shows "42" at
	 * adjustSize(20), 150 shows "99+" at adjustSize(16), and zero or a negative count hides the
	 * badge and resets it to "0".
	 */
	public void updateBudge(int indx , int count){
		if(count > 0){
			budges.get(indx).setVisibility(VISIBLE);
			if(count > 99){
				budges.get(indx).setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeUtils.adjustSize(16));
				budges.get(indx).setText("99+");
			}else if(count > 9){
				budges.get(indx).setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.adjustSize(20));
				budges.get(indx).setText(count+"");
			}else{
				budges.get(indx).setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.adjustSize(24));
				budges.get(indx).setText(count + "");
			}
		}else{
			budges.get(indx).setVisibility(GONE);
			budges.get(indx).setText("0");
			hideBudge(indx);
		}
	}
	
	private final class MVPAdapter extends FragmentPagerAdapter{

		public MVPAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The count is read from the live list, so it follows any later addFragment or
			// removeFragment.
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}
	
	class MenuIndicator{
		String label;
		int icon;
		int budge;
		int index;
	}

	public List<MenuIndicator> getmMenuIndicators() {
		return mMenuIndicators;
	}

	public void setmMenuIndicators(List<MenuIndicator> mMenuIndicators) {
		this.mMenuIndicators = mMenuIndicators;
	}

	public MPageChangeListener getmPageChangeListener() {
		return mPageChangeListener;
	}

	public void setmPageChangeListener(MPageChangeListener mPageChangeListener) {
		this.mPageChangeListener = mPageChangeListener;
	}

	public MPageIndicatorClickListener getmPageIndicatorClickListener() {
		return mPageIndicatorClickListener;
	}

	public void setmPageIndicatorClickListener(
			MPageIndicatorClickListener mPageIndicatorClickListener) {
		this.mPageIndicatorClickListener = mPageIndicatorClickListener;
	}

	private void findVMethod(){
		this.vp_base = findViewById(R.id.vp_base);
		this.rg_menu_base = findViewById(R.id.rg_menu_base);
		this.ll_budges = findViewById(R.id.ll_budges);
	}
	
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			for(int idx = 0 ; idx < MVPFragment.this.rg_menu_base.getChildCount() ; idx++){
				if(MVPFragment.this.rg_menu_base.getChildAt(idx).getId() == checkedId){
					if(mPageChangeListener != null){
						if(mPageChangeListener.onPageChaged(idx)){
							MVPFragment.this.vp_base.setCurrentItem(idx);
							MVPFragment.this.rg_menu_base.check(checkedId);
						}else{
							// Re-checking the previous tab fires this listener again with
							// mCurIndex, so MPageChangeListener is asked once more, this time for
							// the page already shown.
							MVPFragment.this.rg_menu_base.check(MVPFragment.this.rg_menu_base.getChildAt(mCurIndex).getId());
						}
					}else{
						MVPFragment.this.rg_menu_base.check(checkedId);
						MVPFragment.this.vp_base.setCurrentItem(idx);
					}
				}
			}
		}
		
	};
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Example: on page 0 a swipe to 2 that is refused sets mLastIndex 0 and mCurIndex 2, then
		// jumps back to 0, and that selection runs here again with mLastIndex 2 and mCurIndex 0.
		mLastIndex = mCurIndex;
		mCurIndex = position;
		if(mPageChangeListener != null){
			if(mPageChangeListener.onPageChaged(position)){
				this.vp_base.setCurrentItem(position);
				// The check listener is detached while the tab is synced to the page, so the check
				// does not re-enter onCheckedChanged and ask MPageChangeListener a second time.
				this.rg_menu_base.setOnCheckedChangeListener(null);
				this.rg_menu_base.check(this.rg_menu_base.getChildAt(mCurIndex).getId());
				this.rg_menu_base.setOnCheckedChangeListener(onCheckedChangeListener);
			}else{
				this.vp_base.setCurrentItem(mLastIndex);
			}
		}else{
			this.vp_base.setCurrentItem(position);
			this.rg_menu_base.setOnCheckedChangeListener(null);
			this.rg_menu_base.check(this.rg_menu_base.getChildAt(mCurIndex).getId());
			this.rg_menu_base.setOnCheckedChangeListener(onCheckedChangeListener);
		}
	}

}
