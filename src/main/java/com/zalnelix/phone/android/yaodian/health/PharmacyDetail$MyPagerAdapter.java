/*
 * Pager adapter over a fixed list of inflated views. instantiateItem adds the view at the index to
 * the pager and returns that view as the page key, isViewFromObject compares keys by identity, and
 * destroyItem removes the view again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PharmacyDetail$MyPagerAdapter extends PagerAdapter {
	public List pages;

	final PharmacyDetail outer;

	public PharmacyDetail$MyPagerAdapter(PharmacyDetail owner, List pages) {
		this.outer = owner;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) pages.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) pages.get(arg1), 0);
		return pages.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
