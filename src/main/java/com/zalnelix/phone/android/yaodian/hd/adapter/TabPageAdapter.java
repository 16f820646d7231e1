/*
 * Shows a fixed list of prebuilt views as ViewPager pages. Each page's key object is the view
 * itself: instantiateItem attaches it to the pager and returns it, destroyItem detaches it, and
 * isViewFromObject matches by identity.
 */
package com.zalnelix.phone.android.yaodian.hd.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class TabPageAdapter extends PagerAdapter {

	public List pages;

	public TabPageAdapter(List pages) {
		this.pages = pages;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void startUpdate(View container) {}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);
		// Returning the view itself as the key is what makes the identity check in
		// isViewFromObject work.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
