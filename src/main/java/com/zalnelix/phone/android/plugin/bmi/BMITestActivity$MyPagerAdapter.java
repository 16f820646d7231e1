/*
 * Feeds a fixed list of prebuilt page views to the ViewPager. Each page object is the view itself,
 * added to the pager on instantiate and removed on destroy, so isViewFromObject compares by
 * identity.
 */
package com.zalnelix.phone.android.plugin.bmi;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BMITestActivity$MyPagerAdapter extends PagerAdapter
{
	/**
	 * Raw list of View objects, indexed directly by pager position.
	 */
	public List pages;
	final BMITestActivity activity;
	
	public BMITestActivity$MyPagerAdapter(BMITestActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}
	
	@Override
	public void destroyItem(View v, int position, Object obj) {
		((ViewPager)v).removeView((View)pages.get(position));
	}
	
	@Override
	public void finishUpdate(View container) {
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager)v).addView((View)pages.get(position), 0);
		return pages.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return (view == obj);
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	@Override
	public Parcelable saveState() {
		// No adapter state is saved; the activity inflates the pages again in onCreate.
		return null;
	}
	
	@Override
	public void startUpdate(View container) {
	}
	
}
