/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds the view at the
 * given position and returns that same view as the page key, so isViewFromObject is an identity
 * check and destroyItem removes exactly that view. The views are never recreated, so content bound
 * to them once stays in place through swiping. saveState returns null, so no pager state is kept.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class SymptomDetail$MyPagerAdapter extends PagerAdapter {
	final SymptomDetail detail;
	public List pages;

	public SymptomDetail$MyPagerAdapter(SymptomDetail detail, List pages) {
		super();
		this.detail = detail;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
